/*
 * Throttles clicks: a click more than 1000 ms after the last accepted one goes to onSingleClick,
 * any other to onFastClick.
 */
package com.jc.yhf.util;

import android.view.View;

/**
 * 防重复点击：间隔内的再次点击交给 onFastClick
 */
public abstract class CustomClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // mLastClickTime starts at 0, so the first click is accepted; e.g. accepted at 5000 ms, a
        // click at 5800 or at exactly 6000 goes to onFastClick without moving the window, and one
        // at 6001 is accepted.
        if (now - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now;
            onSingleClick();
        } else {
            onFastClick();
        }
    }

    protected abstract void onSingleClick();

    protected abstract void onFastClick();
}
