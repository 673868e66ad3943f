/*
 * Holds one settlement statistics record: the outer object carries a success flag and a DataBean
 * that is a single flat record rather than a list. Its String getters return an empty string in
 * place of null, while int and double getters return the stored value, 0 when unset. Against
 * SettlementReportBean.DataBean.ResultlistBean, most field names match, but shopid, headid and
 * sttime are Strings here, and totalorder, totalrefund, netpayment, totalcommission and
 * totalcredit are doubles.
 */
package com.jc.yhf.bean;

/**
 * 数据展示统计实体类
 */
public class SettlementStatisticsBean {

    /**
     * Null until setData is called, so getData().getX() chains need a null check.
     */
    private DataBean data;
    /**
     * Defaults to false when setSuccess is never called.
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
     * One statistics record rather than a page of rows; its start, end, pageSize and pageNumber
     * are the only paging values and are stored as given.
     */
    public static class DataBean {

        /**
         * Default to 0 when unset; nothing here checks their ranges or that start is not after
         * end.
         */
        private int start;
        private int end;
        private int pageSize;
        private int pageNumber;
        private String sorttype;
        private String sortfield;
        private String sortdir;
        private String xnum;
        private String ynum;
        private String days;
        private String id;
        /**
         * A String here but an int in the report row bean, so comparing or copying shop ids
         * between the two needs a conversion.
         */
        private String shopid;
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
        /**
         * The five totals are primitive doubles: unset reads as 0.0, so an empty total and a real
         * zero look the same, and their getters have no null fallback.
         */
        private double totalorder;
        private double totalrefund;
        private double netpayment;
        private double totalcommission;
        private double totalcredit;
        private String totalnum;
        private String disamount;
        private String disnum;
        private String nodisamount;
        private String nodisnum;
        private String refundamount;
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
         * A String here, while the report row bean keeps sttime as a long.
         */
        private String sttime;
        private String pfid;
        private String pfname;
        private String stattime;
        private String endtime;
        private String sttimeStr;
        /**
         * A String here, while the report row bean keeps headid as an int.
         */
        private String headid;
        private String branchname;
        private String isStore;
        private String headname;
        /**
         * Stays a String even though the five totals above are doubles, so totals of both kinds
         * cannot be combined without parsing this one.
         */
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
         * Like every String getter in this class, returns "" for a null field; the setter below
         * stores null unchanged.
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

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Example: a record whose shopid was never set returns "", whereas the report row bean's
         * getShopid returns 0 in the same case.
         */
        public String getShopid() {
            return shopid == null ? "" : shopid;
        }

        public void setShopid(String shopid) {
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
         * Sits before getTotalnum although the field is declared further down; the order of
         * methods has no effect on behaviour.
         */
        public String getTotalamount() {
            return totalamount == null ? "" : totalamount;
        }

        public void setTotalamount(String totalamount) {
            this.totalamount = totalamount;
        }

        /**
         * Returns "" when unset, so Integer.parseInt on the result throws NumberFormatException
         * unless the empty case is handled.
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

        /**
         * Returns "" when unset, while the double totalrefund reads as 0.0 in the same case; the
         * two refund fields follow different empty-value rules.
         */
        public String getRefundamount() {
            return refundamount == null ? "" : refundamount;
        }

        public void setRefundamount(String refundamount) {
            this.refundamount = refundamount;
        }

        public String getRefundnum() {
            return refundnum == null ? "" : refundnum;
        }

        public void setRefundnum(String refundnum) {
            this.refundnum = refundnum;
        }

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
         * Returns the stored text as given; nothing here checks it against the individual fee
         * fields.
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
         * Returns "" when unset, where the report row bean's getSttime returns 0.
         */
        public String getSttime() {
            return sttime == null ? "" : sttime;
        }

        public void setSttime(String sttime) {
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

        public String getSttimeStr() {
            return sttimeStr == null ? "" : sttimeStr;
        }

        public void setSttimeStr(String sttimeStr) {
            this.sttimeStr = sttimeStr;
        }

        /**
         * Returns "" when unset, where the report row bean's getHeadid returns 0.
         */
        public String getHeadid() {
            return headid == null ? "" : headid;
        }

        public void setHeadid(String headid) {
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
         * Returns the raw double; 0.0 when unset, and no String form is kept for it.
         */
        public double getTotalorder() {
            return totalorder;
        }

        public void setTotalorder(double totalorder) {
            this.totalorder = totalorder;
        }

        public double getTotalrefund() {
            return totalrefund;
        }

        public void setTotalrefund(double totalrefund) {
            this.totalrefund = totalrefund;
        }

        /**
         * Returned as stored; this class does not derive it from totalorder or totalrefund.
         */
        public double getNetpayment() {
            return netpayment;
        }

        public void setNetpayment(double netpayment) {
            this.netpayment = netpayment;
        }

        public double getTotalcommission() {
            return totalcommission;
        }

        public void setTotalcommission(double totalcommission) {
            this.totalcommission = totalcommission;
        }

        /**
         * Last of the five double totals; like the others it reads as 0.0 when never set.
         */
        public double getTotalcredit() {
            return totalcredit;
        }

        public void setTotalcredit(double totalcredit) {
            this.totalcredit = totalcredit;
        }

        /**
         * Returns "" when unset, so it follows the String rule rather than the double one used for
         * the five totals.
         */
        public String getCleanpayamount() {
            return cleanpayamount == null ? "" : cleanpayamount;
        }

        public void setCleanpayamount(String cleanpayamount) {
            this.cleanpayamount = cleanpayamount;
        }

    }
}
