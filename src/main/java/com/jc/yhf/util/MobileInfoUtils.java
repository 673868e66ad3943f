/*
 * Tries to open the manufacturer's auto-start management screen and falls back to this app's
 * system details page. The lowercased manufacturer string selects a fixed package and activity
 * name; when none matches, or the chosen activity cannot be resolved on the device, the
 * application details settings page for this package opens instead. Both intents carry
 * FLAG_ACTIVITY_NEW_TASK, so the method works from a non-Activity context.
 */
package com.jc.yhf.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * 打开各厂商的自启动管理页面，找不到时打开本应用的详情页
 */
public class MobileInfoUtils {

    public static void jumpStartInterface(Context context) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = null;
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (manufacturer) {
            case "xiaomi":
                componentName = new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            // Two manufacturer strings share the same settings component.
            case "huawei":
            case "honor":
                componentName = new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                break;
            case "oppo":
                componentName = new ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                break;
            case "vivo":
                componentName = new ComponentName("com.iqoo.secure",
                        "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                break;
            case "meizu":
                componentName = new ComponentName("com.meizu.safe",
                        "com.meizu.safe.permission.SmartBGActivity");
                break;
            case "samsung":
                componentName = new ComponentName("com.samsung.android.sm_cn",
                        "com.samsung.android.sm.ui.ram.AutoRunActivity");
                break;
            case "letv":
                componentName = new ComponentName("com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity");
                break;
            // Unlisted manufacturers leave componentName null and go straight to the fallback.
            default:
                break;
        }
        if (componentName != null) {
            intent.setComponent(componentName);
            // resolveActivity checks the component exists before starting it, so a device lacking
            // that screen falls back instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
        // The "package" URI names this app, so the settings page opens on its details.
        Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(detail);
    }
}
