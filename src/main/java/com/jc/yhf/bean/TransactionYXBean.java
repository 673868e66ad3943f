/*
 * Statistics reply: data is a list of lists of x/y points, kept as strings.
 */
package com.jc.yhf.bean;

import java.util.List;

/**
 * 近7天/30天交易统计实体类
 */
public class TransactionYXBean {

    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean {

        private String xnum;
        private String ynum;

        /**
         * Unlike most beans here, returns null rather than "" when the value is absent.
         */
        public String getXnum() {
            return xnum;
        }

        public String getYnum() {
            return ynum;
        }
    }
}
