/*
 * Factory that builds the airbond Storage by first asking its StorageEncryption provider and then
 * calling provideAirBondStorage on the module. The component wraps it in a ScopedProvider, so the
 * module method runs once per component. The encryption provider it holds is the same one the
 * powerauth storage factory uses.
 */
package com.avast.android.airbond.dagger;

import com.avast.android.airbond.internal.keychain.storage.Storage;
import com.avast.android.airbond.internal.keychain.storage.StorageEncryption;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AirBondModule_ProvideAirBondStorage$lib_compileReleaseKotlinFactory implements Factory<Storage> {

    private final AirBondModule module;
    private final Provider<StorageEncryption> storageEncryptionProvider;

    public AirBondModule_ProvideAirBondStorage$lib_compileReleaseKotlinFactory(AirBondModule module, Provider<StorageEncryption> storageEncryptionProvider) {
        assert module != null;
        this.module = module;
        assert storageEncryptionProvider != null;
        this.storageEncryptionProvider = storageEncryptionProvider;
    }

    @Override
    public Storage get() {
        Storage provided = module.provideAirBondStorage$lib_compileReleaseKotlin(storageEncryptionProvider.get());
        // A null from the module throws a NullPointerException, so get never hands null to the
        // airbond keychain.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Storage> create(AirBondModule module, Provider<StorageEncryption> storageEncryptionProvider) {
        return new AirBondModule_ProvideAirBondStorage$lib_compileReleaseKotlinFactory(module, storageEncryptionProvider);
    }
}
