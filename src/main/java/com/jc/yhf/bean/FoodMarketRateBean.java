/*
 * Holds amount strings, shop and market names, and a list of FoodMarketRateRollBean rows, each
 * with its own amount, money and time strings. Getters replace null with a default so reads never
 * yield null. nomentionamount becomes "0", the other Strings become "", and resultlist becomes a
 * fresh empty list.
 */
package com.jc.yhf.bean;

import java.util.ArrayList;
import java.util.List;

public class FoodMarketRateBean {

   private String nomentionamount;
    private String inmentionamount;
    private String mentionamount;
    private String shopname;
    private List<FoodMarketRateRollBean> resultlist;

    private String marketname;
    private String marketauthen;

    public String getNomentionamount() {
        // Unlike the sibling getters, this one returns "0" for null. An unset value therefore
        // parses as zero, whereas the "" from the other getters would not parse as a number.
        return nomentionamount == null ? "0" : nomentionamount;
    }

    public void setNomentionamount(String nomentionamount) {
        this.nomentionamount = nomentionamount;
    }

    public String getInmentionamount() {
        return inmentionamount == null ? "" : inmentionamount;
    }

    public void setInmentionamount(String inmentionamount) {
        this.inmentionamount = inmentionamount;
    }

    public String getMentionamount() {
        return mentionamount == null ? "" : mentionamount;
    }

    public void setMentionamount(String mentionamount) {
        this.mentionamount = mentionamount;
    }

    public String getShopname() {
        return shopname == null ? "" : shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getMarketname() {
        return marketname == null ? "" : marketname;
    }

    public void setMarketname(String marketname) {
        this.marketname = marketname;
    }

    public String getMarketauthen() {
        return marketauthen == null ? "" : marketauthen;
    }

    public void setMarketauthen(String marketauthen) {
        this.marketauthen = marketauthen;
    }
    public List<FoodMarketRateRollBean> getResultlist() {
        // The empty list is created anew on each call and is not stored, so items added to it are
        // lost. While the field is null, the bean only changes through setResultlist.
        return resultlist == null ? new ArrayList<FoodMarketRateRollBean>():resultlist;
    }

    public void setResultlist(List<FoodMarketRateRollBean> resultlist) {
        this.resultlist = resultlist;
    }

    /**
     * FoodMarketRateRollBean is a non-static inner class, so each instance is bound to an
     * enclosing FoodMarketRateBean and is created with outer.new FoodMarketRateRollBean().
     */
    public class FoodMarketRateRollBean {

        private String allamount;
        private String opmoney;
        private String dealtime;

        public String getAllamount() {
            return allamount == null ? "" : allamount;
        }

        public void setAllamount(String allamount) {
            this.allamount = allamount;
        }

        public String getOpmoney() {
            return opmoney == null ? "" : opmoney;
        }

        public void setOpmoney(String opmoney) {
            this.opmoney = opmoney;
        }

        public String getDealtime() {
            return dealtime == null ? "" : dealtime;
        }

        public void setDealtime(String dealtime) {
            this.dealtime = dealtime;
        }
    }
}
