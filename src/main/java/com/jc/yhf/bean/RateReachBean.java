/*
 * Groups a date, an int count and a summed amount; the String getters give "" for null and count
 * reads 0 until set, so an empty record still returns non-null values.
 */
package com.jc.yhf.bean;

public class RateReachBean {

    private String billdate;
    private int count;
    private String sumamount;

    public String getBilldate() {
        return billdate == null ? "" : billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSumamount() {
        return sumamount == null ? "" : sumamount;
    }

    public void setSumamount(String sumamount) {
        this.sumamount = sumamount;
    }
}
