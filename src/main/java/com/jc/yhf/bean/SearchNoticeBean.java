/*
 * Flat record of one notice found by a search, with the same fields as
 * OperationManualBean.NoticeListBean except that twoclassid is a String here. Every String getter
 * returns "" when its field is null, and the int fields start, end, pageNumber, pageSize and id
 * read 0 until set. No method touches any other field.
 */
package com.jc.yhf.bean;

public class SearchNoticeBean {

    private String classifyname;
    private String days;
    /**
     * The paging values are plain ints with no validation, so nothing keeps end at or above start,
     * or pageSize above zero.
     */
    private int end;
    /**
     * An unset id reads 0, the same as a stored id of 0.
     */
    private int id;
    private String mdfdate;
    private String ncontent;
    private String nickname;
    private String nstatus;
    private String ntitle;
    private String ntype;
    private String oneclassid;
    private int pageNumber;
    private int pageSize;
    private String pfid;
    private String pfname;
    private String pushtypes;
    /**
     * readnum is text, so an unset value comes back as "" and must be checked before numeric
     * parsing.
     */
    private String readnum;
    private String regclsdate;
    private String relsdate;
    private String sortdir;
    private String sortfield;
    private String sorttype;
    private int start;
    /**
     * Kept as a String, unlike the int twoclassid in NoticeListBean, so an unset value reads ""
     * rather than 0, and copying across needs Integer.parseInt or String.valueOf.
     */
    private String twoclassid;
    private String userid;
    private String username;
    private String xnum;
    private String ynum;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * As with every String getter here, a stored null is kept but hidden, so a caller cannot tell
     * an unset value from an empty one.
     */
    public String getSorttype() {
        return sorttype == null ? "" : sorttype;
    }

    public void setSorttype(String sorttype) {
        this.sorttype = sorttype;
    }

    public String getSortfield() {
        return sortfield == null ? "" : sortfield;
    }

    public void setSortfield(String sortfield) {
        this.sortfield = sortfield;
    }

    public String getSortdir() {
        return sortdir == null ? "" : sortdir;
    }

    public void setSortdir(String sortdir) {
        this.sortdir = sortdir;
    }

    public String getXnum() {
        return xnum == null ? "" : xnum;
    }

    public void setXnum(String xnum) {
        this.xnum = xnum;
    }

    public String getYnum() {
        return ynum == null ? "" : ynum;
    }

    public void setYnum(String ynum) {
        this.ynum = ynum;
    }

    public String getDays() {
        return days == null ? "" : days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNtype() {
        return ntype == null ? "" : ntype;
    }

    public void setNtype(String ntype) {
        this.ntype = ntype;
    }

    public String getNtitle() {
        return ntitle == null ? "" : ntitle;
    }

    public void setNtitle(String ntitle) {
        this.ntitle = ntitle;
    }

    public String getMdfdate() {
        return mdfdate == null ? "" : mdfdate;
    }

    public void setMdfdate(String mdfdate) {
        this.mdfdate = mdfdate;
    }

    public String getNstatus() {
        return nstatus == null ? "" : nstatus;
    }

    public void setNstatus(String nstatus) {
        this.nstatus = nstatus;
    }

    public String getRelsdate() {
        return relsdate == null ? "" : relsdate;
    }

    public void setRelsdate(String relsdate) {
        this.relsdate = relsdate;
    }

    public String getReadnum() {
        return readnum == null ? "" : readnum;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return userid == null ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getOneclassid() {
        return oneclassid == null ? "" : oneclassid;
    }

    public void setOneclassid(String oneclassid) {
        this.oneclassid = oneclassid;
    }

    /**
     * Returns "" for null, matching oneclassid, so both class ids can be checked for absence with
     * the same isEmpty test.
     */
    public String getTwoclassid() {
        return twoclassid == null ? "" : twoclassid;
    }

    /**
     * Stores the value as given, with no check that it is numeric.
     */
    public void setTwoclassid(String twoclassid) {
        this.twoclassid = twoclassid;
    }

    public String getPushtypes() {
        return pushtypes == null ? "" : pushtypes;
    }

    public void setPushtypes(String pushtypes) {
        this.pushtypes = pushtypes;
    }

    /**
     * Returns the content text as stored, without trimming or any length limit.
     */
    public String getNcontent() {
        return ncontent == null ? "" : ncontent;
    }

    public void setNcontent(String ncontent) {
        this.ncontent = ncontent;
    }

    public String getRegclsdate() {
        return regclsdate == null ? "" : regclsdate;
    }

    public void setRegclsdate(String regclsdate) {
        this.regclsdate = regclsdate;
    }

    /**
     * classifyname is held on this record alone; no code here looks it up from oneclassid or
     * twoclassid, so the name and the ids can disagree.
     */
    public String getClassifyname() {
        return classifyname == null ? "" : classifyname;
    }

    /**
     * Accepts null, which the getter then reports as "".
     */
    public void setClassifyname(String classifyname) {
        this.classifyname = classifyname;
    }
}
