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

    public int getProductId() {
        return context.getResources().getInteger(R.integer.burger_product_id);
    }

    /**
     * A debuggable build reports to the test backend, as FFL2 does.
     */
    public BackendConfig.Environment getEnvironment() {
        boolean debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debug ? BackendConfig.Environment.Test : BackendConfig.Environment.Production;
    }
}
