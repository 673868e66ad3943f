/*
 * A generic reply that keeps data as a raw JsonElement, so payloads of any shape can be parsed
 * later; getData turns it into text.
 */
package com.jc.yhf.bean;

import com.google.gson.JsonElement;

/**
 * 接口通用返回：code, success, msg, data
 */
public class NormalBean {

    private int code;
    private boolean success;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * data 的原始 JSON 文本（数组、对象原样返回，字符串、数字返回其值），没有时为 null
     */
    public String getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (data.isJsonPrimitive()) {
            // A number 5 yields "5", and a JSON string "abc" yields abc without quotes.
            return data.getAsString();
        }
        // An object such as {"id":3} comes back as the compact JSON text {"id":3}.
        return data.toString();
    }
}
