package com.jc.yhf.bean;

/**
 * Reply carrying the URL of a cashier's binding QR image in data.
 */
public class WchatCodeBean {

    private String data;

    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
