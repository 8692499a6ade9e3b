/*
 * Hands out the module's Context, calling provideContext on every get; the component does not
 * scope it, but the module returns the same stored Context each time.
 */
package com.avast.android.airbond.dagger;

import android.content.Context;

import dagger.internal.Factory;

public final class AirBondModule_ProvideContextFactory implements Factory<Context> {

    private final AirBondModule module;

    public AirBondModule_ProvideContextFactory(AirBondModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        Context provided = module.provideContext();
        // A null result throws a NullPointerException instead of being returned.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Context> create(AirBondModule module) {
        return new AirBondModule_ProvideContextFactory(module);
    }
}
