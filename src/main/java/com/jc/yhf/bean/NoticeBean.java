/*
 * Models a response with a String data payload, an int code and a String msg. It also declares a
 * static nested dataBean class holding paging values, a title, a long relsdate and many
 * Object-typed fields. Unlike the other beans, none of these getters substitute defaults: unset
 * Strings and Objects come back null, and numbers come back 0.
 */
package com.jc.yhf.bean;

public class NoticeBean {

    /**
     * data is typed as String, so the payload is held as text, and getData returns it as stored,
     * null included.
     */
    private String data;
    /**
     * code is a primitive int, so a response never given one reads as 0. msg, like data, can be
     * null.
     */
    private int code;
    private String msg;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * dataBean is a static nested class, so instances are made as new NoticeBean.dataBean()
     * without an outer NoticeBean.
     */
    public static class dataBean {

        /**
         * start, end, pageSize and pageNumber are stored exactly as given. None is computed from
         * another, so a caller must set each value it needs.
         */
        private int start;
        private int end;
        private int pageSize;
        private int pageNumber;
        /**
         * These fields are typed as Object, so they accept any value, such as a String, a number
         * or null. Callers must check the runtime type or cast before using one.
         */
        private Object sorttype;
        private Object sortfield;
        private Object sortdir;
        private Object xnum;
        private Object ynum;
        private Object days;
        private int id;
        private Object ntype;
        /**
         * ntitle and classifyname are the only String fields in dataBean, and their getters return
         * null when unset instead of "".
         */
        private String ntitle;
        private Object mdfdate;
        private Object nstatus;
        /**
         * relsdate is a primitive long, so an unset value reads as 0 rather than null, unlike the
         * Object fields around it.
         */
        private long relsdate;
        private Object readnum;
        private Object nickname;
        private Object userid;
        private Object username;
        private Object pfid;
        private Object pfname;
        private Object oneclassid;
        private Object twoclassid;
        private Object pushtypes;
        private Object ncontent;
        private Object regclsdate;
        private String classifyname;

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

        public Object getSorttype() {
            // The getter returns the stored Object itself, so a caller that needs text must cast
            // it or call toString, guarding against null first.
            return sorttype;
        }

        public void setSorttype(Object sorttype) {
            this.sorttype = sorttype;
        }

        public Object getSortfield() {
            return sortfield;
        }

        public void setSortfield(Object sortfield) {
            this.sortfield = sortfield;
        }

        public Object getSortdir() {
            return sortdir;
        }

        public void setSortdir(Object sortdir) {
            this.sortdir = sortdir;
        }

        public Object getXnum() {
            return xnum;
        }

        public void setXnum(Object xnum) {
            this.xnum = xnum;
        }

        public Object getYnum() {
            return ynum;
        }

        public void setYnum(Object ynum) {
            this.ynum = ynum;
        }

        public Object getDays() {
            return days;
        }

        public void setDays(Object days) {
            this.days = days;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getNtype() {
            return ntype;
        }

        public void setNtype(Object ntype) {
            this.ntype = ntype;
        }

        public String getNtitle() {
            // getNtitle returns null when the title is unset, so callers that compare or measure
            // the title should guard for that.
            return ntitle;
        }

        public void setNtitle(String ntitle) {
            this.ntitle = ntitle;
        }

        public Object getMdfdate() {
            return mdfdate;
        }

        public void setMdfdate(Object mdfdate) {
            this.mdfdate = mdfdate;
        }

        public Object getNstatus() {
            return nstatus;
        }

        public void setNstatus(Object nstatus) {
            this.nstatus = nstatus;
        }

        public long getRelsdate() {
            // getRelsdate returns 0 for an unset relsdate, and no conversion to a date happens
            // here.
            return relsdate;
        }

        public void setRelsdate(long relsdate) {
            this.relsdate = relsdate;
        }

        public Object getReadnum() {
            return readnum;
        }

        public void setReadnum(Object readnum) {
            this.readnum = readnum;
        }

        public Object getNickname() {
            return nickname;
        }

        public void setNickname(Object nickname) {
            this.nickname = nickname;
        }

        public Object getUserid() {
            return userid;
        }

        public void setUserid(Object userid) {
            this.userid = userid;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getPfid() {
            return pfid;
        }

        public void setPfid(Object pfid) {
            this.pfid = pfid;
        }

        public Object getPfname() {
            return pfname;
        }

        public void setPfname(Object pfname) {
            this.pfname = pfname;
        }

        public Object getOneclassid() {
            return oneclassid;
        }

        public void setOneclassid(Object oneclassid) {
            this.oneclassid = oneclassid;
        }

        public Object getTwoclassid() {
            return twoclassid;
        }

        public void setTwoclassid(Object twoclassid) {
            this.twoclassid = twoclassid;
        }

        public Object getPushtypes() {
            return pushtypes;
        }

        public void setPushtypes(Object pushtypes) {
            this.pushtypes = pushtypes;
        }

        public Object getNcontent() {
            return ncontent;
        }

        public void setNcontent(Object ncontent) {
            this.ncontent = ncontent;
        }

        public Object getRegclsdate() {
            return regclsdate;
        }

        public void setRegclsdate(Object regclsdate) {
            this.regclsdate = regclsdate;
        }

        public String getClassifyname() {
            // There is no defaulting here, so classifyname and ntitle need null checks by the
            // caller, which the other beans' getters do themselves.
            return classifyname;
        }

        public void setClassifyname(String classifyname) {
            this.classifyname = classifyname;
        }
    }
}
