package com.jc.yhf.helper;

/**
 * 标记接口
 */
public interface OnMakeCouponListener {
}
