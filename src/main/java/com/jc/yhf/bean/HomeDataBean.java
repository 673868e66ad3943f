/*
 * A reply with a success flag and a list of DataBean entries, each holding one value in
 * totAmoutoDay. getData returns null when no list came. Reading positions 2 to 5 needs at least
 * six entries, or the read throws.
 */
package com.jc.yhf.bean;

import java.util.List;

/**
 * Home totals (homeData!transactionamount.do), read by position: 2 = 7-day total, 3 = its change,
 * 4 = month total, 5 = its change.
 */
public class HomeDataBean {

    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        /**
         * The value is kept as text, never parsed.
         */
        private String totAmoutoDay;

        public String getTotAmoutoDay() {
            return totAmoutoDay;
        }

        public void setTotAmoutoDay(String totAmoutoDay) {
            this.totAmoutoDay = totAmoutoDay;
        }
    }
}
