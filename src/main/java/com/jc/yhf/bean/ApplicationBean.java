/*
 * A reply for the application list: a success flag, a message and DataBean entries carrying a
 * name, an icon address and an expiry date as strings. Every string getter maps null to "", and
 * getData maps a missing list to an empty one, so callers can read it without null checks.
 */
package com.jc.yhf.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的应用: each application with its name, icon and expiry date.
 */
public class ApplicationBean {

    private boolean success;
    private String message;
    private List<DataBean> data;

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
     * The empty fallback is a new ArrayList on each call and is never stored, so anything added to
     * it is lost; use setData to keep a list.
     */
    public List<DataBean> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String appname;
        private String appicon;
        private String eddate;

        public String getAppname() {
            return appname == null ? "" : appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public String getAppicon() {
            return appicon == null ? "" : appicon;
        }

        public void setAppicon(String appicon) {
            this.appicon = appicon;
        }

        public String getEddate() {
            return eddate == null ? "" : eddate;
        }

        public void setEddate(String eddate) {
            this.eddate = eddate;
        }
    }
}
