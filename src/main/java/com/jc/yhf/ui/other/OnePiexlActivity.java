/*
 * Opens a window of one pixel in the screen's top-left corner and closes it when a broadcast with
 * the action "finish" arrives. The receiver is registered in onCreate and unregistered in
 * onDestroy, so its lifetime matches the activity's.
 */
package com.jc.yhf.ui.other;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 一像素保活页：锁屏时打开，亮屏时收到 "finish" 广播后关闭
 */
public class OnePiexlActivity extends Activity {

    /**
     * Kept in a field because unregisterReceiver needs the same instance that was registered.
     */
    private BroadcastReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Gravity START|TOP together with x and y of 0 pins the window to the top-left corner.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // A width and height of 1 shrink the window to a single pixel.
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Any broadcast with the plain action string "finish" ends this activity.
        registerReceiver(finishReceiver, new IntentFilter("finish"));
    }

    @Override
    protected void onDestroy() {
        // Without this, the receiver would outlive the destroyed activity and Android would report
        // it as leaked.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
