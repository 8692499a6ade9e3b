/*
 * Builds app-level helpers and fetches Android system objects, feeding the matching
 * Provide*Factory classes in this package with one method per binding. The provide methods
 * construct a new object on every call. getPackageManager reads from the Context stored at
 * construction, while getAlarmManager uses the context passed to it.
 */
package com.avast.android.passwordmanager.di;

import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.avast.android.passwordmanager.core.utils.PackageUtils;

public class SystemModule {

    protected final Context context;

    public SystemModule(Context context) {
        this.context = context;
    }


    /**
     * Protected and package-visible, so a subclass can replace the AppPreferences that
     * ProvideAppPreferencesFactory hands out.
     */
    protected AppPreferences provideAppPreferences() {
        return new AppPreferences();
    }

    protected Context getContext() {
        return context;
    }

    public MainThreadEventBus provideMainThreadEventBus() {
        return new MainThreadEventBus();
    }

    public PackageUtils providePackageUtils() {
        return new PackageUtils();
    }

    public ClipboardCleaner provideClipboardCleaner() {
        return new ClipboardCleaner();
    }

    /**
     * Looks the service up on the argument's application context, not on the stored field. A null
     * argument throws NullPointerException before any lookup.
     */
    public AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
    }


    /**
     * Package-private, so only code in this package, such as ProvidePackageManagerFactory, can
     * reach it.
     */
    PackageManager getPackageManager() {
        return context.getPackageManager();
    }
}
