/*
 * Carries five text values for a monthly progress display, each returned as an empty string when
 * unset so callers can show them without null checks.
 */
package com.jc.yhf.bean;

public class RateMonthProgressBean {

    private String monthamount;  // 目标金额
    /**
     * reachmoney is kept as a ready-made string, so no rate is computed here from monthamount or
     * the other amounts.
     */
    private String reachmoney;  // 达成率字符串
    /**
     * The flag is text, not a boolean, and an unset flag reads back as "".
     */
    private String isShowTransaction;  // 是否显示存金量 /    交易量
    private String deposit;  // 存金量
    private String transaction;  // 交易量

    public String getMonthamount() {
        return monthamount == null ? "" : monthamount;
    }

    public void setMonthamount(String monthamount) {
        this.monthamount = monthamount;
    }

    public String getReachmoney() {
        return reachmoney == null ? "" : reachmoney;
    }

    public void setReachmoney(String reachmoney) {
        this.reachmoney = reachmoney;
    }

    public String getIsShowTransaction() {
        return isShowTransaction == null ? "" : isShowTransaction;
    }

    public void setIsShowTransaction(String isShowTransaction) {
        this.isShowTransaction = isShowTransaction;
    }

    public String getDeposit() {
        return deposit == null ? "" : deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getTransaction() {
        return transaction == null ? "" : transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
