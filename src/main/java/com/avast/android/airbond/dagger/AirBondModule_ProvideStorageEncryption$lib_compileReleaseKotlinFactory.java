/*
 * Factory around provideStorageEncryption. The component wraps it in a ScopedProvider, so the SDK
 * check and object creation run on the first get, and both storage factories then share that one
 * encryption object.
 */
package com.avast.android.airbond.dagger;

import com.avast.android.airbond.internal.keychain.storage.StorageEncryption;
import dagger.internal.Factory;

public final class AirBondModule_ProvideStorageEncryption$lib_compileReleaseKotlinFactory implements Factory<StorageEncryption> {

    private final AirBondModule module;

    public AirBondModule_ProvideStorageEncryption$lib_compileReleaseKotlinFactory(AirBondModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public StorageEncryption get() {
        StorageEncryption provided = module.provideStorageEncryption$lib_compileReleaseKotlin();
        // A null from the module ends in a NullPointerException rather than reaching the storage
        // factories.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<StorageEncryption> create(AirBondModule module) {
        return new AirBondModule_ProvideStorageEncryption$lib_compileReleaseKotlinFactory(module);
    }
}
