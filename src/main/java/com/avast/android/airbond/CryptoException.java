package com.avast.android.airbond;

import com.avast.android.passwordmanager.di.bjt;
import com.avast.android.passwordmanager.di.bjv;

/**
 * This [RuntimeException] occurs, when a cryptographic operation failed.
 */
public final class CryptoException extends RuntimeException {

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
        bjv.b(message, "message");
    }

    public CryptoException() {
        this(null, null, 3, null);
    }

    /**
     * Same mask rule as the other exceptions here: mask 3 gives "crypto operation failed" and
     * drops the cause.
     */
    public CryptoException(String message, Throwable cause, int mask, bjt marker) {
        this((mask & 1) != 0 ? "crypto operation failed" : message, (mask & 2) == 0 ? cause : null);
    }
}
