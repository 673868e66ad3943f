/*
 * The outer class only groups DataBean, a payment entry that has only an all-fields constructor
 * and carries an id, a name and a checked flag. getPayname reads null as "", while getId can
 * return null.
 */
package com.jc.yhf.bean;

/**
 * 收款入口实体类
 */
public class ChooseGatherBean {

    public static class DataBean {

        private String id;
        private String payname;
        /**
         * 是否选中，只在界面中使用
         */
        private boolean checked;

        public DataBean(String id, String payname, boolean checked) {
            this.id = id;
            this.payname = payname;
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public String getPayname() {
            return payname == null ? "" : payname;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
