/*
 * Shows toasts through the context from Utils, so Utils.init must have run first. Null or empty
 * messages are dropped silently, except in toastShow, which takes its own context and checks
 * nothing.
 */
package com.jc.yhf.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局提示
 */
public class ToastUtil {

    public static void onError(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void onError(Throwable throwable) {
        // Falls back to a fixed busy-network text when the throwable carries no message.
        show(TextUtils.isEmpty(throwable.getMessage()) ? "网络繁忙,请稍后再试" : throwable.getMessage(), Toast.LENGTH_SHORT);
    }

    public static void onSuccess(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void toastShow(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static void show(String message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(Utils.getContext(), message, duration).show();
    }
}
