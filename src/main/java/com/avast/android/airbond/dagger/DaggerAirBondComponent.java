/*
 * Builds the object graph behind AirBond and injects it. The Builder collects the modules, the
 * constructor calls initialize once to create every provider, and inject hands the AirBond to the
 * members injector, which pulls PowerAuth and AirBondCore through the provider chain. Storage
 * encryption, both storages and Crypto are wrapped in ScopedProvider, so each is created once per
 * component and shared; the other providers are not wrapped here.
 */
package com.avast.android.airbond.dagger;

import android.content.Context;

import com.avast.android.airbond.AirBond;
import com.avast.android.airbond.AirBond_MembersInjector;
import com.avast.android.airbond.internal.AirBondCore;
import com.avast.android.airbond.internal.AirBondCore_Factory;
import com.avast.android.airbond.internal.Crypto;
import com.avast.android.airbond.internal.PowerAuth;
import com.avast.android.airbond.internal.PowerAuth_Factory;
import com.avast.android.airbond.internal.keychain.AirBondKeychain;
import com.avast.android.airbond.internal.keychain.AirBondKeychain_Factory;
import com.avast.android.airbond.internal.keychain.PowerAuthKeychain;
import com.avast.android.airbond.internal.keychain.PowerAuthKeychain_Factory;
import com.avast.android.airbond.internal.keychain.storage.Storage;
import com.avast.android.airbond.internal.keychain.storage.StorageEncryption;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

public final class DaggerAirBondComponent implements AirBondComponent {

    /**
     * These fields are set only in initialize and read through inject; they stay null until the
     * constructor has run.
     */
    private Provider<PowerAuth> powerAuthProvider;
    private Provider<AirBondCore> airBondCoreProvider;
    private MembersInjector<AirBond> airBondMembersInjector;
    private Provider<Context> contextProvider;
    private Provider<StorageEncryption> storageEncryptionProvider;
    private Provider<Storage> powerAuthStorageProvider;
    private Provider<PowerAuthKeychain> powerAuthKeychainProvider;
    private Provider<Crypto> cryptoProvider;
    private Provider<Storage> airBondStorageProvider;
    private Provider<AirBondKeychain> airBondKeychainProvider;

    private DaggerAirBondComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are created in dependency order because each create call takes provider objects
     * built on the lines above it; moving a line above its dependencies would pass a null field.
     * For example, powerAuthStorageProvider needs storageEncryptionProvider, and the
     * PowerAuthKeychain factory needs both contextProvider and powerAuthStorageProvider.
     */
    private void initialize(final Builder builder) {
        contextProvider = AirBondModule_ProvideContextFactory.create(builder.airBondModule);
        storageEncryptionProvider = ScopedProvider.create(AirBondModule_ProvideStorageEncryption$lib_compileReleaseKotlinFactory.create(builder.airBondModule));
        // Both storage factories get the same scoped storageEncryptionProvider, so the powerauth
        // and airbond stores use one encryption object.
        powerAuthStorageProvider = ScopedProvider.create(AirBondModule_ProvidePowerAuthStorage$lib_compileReleaseKotlinFactory.create(builder.airBondModule, storageEncryptionProvider));
        // The noOp injector means the keychain gets no extra field injection after construction.
        powerAuthKeychainProvider = PowerAuthKeychain_Factory.create(MembersInjectors.noOp(), contextProvider, powerAuthStorageProvider);
        cryptoProvider = ScopedProvider.create(CryptoModule_ProvideCryptoFactory.create(builder.cryptoModule));
        powerAuthProvider = PowerAuth_Factory.create(powerAuthKeychainProvider, cryptoProvider);
        airBondStorageProvider = ScopedProvider.create(AirBondModule_ProvideAirBondStorage$lib_compileReleaseKotlinFactory.create(builder.airBondModule, storageEncryptionProvider));
        airBondKeychainProvider = AirBondKeychain_Factory.create(MembersInjectors.noOp(), airBondStorageProvider);
        // AirBondCore receives the same scoped Crypto provider that PowerAuth gets.
        airBondCoreProvider = AirBondCore_Factory.create(airBondKeychainProvider, cryptoProvider, contextProvider);
        airBondMembersInjector = AirBond_MembersInjector.create(powerAuthProvider, airBondCoreProvider);
    }

    @Override
    public void inject(AirBond airBond) {
        airBondMembersInjector.injectMembers(airBond);
    }

    public static final class Builder {
        private CryptoModule cryptoModule;
        private AirBondModule airBondModule;

        private Builder() {
        }

        /**
         * Only airBondModule is required; a missing CryptoModule is replaced by a fresh default,
         * so building without calling cryptoModule works.
         */
        public AirBondComponent build() {
            if (airBondModule == null) {
                throw new IllegalStateException("airBondModule must be set");
            }
            if (cryptoModule == null) {
                this.cryptoModule = new CryptoModule();
            }
            return new DaggerAirBondComponent(this);
        }

        /**
         * Each setter rejects null right away and returns the builder for chaining; calling one
         * twice keeps the last module.
         */
        public Builder airBondModule(AirBondModule airBondModule) {
            if (airBondModule == null) {
                throw new NullPointerException("airBondModule");
            }
            this.airBondModule = airBondModule;
            return this;
        }

        public Builder cryptoModule(CryptoModule cryptoModule) {
            if (cryptoModule == null) {
                throw new NullPointerException("cryptoModule");
            }
            this.cryptoModule = cryptoModule;
            return this;
        }
    }
}
