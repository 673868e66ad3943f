/*
 * The totals getters fall back to "0" and "0.00", so a reply without totals still shows zero
 * values.
 */
package com.jc.yhf.bean;

import java.util.List;

/**
 * One page of coupon-sale transactions plus the totals of the whole filtered set.
 */
public class WriteOffBean {

    private List<WriteOffItemBean> resultlist;
    /**
     * Counts the whole filtered set, not resultlist, so it can exceed the number of rows on the
     * page.
     */
    private String allcount;
    /**
     * allusemoney and allmoney are sums kept as text; their "0.00" default has two decimals,
     * matching the usual money display.
     */
    private String allusemoney;
    private String allmoney;

    /**
     * Null when the reply carries no list.
     */
    public List<WriteOffItemBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<WriteOffItemBean> resultlist) {
        this.resultlist = resultlist;
    }

    public String getAllcount() {
        return allcount == null ? "0" : allcount;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }

    public String getAllusemoney() {
        return allusemoney == null ? "0.00" : allusemoney;
    }

    public void setAllusemoney(String allusemoney) {
        this.allusemoney = allusemoney;
    }

    public String getAllmoney() {
        return allmoney == null ? "0.00" : allmoney;
    }

    public void setAllmoney(String allmoney) {
        this.allmoney = allmoney;
    }
}
