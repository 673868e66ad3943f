/*
 * Models a response that pairs a success flag with one nested DataBean record of coupon fields.
 * The outer getData returns whatever was set, possibly null. The nested DataBean turns every null
 * String into "" on read, and its int, long and double fields start at 0. Nothing in the class
 * validates amounts, rates or dates, or ties one field to another.
 */
package com.jc.yhf.bean;

public class CouponDetailBean {

    /**
     * getData() is not defaulted and yields null until setData runs, so callers should check it,
     * or success, before reading coupon fields.
     */
    private DataBean data;
    /**
     * success is a primitive boolean, so an object that was never given a value reads as false.
     */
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
     * DataBean is a static nested class, so it can be created as new CouponDetailBean.DataBean()
     * without an outer instance.
     */
    public static class DataBean {

        private int id;
        private String shopid;
        private String couname;
        private String coupic;
        private String coutype;
        /**
         * couamount and mincost are doubles, so a value such as 0.1 is stored as the nearest
         * binary fraction and comparisons or sums of them may show rounding.
         */
        private double couamount;
        /**
         * discountrate and iglrebate are Strings, not numbers, so any arithmetic on them needs
         * parsing by the caller. An unset one reads as "".
         */
        private String discountrate;
        private String iglrebate;
        private String giftname;
        /**
         * effectdate and expirydate are longs that default to 0, held beside the String fields
         * effectString and expiryString. No method here converts between them or keeps each pair
         * in step.
         */
        private long effectdate;
        private long expirydate;
        private int cougetlimit;
        private double mincost;
        private String isshopuse;
        /**
         * islimitshop is an int while isshopuse is a String, so they read differently when unset:
         * 0 for the first, "" for the second.
         */
        private int islimitshop;
        private String couuselimit;
        private String cstatus;
        private String effectString;
        private String expiryString;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShopid() {
            return shopid == null ? "" : shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getCouname() {
            return couname == null ? "" : couname;
        }

        public void setCouname(String couname) {
            this.couname = couname;
        }

        public String getCoupic() {
            return coupic == null ? "" : coupic;
        }

        public void setCoupic(String coupic) {
            this.coupic = coupic;
        }

        public String getCoutype() {
            return coutype == null ? "" : coutype;
        }

        public void setCoutype(String coutype) {
            this.coutype = coutype;
        }

        public double getCouamount() {
            return couamount;
        }

        public void setCouamount(double couamount) {
            this.couamount = couamount;
        }

        public String getDiscountrate() {
            return discountrate == null ? "" : discountrate;
        }

        public void setDiscountrate(String discountrate) {
            this.discountrate = discountrate;
        }

        public String getIglrebate() {
            return iglrebate == null ? "" : iglrebate;
        }

        public void setIglrebate(String iglrebate) {
            this.iglrebate = iglrebate;
        }

        public String getGiftname() {
            return giftname == null ? "" : giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public long getEffectdate() {
            return effectdate;
        }

        public void setEffectdate(long effectdate) {
            this.effectdate = effectdate;
        }

        public long getExpirydate() {
            return expirydate;
        }

        public void setExpirydate(long expirydate) {
            this.expirydate = expirydate;
        }

        public int getCougetlimit() {
            return cougetlimit;
        }

        public void setCougetlimit(int cougetlimit) {
            this.cougetlimit = cougetlimit;
        }

        public double getMincost() {
            return mincost;
        }

        public void setMincost(double mincost) {
            this.mincost = mincost;
        }

        public String getIsshopuse() {
            return isshopuse == null ? "" : isshopuse;
        }

        public void setIsshopuse(String isshopuse) {
            this.isshopuse = isshopuse;
        }

        public int getIslimitshop() {
            return islimitshop;
        }

        public void setIslimitshop(int islimitshop) {
            this.islimitshop = islimitshop;
        }

        public String getCouuselimit() {
            return couuselimit == null ? "" : couuselimit;
        }

        public void setCouuselimit(String couuselimit) {
            this.couuselimit = couuselimit;
        }

        public String getCstatus() {
            return cstatus == null ? "" : cstatus;
        }

        public void setCstatus(String cstatus) {
            this.cstatus = cstatus;
        }

        public String getEffectString() {
            return effectString == null ? "" : effectString;
        }

        public void setEffectString(String effectString) {
            this.effectString = effectString;
        }

        public String getExpiryString() {
            return expiryString == null ? "" : expiryString;
        }

        public void setExpiryString(String expiryString) {
            this.expiryString = expiryString;
        }
    }
}
