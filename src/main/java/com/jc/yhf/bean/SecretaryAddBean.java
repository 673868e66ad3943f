package com.jc.yhf.bean;

/**
 * The shop's WeChat notice configuration; data.wxqrcode is the URL of its QR image.
 */
public class SecretaryAddBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String wxqrcode;

        public String getWxqrcode() {
            return wxqrcode == null ? "" : wxqrcode;
        }

        public void setWxqrcode(String wxqrcode) {
            this.wxqrcode = wxqrcode;
        }
    }
}
