package com.avast.android.airbond.dagger;

import android.content.Context;

import com.avast.android.passwordmanager.di.bik;

public final class AirBondModule_ProvideContextFactory implements bik<Context> {

    private final AirBondModule module;

    public AirBondModule_ProvideContextFactory(AirBondModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        // Always returns the Context held by the module, which is fixed when the module is
        // constructed.
        Context provided = module.provideContext();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static bik<Context> create(AirBondModule module) {
        return new AirBondModule_ProvideContextFactory(module);
    }
}
