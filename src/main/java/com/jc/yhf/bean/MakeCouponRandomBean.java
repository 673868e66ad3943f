/*
 * Pairs a discount value with a probability, both as Strings, which can be set through either
 * constructor or the setters. Getters turn null into "", so a bean built with the no-argument
 * constructor reads "" for both.
 */
package com.jc.yhf.bean;

public class MakeCouponRandomBean {

    private String discountValue;
    private String probability;

    public MakeCouponRandomBean() {
    }

    public MakeCouponRandomBean(String discountValue, String probability) {
        this.discountValue = discountValue;
        this.probability = probability;
    }

    public String getDiscountValue() {
        return discountValue == null ? "" : discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getProbability() {
        return probability == null ? "" : probability;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }
}
