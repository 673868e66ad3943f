/*
 * Holds the shop's cashier list; each entry keeps an int id and two strings whose getters return
 * "" instead of null.
 */
package com.jc.yhf.bean;

import java.util.List;

/**
 * The shop's cashiers. The list is mutable: a deleted cashier is removed from it in place.
 */
public class SecretaryBean {

    /**
     * Stays null when the reply had no list, so callers check it before iterating or removing.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when absent, so 0 cannot tell a missing id from a real one.
         */
        private int id;
        private String jsstaffname;
        private String jspic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJsstaffname() {
            return jsstaffname == null ? "" : jsstaffname;
        }

        public void setJsstaffname(String jsstaffname) {
            this.jsstaffname = jsstaffname;
        }

        public String getJspic() {
            return jspic == null ? "" : jspic;
        }

        public void setJspic(String jspic) {
            this.jspic = jspic;
        }
    }
}
