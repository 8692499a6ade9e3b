/*
 * Creates a new OverlayPermissionChecker on every get(), built with the Context its provider
 * returns at that call; it caches nothing.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class PermissionHelperFactory implements Factory<OverlayPermissionChecker> {
    private final Provider<Context> contextProvider;

    @Override
    public OverlayPermissionChecker get() {
        return newPermissionHelper();
    }

    public PermissionHelperFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * The context is fetched per call, so each checker holds whatever context the provider gives
     * at creation time.
     */
    public OverlayPermissionChecker newPermissionHelper() {
        return new OverlayPermissionChecker(this.contextProvider.get());
    }

    public static Factory<OverlayPermissionChecker> create(Provider<Context> contextProvider) {
        return new PermissionHelperFactory(contextProvider);
    }
}
