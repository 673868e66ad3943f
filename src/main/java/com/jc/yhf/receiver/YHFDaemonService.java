/*
 * Declares a started service whose lifecycle methods only defer to the Service defaults.
 */
package com.jc.yhf.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class YHFDaemonService extends Service {
    private static final int GRAY_SERVICE_ID = 1111111111;

    private static final String TAG = "YHFDaemonService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intents, int flags, int startId) {
        return super.onStartCommand(intents, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null here means clients cannot bind, so the service can only be started.
        return null;
    }
}
