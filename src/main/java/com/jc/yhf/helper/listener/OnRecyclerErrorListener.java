/*
 * Declares a single callback, OnClick, that takes no arguments and returns nothing.
 */
package com.jc.yhf.helper.listener;

/*
 * 数据读取失败回掉
 */
public interface OnRecyclerErrorListener {
    void OnClick();
}
