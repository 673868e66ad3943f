/*
 * Reports a device as rooted when its build tags contain "test-keys" or when any of a fixed list
 * of su-related paths exists on disk.
 */
package com.jc.yhf.util;

import android.os.Build;

import java.io.File;

/**
 * 检查设备是否已 root
 */
public class RootUtil {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su"};

    public static boolean isDeviceRooted() {
        // Short-circuits: when the build tags match, the file system is not checked.
        return checkBuildTags() || checkSuFiles();
    }

    private static boolean checkBuildTags() {
        String tags = Build.TAGS;
        // Null tags count as not rooted.
        return tags != null && tags.contains("test-keys");
    }

    private static boolean checkSuFiles() {
        for (String path : SU_PATHS) {
            // The first existing path returns true at once; none existing gives false.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
