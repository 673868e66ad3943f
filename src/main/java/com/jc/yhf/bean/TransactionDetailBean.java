/*
 * Reply holding one transaction's detail in data; every string getter returns "" for a missing
 * field, and only DataBean implements Serializable, so it can go into an Intent on its own while
 * the wrapper cannot.
 */
package com.jc.yhf.bean;

import java.io.Serializable;

/**
 * 交易详情实体类
 */
public class TransactionDetailBean {

    private DataBean data;

    public DataBean getData() {
        // Null when the reply carries no data object, so callers check it before reading fields.
        return data;
    }

    /**
     * Passed to the refund screen as a Serializable extra.
     */
    public static class DataBean implements Serializable {

        private String paycode;
        private String shopname;
        /**
         * 订单金额
         */
        private String usemoney;
        /**
         * 实收金额，退款记录中为退款金额
         */
        private String favoredmoney;
        /**
         * 1 可退款
         */
        private String isRefund;
        /**
         * 退款操作人
         */
        private String operationname;
        /**
         * 优惠金额
         */
        private String firstfree;
        private String orderid;
        private String dealtimeString;
        /**
         * 收款入口
         */
        private String paysetid;
        private String remark;
        private String trstatus;
        /**
         * trstatus and tradetype are codes kept as strings; an absent code reads as "", which
         * matches no code value.
         */
        private String tradetype;

        public String getPaycode() {
            return paycode == null ? "" : paycode;
        }

        public String getShopname() {
            return shopname == null ? "" : shopname;
        }

        /**
         * The money fields are text; Double.parseDouble on the "" returned for a missing amount
         * throws NumberFormatException.
         */
        public String getUsemoney() {
            return usemoney == null ? "" : usemoney;
        }

        public String getFavoredmoney() {
            return favoredmoney == null ? "" : favoredmoney;
        }

        /**
         * Compared as a string: a check for "1" is false both for other codes and for a missing
         * field.
         */
        public String getIsRefund() {
            return isRefund == null ? "" : isRefund;
        }

        public String getOperationname() {
            return operationname == null ? "" : operationname;
        }

        public String getFirstfree() {
            return firstfree == null ? "" : firstfree;
        }

        public String getOrderid() {
            return orderid == null ? "" : orderid;
        }

        public String getDealtimeString() {
            return dealtimeString == null ? "" : dealtimeString;
        }

        public String getPaysetid() {
            return paysetid == null ? "" : paysetid;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public String getTrstatus() {
            return trstatus == null ? "" : trstatus;
        }

        public String getTradetype() {
            return tradetype == null ? "" : tradetype;
        }
    }
}
