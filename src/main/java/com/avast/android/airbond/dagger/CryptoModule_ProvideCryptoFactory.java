/*
 * Asks the CryptoModule for a Crypto on each get; the component wraps it in a ScopedProvider, so
 * PowerAuth and AirBondCore receive the same instance.
 */
package com.avast.android.airbond.dagger;

import com.avast.android.airbond.internal.Crypto;
import dagger.internal.Factory;

public final class CryptoModule_ProvideCryptoFactory implements Factory<Crypto> {

    private final CryptoModule module;

    public CryptoModule_ProvideCryptoFactory(CryptoModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Crypto get() {
        Crypto provided = module.provideCrypto();
        // A null from provideCrypto throws a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Crypto> create(CryptoModule module) {
        return new CryptoModule_ProvideCryptoFactory(module);
    }
}
