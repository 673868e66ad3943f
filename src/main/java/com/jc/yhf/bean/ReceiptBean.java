package com.jc.yhf.bean;

import java.io.Serializable;

/**
 * Result of a receivable request. Serializable, because ReceiptResultActivity receives it as an
 * extra.
 */
public class ReceiptBean implements Serializable {

    private boolean success;
    private String usermoney;
    private String orderid;
    /**
     * Payment time in milliseconds.
     */
    private long date;
    /**
     * Payment type code, e.g. "1" wechat, "2"/"3" alipay.
     */
    private String type;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUsermoney() {
        return usermoney == null ? "" : usermoney;
    }

    public void setUsermoney(String usermoney) {
        this.usermoney = usermoney;
    }

    public String getOrderid() {
        return orderid == null ? "" : orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
