/*
 * Holds one paged settlement report: the outer object carries a success flag and a DataBean, and
 * the DataBean adds paging counters, an entity string and a list of ResultlistBean rows. Nothing
 * is computed here; each value goes in through its setter and comes back through its getter. Row
 * getters for String fields return an empty string in place of null, while int and long fields
 * read as 0 when never set. Both inner types are static nested classes, so a DataBean or a row can
 * be built without an enclosing instance.
 */
package com.jc.yhf.bean;

import java.util.List;

/**
 * 数据展示报表实体类
 */
public class SettlementReportBean {

    /**
     * Stays null until setData is called, so getData can return null and a chained call such as
     * getData().getResultlist() then throws NullPointerException.
     */
    private DataBean data;
    /**
     * A primitive boolean, so an instance that never had setSuccess called reads as false, the
     * same as an explicit failure.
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
     * One page of report results: the four int counters describe the paging and resultlist holds
     * the rows of that page.
     */
    public static class DataBean {

        /**
         * These counters default to 0 and are stored exactly as given; nothing here checks that
         * pageNumber lies within pageCount or that the list length matches pageSize.
         */
        private int recordCount;
        private int pageCount;
        private int pageNumber;
        private int pageSize;
        /**
         * Unlike the String fields of a row, entity has no empty-string fallback, so getEntity
         * returns null when it was never set.
         */
        private String entity;
        /**
         * May be null; getResultlist gives no empty list in its place, so callers that loop over
         * it must check for null first.
         */
        private List<ResultlistBean> resultlist;

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getEntity() {
            return entity;
        }

        public void setEntity(String entity) {
            this.entity = entity;
        }

        /**
         * Returns the stored list object itself, not a copy, so adding or removing rows through
         * the result changes this DataBean.
         */
        public List<ResultlistBean> getResultlist() {
            return resultlist;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up through getResultlist.
         */
        public void setResultlist(List<ResultlistBean> resultlist) {
            this.resultlist = resultlist;
        }

        /**
         * One row of the report. Every String getter turns a null field into an empty string,
         * while int and long getters return the raw value, 0 when unset.
         */
        public static class ResultlistBean {

            /**
             * Per-row paging fields, separate from the counters of the enclosing DataBean; nothing
             * ties the two sets of values together.
             */
            private int start;
            private int end;
            private int pageSize;
            private int pageNumber;
            /**
             * String fields keep null internally; the empty-string substitution happens only when
             * a getter reads them.
             */
            private String sorttype;
            private String sortfield;
            private String sortdir;
            private String xnum;
            private String ynum;
            private String days;
            private String id;
            /**
             * An int here, while SettlementStatisticsBean.DataBean keeps shopid as a String, so
             * moving a value between the two beans needs a conversion.
             */
            private int shopid;
            private String shopname;
            private String inputname;
            private String agid;
            private String agname;
            private String pagid;
            private String pagname;
            private String proid;
            private String proname;
            private String cityid;
            private String cityname;
            private String isourbank;
            private String openname;
            private String bankname;
            private String bankaccount;
            private String signrate;
            private String totalnum;
            private String disamount;
            private String disnum;
            private String nodisamount;
            private String nodisnum;
            private String refundnum;
            private String wxfee;
            private String alifee;
            private String jdfee;
            private String qqfee;
            private String yzffee;
            private String bankupfee;
            private String totalfee;
            private String auditdata;
            private String inputdate;
            private String styear;
            private String stmonth;
            private String stday;
            /**
             * A long kept apart from the String sttimeStr; nothing in this class keeps the two
             * values in step.
             */
            private long sttime;
            private String pfid;
            private String pfname;
            private String stattime;
            private String endtime;
            private String sttimeStr;
            /**
             * An int here but a String in SettlementStatisticsBean.DataBean, like shopid.
             */
            private int headid;
            private String branchname;
            private String isStore;
            private String headname;
            /**
             * These totals are Strings here, whereas SettlementStatisticsBean.DataBean keeps
             * totalorder, totalrefund, netpayment, totalcommission and totalcredit as double.
             */
            private String totalorder;
            private String totalrefund;
            private String netpayment;
            private String totalcommission;
            private String totalcredit;
            private String refundamount;
            private String totalamount;
            private String cleanpayamount;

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
             * Example: after setSorttype(null) this returns "", so callers can call methods such
             * as length() or equals() on the result without a null check; a missing value and an
             * empty one look the same.
             */
            public String getSorttype() {
                return sorttype == null ? "" : sorttype;
            }

            /**
             * Stores the argument unchanged, null included; only the getter replaces null.
             */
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

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns 0 when the field was never set, so an unset shop and an explicit 0 cannot be
             * told apart.
             */
            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public String getShopname() {
                return shopname == null ? "" : shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public String getInputname() {
                return inputname == null ? "" : inputname;
            }

            public void setInputname(String inputname) {
                this.inputname = inputname;
            }

            public String getAgid() {
                return agid == null ? "" : agid;
            }

            public void setAgid(String agid) {
                this.agid = agid;
            }

            public String getAgname() {
                return agname == null ? "" : agname;
            }

            public void setAgname(String agname) {
                this.agname = agname;
            }

            public String getPagid() {
                return pagid == null ? "" : pagid;
            }

            public void setPagid(String pagid) {
                this.pagid = pagid;
            }

            public String getPagname() {
                return pagname == null ? "" : pagname;
            }

            public void setPagname(String pagname) {
                this.pagname = pagname;
            }

            public String getProid() {
                return proid == null ? "" : proid;
            }

            public void setProid(String proid) {
                this.proid = proid;
            }

            public String getProname() {
                return proname == null ? "" : proname;
            }

            public void setProname(String proname) {
                this.proname = proname;
            }

            public String getCityid() {
                return cityid == null ? "" : cityid;
            }

            public void setCityid(String cityid) {
                this.cityid = cityid;
            }

            public String getCityname() {
                return cityname == null ? "" : cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public String getIsourbank() {
                return isourbank == null ? "" : isourbank;
            }

            public void setIsourbank(String isourbank) {
                this.isourbank = isourbank;
            }

            public String getOpenname() {
                return openname == null ? "" : openname;
            }

            public void setOpenname(String openname) {
                this.openname = openname;
            }

            public String getBankname() {
                return bankname == null ? "" : bankname;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }

            public String getBankaccount() {
                return bankaccount == null ? "" : bankaccount;
            }

            public void setBankaccount(String bankaccount) {
                this.bankaccount = bankaccount;
            }

            public String getSignrate() {
                return signrate == null ? "" : signrate;
            }

            public void setSignrate(String signrate) {
                this.signrate = signrate;
            }

            /**
             * Yields "" when unset, so passing the result straight to Integer.parseInt throws
             * NumberFormatException; callers that need a number must handle the empty case.
             */
            public String getTotalnum() {
                return totalnum == null ? "" : totalnum;
            }

            public void setTotalnum(String totalnum) {
                this.totalnum = totalnum;
            }

            public String getDisamount() {
                return disamount == null ? "" : disamount;
            }

            public void setDisamount(String disamount) {
                this.disamount = disamount;
            }

            public String getDisnum() {
                return disnum == null ? "" : disnum;
            }

            public void setDisnum(String disnum) {
                this.disnum = disnum;
            }

            public String getNodisamount() {
                return nodisamount == null ? "" : nodisamount;
            }

            public void setNodisamount(String nodisamount) {
                this.nodisamount = nodisamount;
            }

            public String getNodisnum() {
                return nodisnum == null ? "" : nodisnum;
            }

            public void setNodisnum(String nodisnum) {
                this.nodisnum = nodisnum;
            }

            public String getRefundnum() {
                return refundnum == null ? "" : refundnum;
            }

            public void setRefundnum(String refundnum) {
                this.refundnum = refundnum;
            }

            /**
             * Same null-to-empty rule as the other String getters; a missing fee reads as ""
             * rather than "0".
             */
            public String getWxfee() {
                return wxfee == null ? "" : wxfee;
            }

            public void setWxfee(String wxfee) {
                this.wxfee = wxfee;
            }

            public String getAlifee() {
                return alifee == null ? "" : alifee;
            }

            public void setAlifee(String alifee) {
                this.alifee = alifee;
            }

            public String getJdfee() {
                return jdfee == null ? "" : jdfee;
            }

            public void setJdfee(String jdfee) {
                this.jdfee = jdfee;
            }

            public String getQqfee() {
                return qqfee == null ? "" : qqfee;
            }

            public void setQqfee(String qqfee) {
                this.qqfee = qqfee;
            }

            public String getYzffee() {
                return yzffee == null ? "" : yzffee;
            }

            public void setYzffee(String yzffee) {
                this.yzffee = yzffee;
            }

            public String getBankupfee() {
                return bankupfee == null ? "" : bankupfee;
            }

            public void setBankupfee(String bankupfee) {
                this.bankupfee = bankupfee;
            }

            /**
             * Returns the stored text unchanged; nothing here checks that it matches the
             * individual fee fields above.
             */
            public String getTotalfee() {
                return totalfee == null ? "" : totalfee;
            }

            public void setTotalfee(String totalfee) {
                this.totalfee = totalfee;
            }

            public String getAuditdata() {
                return auditdata == null ? "" : auditdata;
            }

            public void setAuditdata(String auditdata) {
                this.auditdata = auditdata;
            }

            public String getInputdate() {
                return inputdate == null ? "" : inputdate;
            }

            public void setInputdate(String inputdate) {
                this.inputdate = inputdate;
            }

            /**
             * The date parts styear, stmonth and stday are separate Strings, each read as "" when
             * unset, so a row can hold some parts and not others.
             */
            public String getStyear() {
                return styear == null ? "" : styear;
            }

            public void setStyear(String styear) {
                this.styear = styear;
            }

            public String getStmonth() {
                return stmonth == null ? "" : stmonth;
            }

            public void setStmonth(String stmonth) {
                this.stmonth = stmonth;
            }

            public String getStday() {
                return stday == null ? "" : stday;
            }

            public void setStday(String stday) {
                this.stday = stday;
            }

            /**
             * Plain long getter with no fallback; an unset value reads as 0.
             */
            public long getSttime() {
                return sttime;
            }

            public void setSttime(long sttime) {
                this.sttime = sttime;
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

            public String getStattime() {
                return stattime == null ? "" : stattime;
            }

            public void setStattime(String stattime) {
                this.stattime = stattime;
            }

            public String getEndtime() {
                return endtime == null ? "" : endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            /**
             * Returns "" when unset, independent of the long sttime value.
             */
            public String getSttimeStr() {
                return sttimeStr == null ? "" : sttimeStr;
            }

            public void setSttimeStr(String sttimeStr) {
                this.sttimeStr = sttimeStr;
            }

            /**
             * Returns 0 when never set, with the same ambiguity as getShopid.
             */
            public int getHeadid() {
                return headid;
            }

            public void setHeadid(int headid) {
                this.headid = headid;
            }

            public String getBranchname() {
                return branchname == null ? "" : branchname;
            }

            public void setBranchname(String branchname) {
                this.branchname = branchname;
            }

            public String getIsStore() {
                return isStore == null ? "" : isStore;
            }

            public void setIsStore(String isStore) {
                this.isStore = isStore;
            }

            public String getHeadname() {
                return headname == null ? "" : headname;
            }

            public void setHeadname(String headname) {
                this.headname = headname;
            }

            /**
             * Returns "" when unset, so Double.parseDouble on the result throws
             * NumberFormatException; the statistics bean's getTotalorder returns a double instead.
             */
            public String getTotalorder() {
                return totalorder == null ? "" : totalorder;
            }

            public void setTotalorder(String totalorder) {
                this.totalorder = totalorder;
            }

            public String getTotalrefund() {
                return totalrefund == null ? "" : totalrefund;
            }

            public void setTotalrefund(String totalrefund) {
                this.totalrefund = totalrefund;
            }

            /**
             * Kept as text and returned as stored; no arithmetic ties it to totalorder or
             * totalrefund in this class.
             */
            public String getNetpayment() {
                return netpayment == null ? "" : netpayment;
            }

            public void setNetpayment(String netpayment) {
                this.netpayment = netpayment;
            }

            public String getTotalcommission() {
                return totalcommission == null ? "" : totalcommission;
            }

            public void setTotalcommission(String totalcommission) {
                this.totalcommission = totalcommission;
            }

            public String getTotalcredit() {
                return totalcredit == null ? "" : totalcredit;
            }

            public void setTotalcredit(String totalcredit) {
                this.totalcredit = totalcredit;
            }

            public String getRefundamount() {
                return refundamount == null ? "" : refundamount;
            }

            public void setRefundamount(String refundamount) {
                this.refundamount = refundamount;
            }

            /**
             * Also a String here, like totalamount in SettlementStatisticsBean.DataBean, so the
             * two beans agree on this field's type.
             */
            public String getTotalamount() {
                return totalamount == null ? "" : totalamount;
            }

            public void setTotalamount(String totalamount) {
                this.totalamount = totalamount;
            }

            /**
             * Last of the null-to-empty String getters; an unset value reads as "".
             */
            public String getCleanpayamount() {
                return cleanpayamount == null ? "" : cleanpayamount;
            }

            public void setCleanpayamount(String cleanpayamount) {
                this.cleanpayamount = cleanpayamount;
            }
        }
    }
}
