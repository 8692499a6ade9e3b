package com.avast.android.passwordmanager.di;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps (the autofill overlay), and the settings screen that
 * grants it.
 */
public class OverlayPermissionChecker {

    private final Context context;

    public OverlayPermissionChecker(Context context) {
        this.context = context;
    }

    public boolean hasPermission() {
        return Settings.canDrawOverlays(context);
    }

    public static void handleActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
