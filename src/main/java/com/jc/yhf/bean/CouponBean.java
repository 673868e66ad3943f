/*
 * A reply for the shop's coupon totals: a success flag and a DataBean holding the three counts as
 * strings. Neither getData nor the count getters replace nulls, so callers must check getData for
 * null and handle missing counts before showing them.
 */
package com.jc.yhf.bean;

/**
 * Coupon totals of the shop (couponData!selectCouponCountInfo.do): issued, claimed and used.
 */
public class CouponBean {

    /**
     * Null when the reply has no data object.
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

    /**
     * The counts are kept as the text that was sent and are never parsed, so any number formatting
     * is left to the screen.
     */
    public static class DataBean {
        /**
         * allhaircoupon: coupons issued, allcollarcoupon: coupons claimed, allusecoupon: coupons used.
         */
        private String allhaircoupon;
        private String allcollarcoupon;
        private String allusecoupon;

        public String getAllhaircoupon() {
            return allhaircoupon;
        }

        public void setAllhaircoupon(String allhaircoupon) {
            this.allhaircoupon = allhaircoupon;
        }

        public String getAllcollarcoupon() {
            return allcollarcoupon;
        }

        public void setAllcollarcoupon(String allcollarcoupon) {
            this.allcollarcoupon = allcollarcoupon;
        }

        public String getAllusecoupon() {
            return allusecoupon;
        }

        public void setAllusecoupon(String allusecoupon) {
            this.allusecoupon = allusecoupon;
        }
    }
}
