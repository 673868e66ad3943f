/*
 * One sale row with eight string fields that default to "" and six money fields kept as double,
 * which default to 0.0 when the reply leaves them out.
 */
package com.jc.yhf.bean;

/**
 * One coupon-sale transaction. couname and couid are parallel comma lists. The money fields are
 * doubles, because the detail screen formats them with DecimalFormat.
 */
public class WriteOffItemBean {

    private String orderid;
    /**
     * Pairs with couid by position: couname "A,B" and couid "11,22" give A with 11 and B with 22,
     * so both lists must have the same number of entries.
     */
    private String couname;
    private String couid;
    private String shopname;
    private String phone;
    /**
     * A raw status code string; a missing status reads as "".
     */
    private String status;
    /**
     * timeend is text shown as received; no date parsing happens here.
     */
    private String timeend;
    private String remark;
    /**
     * Because these six fields are primitives they cannot be null, so 0.0 stands both for a zero
     * amount and for a missing one.
     */
    private double usemoney;
    private double firstfree;
    private double favoredmoney;
    private double cprice;
    private double shopprofit;
    private double orgsubsidy;

    public String getOrderid() {
        return orderid == null ? "" : orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * Returns the whole comma list; split it on "," to reach single names, and note that "" splits
     * into one empty entry.
     */
    public String getCouname() {
        return couname == null ? "" : couname;
    }

    public void setCouname(String couname) {
        this.couname = couname;
    }

    public String getCouid() {
        return couid == null ? "" : couid;
    }

    public void setCouid(String couid) {
        this.couid = couid;
    }

    public String getShopname() {
        return shopname == null ? "" : shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimeend() {
        return timeend == null ? "" : timeend;
    }

    public void setTimeend(String timeend) {
        this.timeend = timeend;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Formatting with a DecimalFormat such as "0.00" turns 12.5 into "12.50".
     */
    public double getUsemoney() {
        return usemoney;
    }

    public void setUsemoney(double usemoney) {
        this.usemoney = usemoney;
    }

    public double getFirstfree() {
        return firstfree;
    }

    public void setFirstfree(double firstfree) {
        this.firstfree = firstfree;
    }

    public double getFavoredmoney() {
        return favoredmoney;
    }

    public void setFavoredmoney(double favoredmoney) {
        this.favoredmoney = favoredmoney;
    }

    public double getCprice() {
        return cprice;
    }

    public void setCprice(double cprice) {
        this.cprice = cprice;
    }

    public double getShopprofit() {
        return shopprofit;
    }

    public void setShopprofit(double shopprofit) {
        this.shopprofit = shopprofit;
    }

    public double getOrgsubsidy() {
        return orgsubsidy;
    }

    public void setOrgsubsidy(double orgsubsidy) {
        this.orgsubsidy = orgsubsidy;
    }
}
