/*
 * Its fields are read-only. The message-only constructor builds a reply that carries just that
 * text, reports success false and reads "" for account and code.
 */
package com.jc.yhf.bean;

/**
 * 接口通用返回：success, message, account, code
 */
public class CodeBean {

    private boolean success;
    private String message;
    private String account;
    private String code;

    public CodeBean() {
    }

    public CodeBean(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getAccount() {
        return account == null ? "" : account;
    }

    public String getCode() {
        return code == null ? "" : code;
    }
}
