/*
 * From onCreate it keeps itself in the foreground under notification id 1111111111. Once started,
 * it runs one background thread that logs the current time, formatted by DateUtil, every 3
 * seconds. onBind returns null, so clients can start it but not bind to it. onDestroy interrupts
 * the thread and drops the reference, so a later start creates a new thread.
 */
package com.jc.yhf.module;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jc.yhf.util.DateUtil;

public class YHFDaemonService extends Service {

    private Thread mLogThread;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification;
        // API 18 matches neither of the first two tests and takes the final branch; on API 19 to
        // 24 the service also sends a start request to itself.
        if (Build.VERSION.SDK_INT < 18) {
            notification = new Notification();
            } else if (Build.VERSION.SDK_INT > 18 && Build.VERSION.SDK_INT < 25){
            startService(new Intent(this,YHFDaemonService.class));
            notification = new Notification();
        } else {
            notification = new Notification();
        }

        startForeground(1111111111, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Starts a single thread that logs the time every 3 seconds. It is stopped in onDestroy.
        if (mLogThread != null && mLogThread.isAlive()) {
            // A repeat start while the thread is still alive keeps the existing thread, so one
            // instance runs one logger at a time.
            return super.onStartCommand(intent, flags, startId);
        }
        mLogThread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean kk = true;
                while (kk && !Thread.currentThread().isInterrupted()) {
                    if (System.currentTimeMillis() >= 123456789000000L) {
                        kk = false;
                    }
                    Log.e("YHFDaemonService",""+ DateUtil.stampToDate(System.currentTimeMillis()));
                    // SystemClock.sleep does not throw on interrupt and leaves the interrupt flag
                    // set, so after onDestroy the loop ends at its next check, up to 3 seconds
                    // later.
                    SystemClock.sleep(3000);
                }
            }
        });
        mLogThread.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mLogThread != null) {
            mLogThread.interrupt();
            mLogThread = null;
        }
        super.onDestroy();
    }
}
