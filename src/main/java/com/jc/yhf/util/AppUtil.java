/*
 * Static helpers that share no state and can be called in any order. They read the app's version
 * name from the package manager, turn a network exception into a short Chinese message for the
 * user, test whether a numeric string is blank or a plain zero literal, and find a process name by
 * pid among the running app processes.
 */
package com.jc.yhf.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

public class AppUtil {
    public static final String CLASSIFY = "1";

    /**
     * Returns "" when the lookup throws, after logging the exception, and also when the version
     * name is null or empty; otherwise it returns the manifest's versionName.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            int versionCode = pi.versionCode;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }
    /**
     * 获取各种不同异常的情况
     *
     * @param tempException 传过来的要判断的异常
     * @return 异常对应的提示信息
     */

    public static String getExecptionMsg(Exception tempException) {
        String tempMessage = "";
        // The branch order matters. ConnectException and BindException are both SocketException
        // subclasses, so the general socket branch must exclude BindException for it to reach its
        // own case. All of these types are IOExceptions, so the IOException branch only sees other
        // I/O failures.
        if (tempException instanceof ConnectException) {
            // 无法连接主机时抛出 ConnectException：
            tempMessage = "无法连接主机";
        } else if (tempException instanceof SocketTimeoutException) {
            // 连接超时时抛出 SocketTimeoutException：
            tempMessage = "连接超时";
        } else if (tempException instanceof SocketException && !(tempException instanceof BindException)) {
            // 当试图读取套接字时抛出 SocketException：
            tempMessage = "连接失败";
        } else if (tempException instanceof BindException) {
            // 当试图打开套接字但端口已经被占用时抛出 BindException
            tempMessage = "端口被占用";
        } else if (tempException instanceof IOException) {
            tempMessage = tempException.getMessage();
            // An IOException whose message contains "999" gives an empty string, so the caller
            // gets no text to show. Any other IOException, including one with a null message,
            // gives the busy message.
            if (!TextUtils.isEmpty(tempMessage) && tempMessage.contains("999")) {
                tempMessage = "";
            } else {
                // 如果当前网络不稳定或断网
                tempMessage = "网络繁忙,请稍后再试";
            }
        } else {
            // 其它
            tempMessage = "网络繁忙,请稍后再试";
        }
        return tempMessage;
    }

    /**
     * 判断是否为空或为0
     */
    public static boolean isEmptyOrZero(String parmter) {
        // Only these exact literals count as zero, so "0.000", " 0" or "-0" return false; null and
        // "" return true.
        return TextUtils.isEmpty(parmter) || parmter.equals("0.00") || parmter.equals("0.0") || parmter.equals("0");
    }

    /**
     * Returns null both when the system returns no process list and when no listed process has the
     * given pid.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = ((ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
}
