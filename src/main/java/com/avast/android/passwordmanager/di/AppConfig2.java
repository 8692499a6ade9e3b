package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.avast.android.passwordmanager.R;

/**
 * Settings of the usage telemetry: the product it reports under and the backend it reports to.
 */
public class AppConfig2 {

    private final Context context;

    private final AppSettings2 settings;

    private final PartnerIdManager partnerIdManager;

    public AppConfig2(Context context, AppSettings2 settings, PartnerIdManager partnerIdManager) {
        this.context = context;
        this.settings = settings;
        this.partnerIdManager = partnerIdManager;
    }

    /** The remote configuration's telemetry settings, as a bundle. */
    private final BurgerBundleBuilder burgerBundle = new BurgerBundleBuilder();

    Context getContext() {
        return context;
    }

    public int getProductId() {
        return context.getResources().getInteger(R.integer.burger_product_id);
    }

    /**
     * The first entry of every event's path: the product id.
     */
    public int getPrefix() {
        return getProductId();
    }

    /**
     * The heartbeat interval of the remote configuration, one day until one is applied.
     */
    public long getValue() {
        long interval = burgerBundle.getBundle().getLong("burgerHeartBeatInterval");
        return interval > 0 ? interval : 24 * 60 * 60 * 1000L;
    }

    /**
     * A debuggable build reports to the test backend, as FFL2 does.
     */
    public BackendConfig.Environment getEnvironment() {
        boolean debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debug ? BackendConfig.Environment.Test : BackendConfig.Environment.Production;
    }
}
