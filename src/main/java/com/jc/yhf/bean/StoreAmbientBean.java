/*
 * Carries one picture's two string fields; both getters return "" for a missing value, so callers
 * need no null check.
 */
package com.jc.yhf.bean;

/**
 * 商家环境/其他图片: one stored picture, its id and its address.
 */
public class StoreAmbientBean {

    private String picid;
    private String picusr;

    public String getPicid() {
        return picid == null ? "" : picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getPicusr() {
        return picusr == null ? "" : picusr;
    }

    public void setPicusr(String picusr) {
        this.picusr = picusr;
    }
}
