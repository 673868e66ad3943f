/*
 * Holds one classification record together with a list of notice records, kept in two plain data
 * classes nested inside a wrapper. The wrapper only stores and returns its two references. Each
 * nested class keeps its values in fields and hands them back through getters that turn a null
 * String into an empty string. No method reads another field, so values can be set in any order,
 * and the int fields stay at 0 until set.
 */
package com.jc.yhf.bean;

import java.util.List;

public class OperationManualBean {

    /**
     * Stays null until setClassify is called, and getClassify returns it without a default, so
     * callers must check it before reading any nested field.
     */
    private ClassifyBean classify;
    /**
     * Held as the same List object passed to setNoticeList, not a copy, so later changes to that
     * list show up here; getNoticeList returns null when it was never set.
     */
    private List<NoticeListBean> noticeList;

    public ClassifyBean getClassify() {
        return classify;
    }

    public void setClassify(ClassifyBean classify) {
        this.classify = classify;
    }

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    /**
     * Stores the caller's list reference itself; passing null resets the field, so getNoticeList
     * returns null again.
     */
    public void setNoticeList(List<NoticeListBean> noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * Flat record of one classification; every String getter below maps null to an empty string,
     * while the int getters return 0 for values never set.
     */
    public static class ClassifyBean {

        private String days;
        /**
         * end, start, pageNumber and pageSize are plain ints with no checks, so nothing ties end
         * to start or to pageSize, and a negative or zero value is stored as given.
         */
        private int end;
        private String fid;
        private int id;
        private String isdel;
        private String names;
        private String opid;
        private String opname;
        /**
         * optime and createtime are text, so any date handling must parse them, and their getters
         * give "" when unset.
         */
        private String optime;
        private int pageNumber;
        private int pageSize;
        private String pfid;
        private String pfname;
        private String remarks;
        private String sortdir;
        private String sortfield;
        private String sorts;
        private String sorttype;
        private int start;
        private String xnum;
        private String ynum;
        private String createtime;//创建时间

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
         * Because the setter keeps null but the getter reports "", a caller cannot tell an unset
         * value from an explicit empty one; the same holds for every String getter in this class.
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

        /**
         * id is an int, so an absent id reads back as 0, which cannot be told apart from a real id
         * of 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNames() {
            return names == null ? "" : names;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public String getFid() {
            return fid == null ? "" : fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getSorts() {
            return sorts == null ? "" : sorts;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }

        /**
         * isdel is kept as text, not a boolean; the getter only guards against null and does not
         * check its content.
         */
        public String getIsdel() {
            return isdel == null ? "" : isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public String getCreatetime() {
            return createtime == null ? "" : createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getOpid() {
            return opid == null ? "" : opid;
        }

        public void setOpid(String opid) {
            this.opid = opid;
        }

        public String getOpname() {
            return opname == null ? "" : opname;
        }

        public void setOpname(String opname) {
            this.opname = opname;
        }

        public String getOptime() {
            return optime == null ? "" : optime;
        }

        public void setOptime(String optime) {
            this.optime = optime;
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

        public String getRemarks() {
            return remarks == null ? "" : remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    /**
     * Flat record of one notice in the list; as in ClassifyBean, its String getters return "" in
     * place of null and its int getters return 0 when unset.
     */
    public static class NoticeListBean {

        private String classifyname;
        private String days;
        private int end;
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
         * readnum is text rather than a number, so any arithmetic on it needs parsing, and the ""
         * returned for null would make Integer.parseInt throw NumberFormatException.
         */
        private String readnum;
        private String regclsdate;
        private String relsdate;
        private String sortdir;
        private String sortfield;
        private String sorttype;
        private int start;
        /**
         * twoclassid is an int here while oneclassid is a String, and the matching field in
         * SearchNoticeBean is a String, so copying between the two classes needs a conversion.
         */
        private int twoclassid;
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

        /**
         * Stored as given; a pageSize of 0 is kept and not replaced by any default.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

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

        /**
         * Returns "" for null even though twoclassid reads back as 0, so code that checks both ids
         * for "unset" must use two different tests.
         */
        public String getOneclassid() {
            return oneclassid == null ? "" : oneclassid;
        }

        public void setOneclassid(String oneclassid) {
            this.oneclassid = oneclassid;
        }

        /**
         * Returns 0 when never set, with no empty-string fallback like the String getters around
         * it.
         */
        public int getTwoclassid() {
            return twoclassid;
        }

        public void setTwoclassid(int twoclassid) {
            this.twoclassid = twoclassid;
        }

        public String getPushtypes() {
            return pushtypes == null ? "" : pushtypes;
        }

        public void setPushtypes(String pushtypes) {
            this.pushtypes = pushtypes;
        }

        /**
         * Returns the stored text unchanged; no trimming or length limit is applied, so long
         * content is held in full.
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
         * classifyname is held on the notice itself; nothing here links it to the names field of
         * ClassifyBean, so the two can differ.
         */
        public String getClassifyname() {
            return classifyname == null ? "" : classifyname;
        }

        /**
         * Accepts null, which getClassifyname then reports as "".
         */
        public void setClassifyname(String classifyname) {
            this.classifyname = classifyname;
        }
    }
}
