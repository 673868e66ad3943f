/*
 * One page of coupons: a success flag and a DataBean wrapping resultlist, whose ResultlistBean
 * rows hold an id, a name, expiry text, claim and use counts and a cover address. getResultlist
 * creates and stores an empty list the first time it finds none, so later calls return that same
 * object and items added to it stay. getData itself can still return null.
 */
package com.jc.yhf.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of coupons (couponData!selectCouponInfo.do). The list is mutable: the coupon screen
 * appends the next pages to it.
 */
public class CouponListBean {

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

        /**
         * This list is set either from the reply or lazily by getResultlist. setResultlist
         * replaces it, even with null, and the next getResultlist turns null back into a new empty
         * list.
         */
        private List<ResultlistBean> resultlist;

        /**
         * Never null: an answer without a list reads as an empty one.
         */
        public List<ResultlistBean> getResultlist() {
            if (resultlist == null) {
                resultlist = new ArrayList<>();
            }
            return resultlist;
        }

        public void setResultlist(List<ResultlistBean> resultlist) {
            this.resultlist = resultlist;
        }
    }

    public static class ResultlistBean {

        /**
         * A primitive int, so a missing id reads as 0.
         */
        private int id;
        private String couname;
        private String expiryString;
        /**
         * The claim and use counts are strings as sent; getters return null when absent.
         */
        private String getnums;
        private String usenums;
        private String coupic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCouname() {
            return couname;
        }

        public void setCouname(String couname) {
            this.couname = couname;
        }

        public String getExpiryString() {
            return expiryString;
        }

        public void setExpiryString(String expiryString) {
            this.expiryString = expiryString;
        }

        public String getGetnums() {
            return getnums;
        }

        public void setGetnums(String getnums) {
            this.getnums = getnums;
        }

        public String getUsenums() {
            return usenums;
        }

        public void setUsenums(String usenums) {
            this.usenums = usenums;
        }

        /**
         * The cover's address; "" when the coupon has none.
         */
        public String getCoupic() {
            return coupic == null ? "" : coupic;
        }

        public void setCoupic(String coupic) {
            this.coupic = coupic;
        }
    }
}
