/*
 * Serializable holder for thirty fields, twenty-eight strings and two ints, each reached through a
 * plain getter and setter with no validation and no links between fields. Every String getter
 * returns "" when its field is null, while setters store whatever they receive, including null. A
 * null therefore stays inside the object and is only masked when read. The two int fields, isvalid
 * and isrefund, read as 0 until set, so an unset value looks the same as a stored 0.
 */
package com.jc.yhf.bean;

import java.io.Serializable;

/**
 * Because the class is Serializable, fields are written as stored, so a null field stays null in
 * serialized form even though its getter shows "".
 */
public class AMItemBean implements Serializable {

    private String id;
    private String shopid;
    private String userid;
    private String uphone;
    private String username;
    private String opuser;
    private String optime;
    /**
     * Unlike most fields here, isvalid is an int, so it has no null state and defaults to 0.
     */
    private int isvalid;
    private String regclsdate;
    private String loginoffdate;
    private String usertype;
    private String pfid;
    private String pfname;
    private String opuserid;
    /**
     * ismajor is a String, not a boolean or int, so callers compare text; when unset it reads as
     * "".
     */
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
    private String remark;
    private String ismain;
    /**
     * isrefund is the second int field; like isvalid, it reads 0 when never set.
     */
    private int isrefund;
    private String headid;
    private String flag;
    private String paysetid;

    public String getId() {
        // Example: after setId(null), getId() returns "", so getId().isEmpty() is true and string
        // concatenation never prints "null".
        return id==null?"":id;
    }

    public void setId(String id) {
        // Stores the argument as is; null is accepted and replaced by "" only in the getter.
        this.id = id;
    }

    public String getShopid() {
        return shopid==null?"":shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getUserid() {
        return userid==null?"":userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUphone() {
        return uphone==null?"":uphone;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    public String getUsername() {
        return username==null?"":username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOpuser() {
        return opuser==null?"":opuser;
    }

    public void setOpuser(String opuser) {
        this.opuser = opuser;
    }

    public String getOptime() {
        return optime==null?"":optime;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }

    public int getIsvalid() {
        // Returns the stored int unchanged; an object that never called setIsvalid gives 0.
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public String getRegclsdate() {
        return regclsdate==null?"":regclsdate;
    }

    public void setRegclsdate(String regclsdate) {
        this.regclsdate = regclsdate;
    }

    public String getLoginoffdate() {
        return loginoffdate==null?"":loginoffdate;
    }

    public void setLoginoffdate(String loginoffdate) {
        this.loginoffdate = loginoffdate;
    }

    public String getUsertype() {
        return usertype==null?"":usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getPfid() {
        return pfid==null?"":pfid;
    }

    public void setPfid(String pfid) {
        this.pfid = pfid;
    }

    public String getPfname() {
        return pfname==null?"":pfname;
    }

    public void setPfname(String pfname) {
        this.pfname = pfname;
    }

    public String getOpuserid() {
        return opuserid==null?"":opuserid;
    }

    public void setOpuserid(String opuserid) {
        this.opuserid = opuserid;
    }

    public String getIsmajor() {
        return ismajor==null?"":ismajor;
    }

    public void setIsmajor(String ismajor) {
        this.ismajor = ismajor;
    }

    public String getMgmtshopid() {
        return mgmtshopid==null?"":mgmtshopid;
    }

    public void setMgmtshopid(String mgmtshopid) {
        this.mgmtshopid = mgmtshopid;
    }

    public String getShopname() {
        return shopname==null?"":shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getLogopicsrc() {
        return logopicsrc==null?"":logopicsrc;
    }

    public void setLogopicsrc(String logopicsrc) {
        this.logopicsrc = logopicsrc;
    }

    public String getPhonecode() {
        return phonecode==null?"":phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public String getNewpassword() {
        return newpassword==null?"":newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public String getCheckpassword() {
        return checkpassword==null?"":checkpassword;
    }

    public void setCheckpassword(String checkpassword) {
        this.checkpassword = checkpassword;
    }

    public String getErrResult() {
        // errResult follows the same null-to-"" rule, so an empty result cannot be told apart from
        // one never set.
        return errResult==null?"":errResult;
    }

    public void setErrResult(String errResult) {
        this.errResult = errResult;
    }

    public String getVersion() {
        return version==null?"":version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getClassify() {
        return classify==null?"":classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getHeadid() {
        // The same null-to-empty rule holds here: getHeadid() on a fresh object returns "".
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

    public int getIsrefund() {
        return isrefund;
    }

    public void setIsrefund(int isrefund) {
        this.isrefund = isrefund;
    }

    public String getIsmain() {
        return ismain == null ? "" : ismain;
    }

    public void setIsmain(String ismain) {
        this.ismain = ismain;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPaysetid() {
        // A new String field added here would need the same null check to keep callers free of
        // null handling.
        return paysetid == null ? "" : paysetid;
    }

    public void setPaysetid(String paysetid) {
        this.paysetid = paysetid;
    }
}
