/*
 * Daily summary reply: data holds the count and the amount as strings, read only, with no setters
 * here.
 */
package com.jc.yhf.bean;

/**
 * 交易笔数与金额汇总实体类
 */
public class TodayTransactionBean {

    private DataBean data;

    public DataBean getData() {
        // Null when the reply had no data object.
        return data;
    }

    public static class DataBean {

        /**
         * 交易笔数
         */
        private String totCountDay;
        /**
         * 交易金额
         */
        private String totAmoutoDay;

        public String getTotCountDay() {
            return totCountDay == null ? "" : totCountDay;
        }

        public String getTotAmoutoDay() {
            return totAmoutoDay == null ? "" : totAmoutoDay;
        }
    }
}
