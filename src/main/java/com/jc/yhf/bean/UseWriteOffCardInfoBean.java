/*
 * Seven string fields read from the card's code; each getter returns "" in place of null, so the
 * screen that receives the object never sees a null field.
 */
package com.jc.yhf.bean;

import java.io.Serializable;

/**
 * A member card read from its QR code. Serializable, because UseWriteOffCardActivity receives it
 * as an extra. iscross is the picking rule (1 single, 2 up to lower items, 3 unlimited, 4 none).
 */
public class UseWriteOffCardInfoBean implements Serializable {

    private String ucid;
    private String cname;
    private String uphone;
    /**
     * begintime and endtime are plain strings; no date parsing or range check happens here.
     */
    private String begintime;
    private String endtime;
    /**
     * Kept as text, so compare it with "1" to "4" as strings; a missing value reads as "", which
     * matches no rule.
     */
    private String iscross;
    /**
     * Used with rule "2": for iscross "2" and lower "3", at most three items may be picked.
     */
    private String lower;

    public String getUcid() {
        return ucid == null ? "" : ucid;
    }

    public void setUcid(String ucid) {
        this.ucid = ucid;
    }

    public String getCname() {
        return cname == null ? "" : cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getUphone() {
        return uphone == null ? "" : uphone;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    public String getBegintime() {
        return begintime == null ? "" : begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime == null ? "" : endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getIscross() {
        return iscross == null ? "" : iscross;
    }

    public void setIscross(String iscross) {
        this.iscross = iscross;
    }

    public String getLower() {
        return lower == null ? "" : lower;
    }

    public void setLower(String lower) {
        this.lower = lower;
    }
}
