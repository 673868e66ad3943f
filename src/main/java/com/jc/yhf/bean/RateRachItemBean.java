/*
 * Holds a total amount string and a list of per-entry results, with Gson annotations fixing the
 * JSON key for each result field. The outer getters return their values as stored, null included,
 * while every getter in ResultlistBean replaces null with an empty string.
 */
package com.jc.yhf.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RateRachItemBean {

    /**
     * Unlike the nested getters, getAllgetmount returns null when the value was never set, so
     * callers must guard it themselves.
     */
    private String allgetmount;
    private List<ResultlistBean> resultlist;

    public String getAllgetmount() {
        return allgetmount;
    }

    public void setAllgetmount(String allgetmount) {
        this.allgetmount = allgetmount;
    }

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<ResultlistBean> resultlist) {
        this.resultlist = resultlist;
    }

    /**
     * One result entry; each value is text, so amounts such as opmoney or maxmoney must be parsed
     * before any comparison, and the "" returned for null would fail numeric parsing.
     */
    public static class ResultlistBean {

        /**
         * Each SerializedName value equals its field name, so renaming a Java field leaves the
         * JSON key unchanged, while editing the annotation string changes which key Gson reads and
         * writes.
         */
        @SerializedName("billdate")
        private String billdate;
        @SerializedName("opmoney")
        private String opmoney;
        @SerializedName("maxmoney")
        private String maxmoney;
        @SerializedName("monthmoney")
        private String monthmoney;
        @SerializedName("purforwardtime")
        private String purforwardtime;  // 铜牌时间
        @SerializedName("grademoney")
        private String grademoney; // 铜牌金额
        @SerializedName("reachmoney")
        private String reachmoney;
        /**
         * status is text, and its getter only maps null to "" with no check on the value.
         */
        @SerializedName("status")
        private String status;

        public String getMonthmoney() {
            return monthmoney == null ? "" : monthmoney;
        }

        public void setMonthmoney(String monthmoney) {
            this.monthmoney = monthmoney;
        }

        public String getReachmoney() {
            return reachmoney == null ? "" : reachmoney;
        }

        public void setReachmoney(String reachmoney) {
            this.reachmoney = reachmoney;
        }

        public String getBilldate() {
            return billdate == null ? "" : billdate;
        }

        public void setBilldate(String billdate) {
            this.billdate = billdate;
        }

        public String getOpmoney() {
            return opmoney == null ? "" : opmoney;
        }

        public void setOpmoney(String opmoney) {
            this.opmoney = opmoney;
        }

        public String getMaxmoney() {
            return maxmoney == null ? "" : maxmoney;
        }

        public void setMaxmoney(String maxmoney) {
            this.maxmoney = maxmoney;
        }

        public String getPurforwardtime() {
            return purforwardtime == null ? "" : purforwardtime;
        }

        public void setPurforwardtime(String purforwardtime) {
            this.purforwardtime = purforwardtime;
        }

        public String getGrademoney() {
            return grademoney == null ? "" : grademoney;
        }

        public void setGrademoney(String grademoney) {
            this.grademoney = grademoney;
        }


        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
