/*
 * Provides the Retrofit API, using the config's app ID as its endpoint, and a remote source built
 * on that API and a context.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.partner.internal.api.PartnerIdApi;

public class PartnerIdApiModule {

    PartnerIdApi providePartnerIdApi(PartnerIdApiClient apiClient, ApiConfig config) {
        return apiClient.getPartnerIdApi(config.getAppId());
    }

    PartnerIdRemoteSource provideRemoteSource(Context context, PartnerIdApi partnerIdApi) {
        return new PartnerIdRemoteSource(context, partnerIdApi);
    }
}
