package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.ffl2.Ffl2;
import com.avast.android.passwordmanager.R;

import java.util.Collections;

/**
 * Module of the usage telemetry (Burger), Google Analytics and the partner ID.
 */
public class TrackingModule {

    GoogleAnalyticsTracker provideGoogleAnalyticsTracker(Context context) {
        return new GoogleAnalyticsTracker(context, R.xml.analytics_tracker);
    }

    TrackingDispatcher provideTrackingDispatcher(GoogleAnalyticsTracker tracker) {
        return new TrackingDispatcher(Collections.singletonList(tracker), new TrackingBundleBuilder());
    }

    MyAvastOnboardingEvents provideMyAvastOnboardingEvents(GoogleAnalyticsTracker tracker) {
        return new MyAvastOnboardingEvents(Collections.singletonList(tracker), null);
    }

    BurgerTracker provideBurgerTracker() {
        return new BurgerTrackerImpl();
    }

    /**
     * The partner ID service is reached through the FFL2 client, so FFL2 must be initialized first.
     */
    ApiConfig provideApiConfig(Context context) {
        return ApiConfig.builder()
                .setProduct(ApiConfig.Product.APM)
                .setContext(context)
                .setClient(Ffl2.getInstance().getClient())
                .setAppId(context.getString(R.string.partner_id_server_url))
                .build();
    }

    PartnerIdManager providePartnerIdManager(ApiConfig config) {
        PartnerIdManager manager = PartnerIdManager.getInstance();
        manager.applicationInit(config);
        return manager;
    }

    AppConfig2 provideAppConfig2(Context context, AppSettings2 settings, PartnerIdManager partnerIdManager) {
        return new AppConfig2(context, settings, partnerIdManager);
    }

    EventQueue provideEventQueue(Context context, AppConfig2 config) {
        return new EventQueue(context, config);
    }
}
