/*
 * A reply for the settlement bank card: a success flag, a message and one DataBean with the bank,
 * province, city and account number. Null strings read as "", and a missing data object reads as
 * an empty DataBean, so a failed or empty reply shows blank fields rather than throwing.
 */
package com.jc.yhf.bean;

/**
 * 结算银行卡: bank, province, city and account number of the settlement card.
 */
public class BankCardBean {

    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The fallback DataBean is new on every call and is not kept, so setters called on it change
     * nothing stored here; attach a DataBean with setData.
     */
    public DataBean getData() {
        if (data == null) {
            return new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String bankname;
        private String provincename;
        private String cityname;
        private String accno;

        public String getBankname() {
            return bankname == null ? "" : bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getProvincename() {
            return provincename == null ? "" : provincename;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }

        public String getCityname() {
            return cityname == null ? "" : cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getAccno() {
            return accno == null ? "" : accno;
        }

        public void setAccno(String accno) {
            this.accno = accno;
        }
    }
}
