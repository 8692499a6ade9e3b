/*
 * Provides the Crypto implementation as a new CastleCrypto on each call.
 */
package com.avast.android.airbond.dagger;

import com.avast.android.airbond.internal.Crypto;
import com.avast.android.airbond.internal.crypto.CastleCrypto;

public final class CryptoModule {

    public final Crypto provideCrypto() {
        return new CastleCrypto();
    }
}
