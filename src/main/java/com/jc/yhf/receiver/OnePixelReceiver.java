/*
 * On screen off, starts OnePiexlActivity in a new task. On screen on, broadcasts a "finish" action
 * and brings the home screen forward.
 */
package com.jc.yhf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jc.yhf.ui.other.OnePiexlActivity;

/**
 * 接收器
 */
public class OnePixelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Intent it = new Intent(context, OnePiexlActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // Only receivers holding the named permission get the "finish" broadcast. CLEAR_TOP
            // with NEW_TASK then launches the home intent from this non-Activity context.
            context.sendBroadcast(new Intent("finish"), "com.jc.orangemerchant.permission.ONE_PIXEL");
            Intent it = new Intent(Intent.ACTION_MAIN);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(it);
        }

    }
}
