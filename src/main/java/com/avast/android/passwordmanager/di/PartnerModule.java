/*
 * Holds the ApiConfig and hands out both the config and its context to the factories that build
 * the graph.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

public class PartnerModule {

    private final ApiConfig config;

    public PartnerModule(ApiConfig apiConfig) {
        this.config = apiConfig;
    }

    Context getContext() {
        return config.getContext();
    }

    ApiConfig getConfig() {
        return config;
    }
}
