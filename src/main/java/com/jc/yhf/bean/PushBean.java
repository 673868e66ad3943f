/*
 * The constructor sets only type, so data and its orderId stay null unless set by other means;
 * check getData before reading orderId.
 */
package com.jc.yhf.bean;

/**
 * 推送附加信息：type 1 收款播报，type 2 核销订单
 */
public class PushBean {

    private String type;
    private DataBean data;

    public PushBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
