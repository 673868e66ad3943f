/*
 * Groups two independent data holders as static nested classes. The outer class declares no fields
 * or methods of its own, so it acts only as a namespace, and each nested class can be created
 * without an outer instance. problemClass and commonProblem each pair their own descriptive fields
 * with the same paging fields (start, end, pageSize, pageNumber), sorting fields (sorttype,
 * sortfield, sortdir), and xnum, ynum and days. In both, String getters return "" for a null
 * field, setters store values unchanged, and int fields read 0 until set. Neither class computes
 * anything or refers to the other.
 */
package com.jc.yhf.bean;

public class AnswerCenterBean {


    /**
     * Holds one record: an int id, descriptive strings such as names and fid, and the shared
     * paging and sorting fields; nothing ties the paging fields to one another.
     */
    public static class problemClass {

        /**
         * id is an int, so an unset id reads 0 rather than "", and a caller cannot tell a missing
         * id from id 0.
         */
        private int id;
        private String names;
        /**
         * fid is kept as a String while id is an int, and the class does no conversion between
         * them.
         */
        private String fid;
        /**
         * sorts is stored as text, so if it is ordered as text, "10" comes before "9" unless the
         * caller converts it first.
         */
        private String sorts;
        /**
         * isdel is a String rather than a boolean; when unset it reads as "".
         */
        private String isdel;
        private String createtime;
        private String opid;
        private String opname;
        private String optime;
        private String pfid;
        private String pfname;
        private String remarks;
        /**
         * sortdir, sortfield and sorttype are plain strings passed through as set; none of them is
         * checked against allowed values.
         */
        private String sortdir;
        private String sortfield;
        private String sorttype;
        /**
         * days, xnum and ynum are Strings, so numeric use needs parsing by the caller, and an
         * unset value reads as "", which Integer.parseInt rejects with NumberFormatException.
         */
        private String days;
        private String xnum;
        private String ynum;
        /**
         * start, end, pageSize and pageNumber are independent ints, all 0 until set; setting
         * pageNumber and pageSize does not update start or end.
         */
        private int start;
        private int end;
        private int pageSize;
        private int pageNumber;

        public int getId() {
            // Returns the int as stored; a primitive needs no null mapping.
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNames() {
            // Example: on a new instance getNames() returns "", and after setNames("a") it returns
            // "a".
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

        public String getSortdir() {
            return sortdir == null ? "" : sortdir;
        }

        public void setSortdir(String sortdir) {
            this.sortdir = sortdir;
        }

        public String getSortfield() {
            return sortfield == null ? "" : sortfield;
        }

        public void setSortfield(String sortfield) {
            this.sortfield = sortfield;
        }

        public String getSorttype() {
            return sorttype == null ? "" : sorttype;
        }

        public void setSorttype(String sorttype) {
            this.sorttype = sorttype;
        }

        public String getDays() {
            return days == null ? "" : days;
        }

        public void setDays(String days) {
            this.days = days;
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
            // pageSize comes back as 0 by default with no guard, so a caller dividing by it must
            // check first.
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
    }

    /**
     * Holds a second record type with its own int id and text fields such as ntitle and ncontent.
     * These are followed by the same paging, sorting and days/xnum/ynum fields as problemClass,
     * declared in a different order.
     */
    public static class commonProblem {

        /**
         * As in problemClass, id is an int and reads 0 when unset.
         */
        private int id;
        private String ntype;
        private String ntitle;
        private String mdfdate;
        private String nstatus;
        private String relsdate;
        /**
         * readnum is a String, so a count kept here needs parsing before arithmetic; an unset
         * value reads as "".
         */
        private String readnum;
        private String nickname;
        private String userid;
        private String username;
        private String pfid;
        private String pfname;
        /**
         * oneclassid and twoclassid are stored independently; no check ties one to the other.
         */
        private String oneclassid;
        private String twoclassid;
        private String pushtypes;
        /**
         * ncontent is held as one String with no length limit or trimming, so its getter returns
         * exactly what was set, or "".
         */
        private String ncontent;
        private String regclsdate;
        private String classifyname;
        /**
         * These paging fields mirror problemClass: four ints, 0 until set, with no relation
         * enforced between them.
         */
        private int start;
        private int end;
        private int pageSize;
        private int pageNumber;
        /**
         * As in problemClass, the sort fields are plain strings passed through unchanged.
         */
        private String sorttype;
        private String sortfield;
        private String sortdir;
        private String xnum;
        private String ynum;
        private String days;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNtype() {
            // The same null-to-empty rule covers every String getter in both classes: getNtype()
            // on a fresh commonProblem returns "".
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

        public String getTwoclassid() {
            return twoclassid == null ? "" : twoclassid;
        }

        public void setTwoclassid(String twoclassid) {
            this.twoclassid = twoclassid;
        }

        public String getPushtypes() {
            return pushtypes == null ? "" : pushtypes;
        }

        public void setPushtypes(String pushtypes) {
            this.pushtypes = pushtypes;
        }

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

        public String getClassifyname() {
            return classifyname == null ? "" : classifyname;
        }

        public void setClassifyname(String classifyname) {
            this.classifyname = classifyname;
        }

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
            // pageNumber starts at 0 on a new instance and the class sets no other default, so a
            // caller needing a different starting page must call setPageNumber.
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
            // A new String field added to either class would need the same null check to match the
            // other getters.
            return days == null ? "" : days;
        }

        public void setDays(String days) {
            this.days = days;
        }
    }

}
