package com.jc.yhf.bean;

/**
 * 收款二维码: the payment channel's name and the address of its QR image.
 */
public class QRcodeBean {

    private String payname;
    private String qrsrc;

    public String getPayname() {
        return payname == null ? "" : payname;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public String getQrsrc() {
        return qrsrc == null ? "" : qrsrc;
    }

    public void setQrsrc(String qrsrc) {
        this.qrsrc = qrsrc;
    }
}
