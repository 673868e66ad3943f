/*
 * Switches the status bar icon style between dark and light on Android 6.0 (API 23) and above,
 * doing nothing on older versions.
 */
package com.jc.yhf.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {

    /**
     * Android 6.0 以上设置状态栏文字为深色（dark 为 true）或浅色
     */
    public static void darkModeForM(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Reading the current flags first means only the light-status-bar bit changes and
            // every other system UI flag set on the decor view is kept.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                // The light-status-bar flag is what gives dark icons, so dark true sets it and
                // false clears it.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
