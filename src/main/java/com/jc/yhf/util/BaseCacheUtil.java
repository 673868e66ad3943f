/*
 * Stores login-related strings in one private SharedPreferences file named "base_cache", and each
 * call looks the file up again by that name.
 */
package com.jc.yhf.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录相关的缓存，没有值时返回 ""
 */
public class BaseCacheUtil {

    private static final String PREFERENCE_NAME = "base_cache";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A key that was never stored returns the default "" rather than null.
        return preferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background; a null value
        // removes the key.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
