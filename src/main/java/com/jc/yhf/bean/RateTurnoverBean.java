/*
 * Holds fixed and tiered target amounts plus current totals, all as text, along with two lists of
 * level entries. It and its nested level class both implement Serializable, so an instance can
 * pass through Java serialization as long as the lists it holds are serializable too. Getters
 * supply defaults in place of null: most Strings read as "", monthamount reads as "0.00" and each
 * list reads as a new empty ArrayList.
 */
package com.jc.yhf.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RateTurnoverBean implements Serializable {

    private String facevalue; // 交易量固定目标金额
    private String depositvakue; // 存金量固定目标金额
    private String monthamount; // 交易量目标总额
    private String hasamount; // 交易量已完成
    private String isShowTransaction; // 是否显示存金量
    private String deposit; // 存金量
    private String sumamount; // 交易量存金量
    private String transaction; // 交易量
    private List<TransactionLevelBean> depositLevel; // 存金量浮动目标金额
    private List<TransactionLevelBean> transactionLevel; // 交易量浮动目标金额

    public String getFacevalue() {
        return facevalue == null ? "" : facevalue;
    }

    public void setFacevalue(String facevalue) {
        this.facevalue = facevalue;
    }

    public String getDepositvakue() {
        return depositvakue == null ? "" : depositvakue;
    }

    public void setDepositvakue(String depositvakue) {
        this.depositvakue = depositvakue;
    }

    /**
     * The "0.00" default lets callers pass the result straight to a number parser; for example new
     * BigDecimal("0.00") gives zero, where "" would throw NumberFormatException.
     */
    public String getMonthamount() {
        return monthamount == null ? "0.00" : monthamount;
    }

    public void setMonthamount(String monthamount) {
        this.monthamount = monthamount;
    }

    public String getHasamount() {
        return hasamount == null ? "" : hasamount;
    }

    public void setHasamount(String hasamount) {
        this.hasamount = hasamount;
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

    public String getSumamount() {
        return sumamount == null ? "" : sumamount;
    }

    public void setSumamount(String sumamount) {
        this.sumamount = sumamount;
    }

    public String getTransaction() {
        return transaction == null ? "" : transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    /**
     * When the field is null, a fresh empty list is returned on each call and not stored, so items
     * added to it are lost; call setTransactionLevel first if the list must be filled.
     */
    public List<TransactionLevelBean> getTransactionLevel() {
        return transactionLevel == null ? new ArrayList<TransactionLevelBean>() : transactionLevel;
    }

    public void setTransactionLevel(List<TransactionLevelBean> transactionLevel) {
        this.transactionLevel = transactionLevel;
    }

    /**
     * Same as getTransactionLevel: a null field yields a new empty ArrayList that is not kept.
     */
    public List<TransactionLevelBean> getDepositLevel() {
        return depositLevel == null ? new ArrayList<TransactionLevelBean>() : depositLevel;
    }

    public void setDepositLevel(List<TransactionLevelBean> depositLevel) {
        this.depositLevel = depositLevel;
    }

    /**
     * One level entry pairing two text values with a boolean flag.
     */
    public static class TransactionLevelBean implements Serializable {
        /**
         * Defaults to false and is not tied to rechargevalue or reachvalue; it changes only
         * through setChecked.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        private String rechargevalue; // 活动项目值
        private String reachvalue; // 活动总额值

        public String getRechargevalue() {
            return rechargevalue == null ? "" : rechargevalue;
        }

        public void setRechargevalue(String rechargevalue) {
            this.rechargevalue = rechargevalue;
        }

        public String getReachvalue() {
            return reachvalue == null ? "" : reachvalue;
        }

        public void setReachvalue(String reachvalue) {
            this.reachvalue = reachvalue;
        }
    }


}
