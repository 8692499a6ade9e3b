/*
 * Unchecked exception for a failed cryptographic operation; the no-argument form goes through the
 * mask constructor to get its default text.
 */
package com.avast.android.airbond;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * This [RuntimeException] occurs, when a cryptographic operation failed.
 */
public final class CryptoException extends RuntimeException {

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    public CryptoException() {
        this(null, null, 3, null);
    }

    /**
     * Bit 1 of mask picks the default message and bit 2 drops the cause, so mask 3 gives "crypto
     * operation failed" with a null cause.
     */
    public CryptoException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "crypto operation failed" : message, (mask & 2) == 0 ? cause : null);
    }
}
