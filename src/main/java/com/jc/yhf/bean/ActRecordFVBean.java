package com.jc.yhf.bean;

/**
 * Holds cardvalue as a double, so decimal amounts are not stored exactly.
 */
public class ActRecordFVBean {
    private double cardvalue;

    public double getCardvalue() {
        return cardvalue;
    }

    public void setCardvalue(double cardvalue) {
        this.cardvalue = cardvalue;
    }
}
