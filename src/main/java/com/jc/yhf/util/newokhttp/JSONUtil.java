/*
 * Parses JSON text into the given class with one shared Gson instance; any parse failure is logged
 * and yields null.
 */
package com.jc.yhf.util.newokhttp;

import com.google.gson.Gson;

/**
 * JSON 文本转对象
 */
public class JSONUtil {

    private static final Gson gson = new Gson();

    public static <T> T parse(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
