/*
 * Models a response that holds a success flag and one nested DataBean with user, shop and account
 * String fields plus an int id and shopid. The outer getData returns the stored reference
 * unchanged, null included. Every String getter in DataBean replaces null with "". The fields are
 * independent: no method derives, validates or compares one against another, so any check between
 * them is left to callers.
 */
package com.jc.yhf.bean;

public class Mybean {

    /**
     * getData() returns null until setData is called, so check it before reading nested fields.
     */
    private DataBean data;
    /**
     * success is a primitive boolean, so it reads false when never set.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * DataBean is a static nested class, so it can be built on its own as new Mybean.DataBean()
     * without an outer Mybean.
     */
    public static class DataBean {

        private int id;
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
        /**
         * phonecode, newpassword and checkpassword are plain Strings. This class never compares
         * newpassword with checkpassword or checks them in any other way, so any such rule falls
         * to the caller.
         */
        private String phonecode;
        private String newpassword;
        private String checkpassword;
        private String errResult;
        private String version;
        private String classify;

        /**
         * shopid is an int that defaults to 0, whereas mgmtshopid is a String that reads as ""
         * when unset. The two are stored separately and never reconciled.
         */
        private int shopid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getUserid() {
            // The null default is applied only on read: setUserid(null) stores null, and
            // getUserid() then returns "".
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
            // optime is a String here, so no date conversion happens in this class, and a null
            // value comes back as "".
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
            // ismajor is a String rather than a boolean. An unset value reads as "", which callers
            // must handle explicitly.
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
    }
}
