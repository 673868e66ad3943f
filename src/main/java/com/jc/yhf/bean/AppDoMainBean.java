/*
 * A read-only holder with getters only. getAccount turns a missing account into "", while the
 * other string getters return null and isHnszadmin returns false when the value is absent.
 */
package com.jc.yhf.bean;

/**
 * 登录前获取的域名信息
 */
public class AppDoMainBean {

    private String account;
    private String appdomain;
    private String hnappdomain;
    private String uphone;
    private String hnuphone;
    private boolean hnszadmin;

    public String getAccount() {
        return account == null ? "" : account;
    }

    public String getAppdomain() {
        return appdomain;
    }

    public String getHnappdomain() {
        return hnappdomain;
    }

    public String getUphone() {
        return uphone;
    }

    public String getHnuphone() {
        return hnuphone;
    }

    public boolean isHnszadmin() {
        return hnszadmin;
    }
}
