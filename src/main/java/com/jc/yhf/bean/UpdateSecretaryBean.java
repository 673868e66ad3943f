/*
 * Reply for one cashier: data holds five string fields, and each getter returns "" instead of
 * null.
 */
package com.jc.yhf.bean;

/**
 * One cashier's details. noticetable is a comma list of table ids, e.g. "3,7,".
 */
public class UpdateSecretaryBean {

    private DataBean data;

    public DataBean getData() {
        // Null when the reply has no data object.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String jspic;
        private String jsphone;
        private String jsstaffname;
        private String jsstaffno;
        /**
         * Splitting "3,7," on "," with String.split gives ["3", "7"], because split drops trailing
         * empty strings; "" gives one empty entry.
         */
        private String noticetable;

        public String getJspic() {
            return jspic == null ? "" : jspic;
        }

        public void setJspic(String jspic) {
            this.jspic = jspic;
        }

        public String getJsphone() {
            return jsphone == null ? "" : jsphone;
        }

        public void setJsphone(String jsphone) {
            this.jsphone = jsphone;
        }

        public String getJsstaffname() {
            return jsstaffname == null ? "" : jsstaffname;
        }

        public void setJsstaffname(String jsstaffname) {
            this.jsstaffname = jsstaffname;
        }

        public String getJsstaffno() {
            return jsstaffno == null ? "" : jsstaffno;
        }

        public void setJsstaffno(String jsstaffno) {
            this.jsstaffno = jsstaffno;
        }

        public String getNoticetable() {
            return noticetable == null ? "" : noticetable;
        }

        /**
         * Stored as given, with no check of the comma format.
         */
        public void setNoticetable(String noticetable) {
            this.noticetable = noticetable;
        }
    }
}
