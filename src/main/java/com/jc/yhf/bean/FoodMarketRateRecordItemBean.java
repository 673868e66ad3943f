/*
 * Carries one record's id, time, amounts, fee and status as six String fields, and each getter
 * turns null into "" so callers never read null. Nothing here converts or checks these values. The
 * amounts stay text and must be parsed by whoever does arithmetic on them.
 */
package com.jc.yhf.bean;

public class FoodMarketRateRecordItemBean {

    private String recordid;
    private String dealtime;
    private String totalamount;
    private String opmoney;
    private String tstatus;
    private String totalfee;

    public String getRecordid() {
        // Because null reads as "", an unset recordid and an empty one look the same to callers.
        return recordid == null ? "" : recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public String getDealtime() {
        return dealtime == null ? "" : dealtime;
    }

    public void setDealtime(String dealtime) {
        this.dealtime = dealtime;
    }

    public String getTotalamount() {
        return totalamount == null ? "" : totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public String getOpmoney() {
        return opmoney == null ? "" : opmoney;
    }

    public void setOpmoney(String opmoney) {
        this.opmoney = opmoney;
    }

    public String getTstatus() {
        return tstatus == null ? "" : tstatus;
    }

    public void setTstatus(String tstatus) {
        this.tstatus = tstatus;
    }

    public String getTotalfee() {
        return totalfee == null ? "" : totalfee;
    }

    public void setTotalfee(String totalfee) {
        this.totalfee = totalfee;
    }
}
