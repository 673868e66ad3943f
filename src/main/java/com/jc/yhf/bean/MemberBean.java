package com.jc.yhf.bean;

import java.util.List;

/**
 * Member counts: entry 0 holds the total, entry 1 the new members.
 */
public class MemberBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no count, so callers can show "0".
         */
        private String allmemcount;

        public String getAllmemcount() {
            return allmemcount;
        }

        public void setAllmemcount(String allmemcount) {
            this.allmemcount = allmemcount;
        }
    }
}
