/*
 * List of tables, each with an int id, a name and a check flag that is set through setIscheck.
 */
package com.jc.yhf.bean;

import java.util.List;

/**
 * The shop's receipt tables a cashier can be notified for. ischeck is the local check state.
 */
public class TableInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String payname;
        /**
         * Starts false and, in this class, only setIscheck changes it.
         */
        private boolean ischeck;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPayname() {
            return payname == null ? "" : payname;
        }

        public void setPayname(String payname) {
            this.payname = payname;
        }

        /**
         * Named ischeck() rather than isIscheck(), so callers use this exact name.
         */
        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
