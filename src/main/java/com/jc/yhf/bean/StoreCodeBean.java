/*
 * Wraps a QR-code reply (a success flag, a message and a list of image addresses) with getters
 * that never return null.
 */
package com.jc.yhf.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店二维码: data holds the image addresses of the QR codes, one per page.
 */
public class StoreCodeBean {

    private boolean success;
    private String message;
    private List<String> data;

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

    public List<String> getData() {
        // A missing list yields a new empty list on each call, so adding to it does not change the
        // bean; only setData stores one.
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
