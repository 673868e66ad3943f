/*
 * Carries one record of a batch number, a type string, a long optime, a double givevalue and a
 * status through plain getters and setters. None of them applies a default, so unset Strings read
 * as null and the numbers as 0.
 */
package com.jc.yhf.bean;

public class CardActRecordBean {
     private String batchno;
     private String givetype;
     private long optime;
     /**
      * givevalue is a double, so an amount such as 0.1 is held as the nearest binary fraction and
      * sums of it can show rounding.
      */
     private double givevalue;
     private String status;

    public String getBatchno() {
        return batchno;
    }

    public void setBatchno(String batchno) {
        this.batchno = batchno;
    }

    public String getGivetype() {
        return givetype;
    }

    public void setGivetype(String givetype) {
        this.givetype = givetype;
    }

    public long getOptime() {
        return optime;
    }

    public void setOptime(long optime) {
        this.optime = optime;
    }

    public double getGivevalue() {
        return givevalue;
    }

    public void setGivevalue(double givevalue) {
        this.givevalue = givevalue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
