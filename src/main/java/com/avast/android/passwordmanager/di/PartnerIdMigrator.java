/*
 * Keeps the stored app version code and platform SDK level current in AppSettings2 on each migrate
 * call. When the store reports a first launch, it records the version and SDK and then marks the
 * first launch as done. Otherwise it stores the version code read from the package manager
 * together with the current SDK level.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class PartnerIdMigrator {

    private final Context context;
    private final AppSettings2 versionStore;

    PartnerIdMigrator(Context context, AppSettings2 versionStore) {
        this.context = context;
        this.versionStore = versionStore;
    }

    public void migrate() {
        if (versionStore.isFirstLaunch()) {
            migrateExistingInstall();
            versionStore.recordFirstLaunch();
        } else {
            recordInstall();
            recordSdkVersion();
        }
    }

    private void migrateExistingInstall() {
        versionStore.setLastSeenVersion(versionStore.updateLastSeenVersion(context));
        versionStore.saveSdkVersion();
    }

    private void recordInstall() {
        final int oldVersion = versionStore.updateLastSeenVersion(context);
        final int incomingVersion = getVersionCode();

        versionStore.setLastSeenVersion(incomingVersion);
    }

    private void recordSdkVersion() {
        final int oldSdkVersion = versionStore.getLastSdkVersion();
        final int currentSdkVersion = Build.VERSION.SDK_INT;
        versionStore.saveSdkVersion();
    }

    /**
     * Reads this app's own version code. If the package manager can't find the app's own package,
     * it logs the error and returns -1, which recordInstall then stores as the last seen version.
     */
    private int getVersionCode() {
        final PackageManager packageManager = context.getPackageManager();
        int versionCode;
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Loggers.appLog.wtf(e, "Can't read own versionCode.");
            versionCode = -1;
        }
        return versionCode;
    }
}
