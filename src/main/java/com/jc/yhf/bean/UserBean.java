/*
 * Holds a success flag, account and appdomain strings, and one nested DataBean of user and shop
 * details. DataBean is also a Room entity, so the same class serves both as the outer bean's
 * payload and as a row of the local database, keyed by shopid. String getters on both levels turn
 * null into "" (marketid into "0"), while getData returns null when no DataBean was set.
 */
package com.jc.yhf.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

public class UserBean {

    private boolean success;
    private String appdomain;
    /**
     * getData hands back this field directly and gives null when it was never set, so callers must
     * check it before reading any shop field.
     */
    private DataBean data;


    public String getAppdomain() {
        return appdomain == null ? "" : appdomain;
    }

    public void setAppdomain(String appdomain) {
        this.appdomain = appdomain;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared between methods, but it is an ordinary instance field like the others, and its
     * getter also maps null to "".
     */
    private String account;

    public String getAccount() {
        return account == null ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * success defaults to false when never set, so an absent flag reads the same as a false one.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Entity
    public static class DataBean {

        /**
         * id is only a String column; the row identity is shopid below, not this field.
         */
        private String id;
        @PrimaryKey
        private int shopid;
        private String userid;
        private String uphone;
        private String username;
        private String opuser;
        private String optime;
        private String isvalid;
        private String regclsdate;
        private String loginoffdate;
        private String usertype;
        private String pfid;
        private String pfname;
        private String opuserid;
        private String ismajor;
        private String mgmtshopid;
        private String shopname;
        private String logopicsrc;
        private String phonecode;
        private String newpassword;
        private String checkpassword;
        private String errResult;
        private String version;
        private String classify;
        private String headid;
        private String flag;
        private String ismain;//是否总店
        private String isrefund;
        private String marketid;

        /**
         * Every String getter in DataBean returns "" for a null field, so an empty result cannot
         * tell an unset value from a stored empty string.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the raw int key with no default mapping, unlike the String getters.
         */
        public int getShopid() {
            return shopid;
        }

        /**
         * Changing shopid on an object that is already stored changes which row Room addresses on
         * a later update or delete, since those match by primary key.
         */
        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getUserid() {
            return userid == null ? "" : userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUphone() {
            return uphone == null ? "" : uphone;
        }

        public void setUphone(String uphone) {
            this.uphone = uphone;
        }

        public String getUsername() {
            return username == null ? "" : username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getOpuser() {
            return opuser == null ? "" : opuser;
        }

        public void setOpuser(String opuser) {
            this.opuser = opuser;
        }

        public String getOptime() {
            return optime == null ? "" : optime;
        }

        public void setOptime(String optime) {
            this.optime = optime;
        }

        public String getIsvalid() {
            return isvalid == null ? "" : isvalid;
        }

        public void setIsvalid(String isvalid) {
            this.isvalid = isvalid;
        }

        public String getRegclsdate() {
            return regclsdate == null ? "" : regclsdate;
        }

        public void setRegclsdate(String regclsdate) {
            this.regclsdate = regclsdate;
        }

        public String getLoginoffdate() {
            return loginoffdate == null ? "" : loginoffdate;
        }

        public void setLoginoffdate(String loginoffdate) {
            this.loginoffdate = loginoffdate;
        }

        public String getUsertype() {
            return usertype == null ? "" : usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getPfid() {
            return pfid == null ? "" : pfid;
        }

        public void setPfid(String pfid) {
            this.pfid = pfid;
        }

        public String getPfname() {
            return pfname == null ? "" : pfname;
        }

        public void setPfname(String pfname) {
            this.pfname = pfname;
        }

        public String getOpuserid() {
            return opuserid == null ? "" : opuserid;
        }

        public void setOpuserid(String opuserid) {
            this.opuserid = opuserid;
        }

        public String getIsmajor() {
            return ismajor == null ? "" : ismajor;
        }

        public void setIsmajor(String ismajor) {
            this.ismajor = ismajor;
        }

        public String getMgmtshopid() {
            return mgmtshopid == null ? "" : mgmtshopid;
        }

        public void setMgmtshopid(String mgmtshopid) {
            this.mgmtshopid = mgmtshopid;
        }

        public String getShopname() {
            return shopname == null ? "" : shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getLogopicsrc() {
            return logopicsrc == null ? "" : logopicsrc;
        }

        public void setLogopicsrc(String logopicsrc) {
            this.logopicsrc = logopicsrc;
        }

        public String getPhonecode() {
            return phonecode == null ? "" : phonecode;
        }

        public void setPhonecode(String phonecode) {
            this.phonecode = phonecode;
        }

        public String getNewpassword() {
            return newpassword == null ? "" : newpassword;
        }

        public void setNewpassword(String newpassword) {
            this.newpassword = newpassword;
        }

        public String getCheckpassword() {
            return checkpassword == null ? "" : checkpassword;
        }

        public void setCheckpassword(String checkpassword) {
            this.checkpassword = checkpassword;
        }

        public String getErrResult() {
            return errResult == null ? "" : errResult;
        }

        public void setErrResult(String errResult) {
            this.errResult = errResult;
        }

        public String getVersion() {
            return version == null ? "" : version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getClassify() {
            return classify == null ? "" : classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getHeadid() {
            return headid == null ? "" : headid;
        }

        public void setHeadid(String headid) {
            this.headid = headid;
        }

        public String getFlag() {
            return flag == null ? "" : flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        /**
         * ismain is text, not a boolean; callers decide by comparing the returned string, and an
         * unset value reads as "".
         */
        public String getIsmain() {
            return ismain == null ? "" : ismain;
        }

        public void setIsmain(String ismain) {
            this.ismain = ismain;
        }

        public String getIsrefund() {
            return isrefund == null ? "" : isrefund;
        }

        public void setIsrefund(String isrefund) {
            this.isrefund = isrefund;
        }

        /**
         * This is the one getter here whose null default is "0" rather than "", so a missing
         * marketid reads as the text "0"; callers comparing against "" will not see it as missing.
         */
        public String getMarketid() {
            return marketid == null ? "0" : marketid;
        }

        public void setMarketid(String marketid) {
            this.marketid = marketid;
        }
    }
}
