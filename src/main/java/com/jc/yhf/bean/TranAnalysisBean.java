/*
 * Carries a transaction summary: a success flag, per-channel money totals kept as strings, and a
 * nested list of per-day rows described by DataBean. Most money getters replace a missing value
 * with "0.00", so an absent amount shows as zero with two decimals; the rows and their fields fall
 * back to empty strings instead. Amounts are never parsed here, so any arithmetic or comparison
 * needs the caller to convert them first.
 */
package com.jc.yhf.bean;

import java.util.List;

public class TranAnalysisBean {

    private String zfbwmoney;
    private String qqmoney;
    private String yzfmoney;
    private String wxmoney;
    private boolean success;
    private String zfbmoney;
    private String cardmoney;
    private String sxfcfmoney;
    /**
     * A list of lists of rows. The getter returns this reference itself, not a copy, and returns
     * null if nothing was set, so callers must check before iterating, and any change they make to
     * the list shows up in the bean.
     */
    private List<List<DataBean>> data;


    /**
     * A null amount reads as "0.00"; a stored "" or any other text is returned as is, since only
     * null is replaced.
     */
    public String getCardmoney() {
        return cardmoney == null ? "0.00" : cardmoney;
    }

    public void setCardmoney(String cardmoney) {
        this.cardmoney = cardmoney;
    }

    public String getZfbmoney() {
        return zfbmoney == null ? "0.00" : zfbmoney;
    }

    public void setZfbmoney(String zfbmoney) {
        this.zfbmoney = zfbmoney;
    }

    public String getWxmoney() {
        return wxmoney == null ? "0.00" : wxmoney;
    }

    public void setWxmoney(String wxmoney) {
        this.wxmoney = wxmoney;
    }

    public String getYzfmoney() {
        return yzfmoney == null ? "0.00" : yzfmoney;
    }

    public void setYzfmoney(String yzfmoney) {
        this.yzfmoney = yzfmoney;
    }

    public String getQqmoney() {
        return qqmoney == null ? "0.00" : qqmoney;
    }

    public void setQqmoney(String qqmoney) {
        this.qqmoney = qqmoney;
    }

    public String getZfbwmoney() {
        return zfbwmoney == null ? "0.00" : zfbwmoney;
    }

    public void setZfbwmoney(String zfbwmoney) {
        this.zfbwmoney = zfbwmoney;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public void setData(List<List<DataBean>> data) {
        this.data = data;
    }

    /**
     * Unlike the six money getters above, a null here becomes "" rather than "0.00", so code that
     * parses every amount the same way must handle this one's empty default separately.
     */
    public String getSxfcfmoney() {
        return sxfcfmoney == null ? "" : sxfcfmoney;
    }

    public void setSxfcfmoney(String sxfcfmoney) {
        this.sxfcfmoney = sxfcfmoney;
    }

    /**
     * Static, so a row can be created without an outer instance; each of its String getters turns
     * null into "".
     */
    public static class DataBean {

        private String endDate;
        private String endDateStr;
        private String paycode;
        private String shopid;
        private String shopname;
        private String startDate;
        private String startDateStr;
        private String totAmoutoDay;
        private String totCountDay;


        public String getShopid() {
            return shopid == null ? "" : shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getPaycode() {
            return paycode == null ? "" : paycode;
        }

        public void setPaycode(String paycode) {
            this.paycode = paycode;
        }

        public String getStartDate() {
            return startDate == null ? "" : startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate == null ? "" : endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getShopname() {
            return shopname == null ? "" : shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        /**
         * The day's amount and count are text too; a missing value reads as "", not "0.00" or "0".
         */
        public String getTotAmoutoDay() {
            return totAmoutoDay == null ? "" : totAmoutoDay;
        }

        public void setTotAmoutoDay(String totAmoutoDay) {
            this.totAmoutoDay = totAmoutoDay;
        }

        public String getTotCountDay() {
            return totCountDay == null ? "" : totCountDay;
        }

        public void setTotCountDay(String totCountDay) {
            this.totCountDay = totCountDay;
        }

        public String getStartDateStr() {
            return startDateStr == null ? "" : startDateStr;
        }

        public void setStartDateStr(String startDateStr) {
            this.startDateStr = startDateStr;
        }

        public String getEndDateStr() {
            return endDateStr == null ? "" : endDateStr;
        }

        public void setEndDateStr(String endDateStr) {
            this.endDateStr = endDateStr;
        }
    }
}
