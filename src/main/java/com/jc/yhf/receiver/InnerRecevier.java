/*
 * Receiver that only logs why the system closed its dialogs; it changes no state.
 */
package com.jc.yhf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 首页注册的系统弹窗关闭广播（按下 Home 键、最近任务键时发出）
 */
public class InnerRecevier extends BroadcastReceiver {
    private static final String TAG = "InnerRecevier";
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Other broadcasts are ignored, and a close broadcast without a reason extra logs
            // nothing.
            if (reason != null) {
                Log.i(TAG, "关闭系统弹窗: " + reason);
            }
        }
    }
}
