/*
 * Reply for one page of transactions: data wraps resultlist, whose items carry an int id and
 * string fields read through getters that map null to "".
 */
package com.jc.yhf.bean;

import java.util.List;

/**
 * 交易流水分页实体类
 */
public class TransactionListBean {

    private DataBean data;

    public DataBean getData() {
        // Null when the reply carries no data, so both this and getResultlist need a null check.
        return data;
    }

    public static class DataBean {

        private List<ResultlistBean> resultlist;

        public List<ResultlistBean> getResultlist() {
            // Returned as stored, so it is null when the reply carries no list.
            return resultlist;
        }

        public static class ResultlistBean {

            /**
             * Stays 0 when absent, since an int cannot be null.
             */
            private int id;
            private String shopid;
            /**
             * 实收金额
             */
            private String favoredmoney;
            /**
             * 交易时间
             */
            private String dealtime;
            /**
             * 支付方式
             */
            private String paycode;
            /**
             * 0 初始 1成功 2失败
             */
            private String trstatus;
            /**
             * 1 交易 3 退款
             */
            private String tradetype;

            public int getId() {
                return id;
            }

            public String getShopid() {
                return shopid == null ? "" : shopid;
            }

            public String getFavoredmoney() {
                return favoredmoney == null ? "" : favoredmoney;
            }

            public String getDealtime() {
                return dealtime == null ? "" : dealtime;
            }

            public String getPaycode() {
                return paycode == null ? "" : paycode;
            }

            /**
             * Codes stay strings: "1" marks success, and a missing status becomes "", which
             * matches none of 0, 1 or 2.
             */
            public String getTrstatus() {
                return trstatus == null ? "" : trstatus;
            }

            public String getTradetype() {
                return tradetype == null ? "" : tradetype;
            }
        }
    }
}
