package com.jc.yhf.bean;

import java.util.List;

/**
 * One page of members. The list is mutable: later pages are appended to it.
 */
public class MemberListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The String getters return null for a missing value, which the adapter shows as it chooses.
     */
    public static class DataBean {

        private String username;
        private String allexmoney;
        private String attentiontimestring;
        private String expcount;
        /**
         * Time the member followed the shop, in milliseconds; 0 when unknown.
         */
        private long attentiontime;
        private String picsrc;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAllexmoney() {
            return allexmoney;
        }

        public void setAllexmoney(String allexmoney) {
            this.allexmoney = allexmoney;
        }

        public String getAttentiontimestring() {
            return attentiontimestring;
        }

        public void setAttentiontimestring(String attentiontimestring) {
            this.attentiontimestring = attentiontimestring;
        }

        public String getExpcount() {
            return expcount;
        }

        public void setExpcount(String expcount) {
            this.expcount = expcount;
        }

        public long getAttentiontime() {
            return attentiontime;
        }

        public void setAttentiontime(long attentiontime) {
            this.attentiontime = attentiontime;
        }

        public String getPicsrc() {
            return picsrc == null ? "" : picsrc;
        }

        public void setPicsrc(String picsrc) {
            this.picsrc = picsrc;
        }
    }
}
