/*
 * Holds a store's profile as plain mutable fields: text values such as name, phone, address, hours
 * and picture values, plus three int counters. Each String getter turns a null field into an empty
 * string, so readers can display or concatenate values without null checks, while setters store
 * exactly what they are given. Nothing ties the fields together, and no getter checks one field
 * against another.
 */
package com.jc.yhf.bean;

public class StoreDataBean {

    /**
     * The three int fields (environmentnum, othernum, goodsnum) have no null state; one that was
     * never set reads as 0, which a caller cannot tell apart from a real zero.
     */
    private int environmentnum;
    private String environmentpic;
    private String logopic;
    private String otherpic;
    private String otheriidname;
    private String phone;
    private String servetype;
    private String shopname;
    private int othernum;
    private String companyremark;
    private String address;
    private String areaname;
    private String businesshours;
    private String daytime;
    private String goodspic;
    private int goodsnum;


    /**
     * Null becomes "" here and in every other String getter of this class, yet the field itself
     * keeps the null, so code that reads the field directly must still check for it.
     */
    public String getCompanyremark() {
        return companyremark == null ? "" : companyremark;
    }

    /**
     * Stores the argument unchanged, null and empty strings included; the mapping of null to ""
     * happens only on the way out.
     */
    public void setCompanyremark(String companyremark) {
        this.companyremark = companyremark;
    }


    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaname() {
        return areaname == null ? "" : areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public int getOthernum() {
        return othernum;
    }

    public void setOthernum(int othernum) {
        this.othernum = othernum;
    }

    public String getBusinesshours() {
        return businesshours == null ? "" : businesshours;
    }

    public void setBusinesshours(String businesshours) {
        this.businesshours = businesshours;
    }


    public String getOtherpic() {
        return otherpic == null ? "" : otherpic;
    }

    public void setOtherpic(String otherpic) {
        this.otherpic = otherpic;
    }

    public String getOtheriidname() {
        return otheriidname == null ? "" : otheriidname;
    }

    public void setOtheriidname(String otheriidname) {
        this.otheriidname = otheriidname;
    }

    public int getEnvironmentnum() {
        return environmentnum;
    }

    public void setEnvironmentnum(int environmentnum) {
        this.environmentnum = environmentnum;
    }

    public String getEnvironmentpic() {
        return environmentpic == null ? "" : environmentpic;
    }

    public void setEnvironmentpic(String environmentpic) {
        this.environmentpic = environmentpic;
    }

    public String getLogopic() {
        return logopic == null ? "" : logopic;
    }

    public void setLogopic(String logopic) {
        this.logopic = logopic;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getServetype() {
        return servetype == null ? "" : servetype;
    }

    public void setServetype(String servetype) {
        this.servetype = servetype;
    }

    public String getShopname() {
        return shopname == null ? "" : shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }


    /**
     * The value is handed back as stored, with no trimming or format check.
     */
    public String getGoodspic() {
        return goodspic == null ? "" : goodspic;
    }

    public void setGoodspic(String goodspic) {
        this.goodspic = goodspic;
    }

    public String getDaytime() {
        return daytime == null ? "" : daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public int getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(int goodsnum) {
        this.goodsnum = goodsnum;
    }
}
