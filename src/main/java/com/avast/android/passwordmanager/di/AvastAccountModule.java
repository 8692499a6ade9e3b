/*
 * Supplies the graph's roots from one AvastAccountConfig: the config itself and its context. It
 * also creates a new IdApiProvider on each call, which the component keeps through ScopedProvider.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.account.AvastAccountConfig;

public class AvastAccountModule {

    private final AvastAccountConfig config;

    public AvastAccountModule(AvastAccountConfig config) {
        this.config = config;
    }

    Context provideContext() {
        return config.getContext();
    }

    AvastAccountConfig provideAvastAccountConfig() {
        return config;
    }

    IdApiProvider provideIdApiProvider() {
        return new IdApiProvider(config);
    }
}
