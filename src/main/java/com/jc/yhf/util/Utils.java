/*
 * Holds an application context, set once by init and returned by getContext, plus two helpers:
 * masking the middle of a number string and keeping an EditText from raising the soft keyboard.
 */
package com.jc.yhf.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 全局上下文与常用小工具，使用前由 Application 调用 init
 */
public class Utils {

    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so passing an Activity does
        // not pin it here.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("Utils.init(Context) has not been called");
        }
        return sContext;
    }

    /**
     * 隐藏中间部分：保留前 head 位和后 tail 位，其余用 * 代替
     */
    public static String concealNumber(String number, int head, int tail) {
        if (number == null) {
            return "";
        }
        // Nothing is masked when head plus tail covers the whole string; otherwise, for example,
        // "12345678" with head 2 and tail 2 becomes "12****78".
        if (number.length() <= head + tail) {
            return number;
        }
        StringBuilder builder = new StringBuilder(number.substring(0, head));
        for (int i = head; i < number.length() - tail; i++) {
            builder.append('*');
        }
        builder.append(number.substring(number.length() - tail));
        return builder.toString();
    }

    /**
     * 输入框获取焦点时不弹出系统键盘
     */
    public static void disableShowSoftInput(EditText editText, Activity activity) {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
