/*
 * Holds one item with a proid and proname, iscross and surplustimes text, and a selection flag
 * toggled by setSelected; String getters return "" for null.
 */
package com.jc.yhf.bean;

import com.google.gson.annotations.SerializedName;

public class UseWriteOffCardItemBean {

    private String iscross;
    private String proname;
    private int proid;


    /**
     * Fixes the Gson JSON key to "surplustimes", so renaming the Java field does not change the
     * key it maps to.
     */
    @SerializedName("surplustimes")
    private String surplustimes;
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getIscross() {
        return iscross == null ? "" : iscross;
    }

    public void setIscross(String iscross) {
        this.iscross = iscross;
    }

    public int getProid() {
        return proid;
    }

    public void setProid(int proid) {
        this.proid = proid;
    }

    public String getProname() {
        return proname == null ? "" : proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getSurplustimes() {
        return surplustimes == null ? "" : surplustimes;
    }

    public void setSurplustimes(String surplustimes) {
        this.surplustimes = surplustimes;
    }

}
