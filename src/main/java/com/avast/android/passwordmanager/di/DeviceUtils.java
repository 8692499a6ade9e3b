/*
 * Static helpers that read screen sizes from the context's display metrics and check the device
 * for root.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * Screen metrics and device state.
 */
public class DeviceUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name. An identifier of 0 means
        // no such resource, and the height then falls back to 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts pixels to dp by dividing by density. For example, 1080 px at density 3.0 gives
        // 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    /**
     * A test-keys build or an su binary on the usual paths counts as rooted.
     */
    public static boolean isRooted(Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        // Only these three paths are checked, and the first one that exists ends the search.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
