/*
 * Static fields shared across the app; any code may read or overwrite them at any time.
 */
package com.jc.yhf.helper;

/**
 * 当前登录门店的信息
 */
public class ShopInfo {
    public static String shopName;
    public static String shopId;
    public static String pfId;
    public static String pfid;
    public static boolean sessionCleared;
}
