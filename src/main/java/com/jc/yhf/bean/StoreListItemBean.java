/*
 * Plain goods record of seven string fields; each getter turns null into "", so views can show
 * fields directly.
 */
package com.jc.yhf.bean;

/**
 * 商品: one goods item of the store. picusr holds the album addresses joined by ",".
 */
public class StoreListItemBean {

    private String goodsid;
    private String name;
    /**
     * Prices arrive as text; parsing "" with Double.parseDouble throws NumberFormatException, so
     * an absent price needs a check first.
     */
    private String prices;
    private String oldprice;
    private String companyremark;
    private String logos;
    /**
     * Splitting on "," gives one entry per picture, e.g. "a.jpg,b.jpg" gives two, but "" gives a
     * single empty entry, not none.
     */
    private String picusr;

    /**
     * No-argument constructor, so the object can be built empty and filled through the setters.
     */
    public StoreListItemBean() {
    }

    public String getGoodsid() {
        return goodsid == null ? "" : goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrices() {
        return prices == null ? "" : prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public String getOldprice() {
        return oldprice == null ? "" : oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public String getCompanyremark() {
        return companyremark == null ? "" : companyremark;
    }

    public void setCompanyremark(String companyremark) {
        this.companyremark = companyremark;
    }

    public String getLogos() {
        return logos == null ? "" : logos;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public String getPicusr() {
        return picusr == null ? "" : picusr;
    }

    public void setPicusr(String picusr) {
        this.picusr = picusr;
    }
}
