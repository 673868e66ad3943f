/*
 * A reply with a success flag and one DataBean describing the coupon being promoted. Only
 * getCoutype replaces null, with "". Every other getter, getData included, returns null for a
 * missing value, so the screen must check each value before showing it.
 */
package com.jc.yhf.bean;

/**
 * What the promote screen shows of one coupon (couponData!couponSpreadInfo.do): its name and
 * value, the short link and the QR code image.
 */
public class CouponSpreadBean {

    /**
     * Null when the reply carries no data object.
     */
    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        private String couname;
        private String coutype;
        /**
         * Amounts, rates and rebates stay as unparsed strings, so no rounding or number formatting
         * happens in this class.
         */
        private String couamount;
        private String discountrate;
        private String iglrebate;
        private String giftname;
        /**
         * The short link and QR image address are kept as sent and read null when missing.
         */
        private String shortLink;
        private String qrcodeurl;

        public String getCouname() {
            return couname;
        }

        public void setCouname(String couname) {
            this.couname = couname;
        }

        /**
         * "" when unset, so the type switch can read it.
         */
        public String getCoutype() {
            return coutype == null ? "" : coutype;
        }

        public void setCoutype(String coutype) {
            this.coutype = coutype;
        }

        public String getCouamount() {
            return couamount;
        }

        public void setCouamount(String couamount) {
            this.couamount = couamount;
        }

        public String getDiscountrate() {
            return discountrate;
        }

        public void setDiscountrate(String discountrate) {
            this.discountrate = discountrate;
        }

        public String getIglrebate() {
            return iglrebate;
        }

        public void setIglrebate(String iglrebate) {
            this.iglrebate = iglrebate;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public String getShortLink() {
            return shortLink;
        }

        public void setShortLink(String shortLink) {
            this.shortLink = shortLink;
        }

        public String getQrcodeurl() {
            return qrcodeurl;
        }

        public void setQrcodeurl(String qrcodeurl) {
            this.qrcodeurl = qrcodeurl;
        }
    }
}
