package com.avast.android.airbond;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * This [RuntimeException] occurs, when a method provided by [AirBond] cannot be executed.
 */
public final class AirBondNotReadyException extends RuntimeException {

    /**
     * The message is passed through Intrinsics.checkParameterIsNotNull; the cause may be null.
     */
    public AirBondNotReadyException(String message, Throwable cause) {
        super(message, cause);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    public AirBondNotReadyException() {
        this(null, null, 3, null);
    }

    /**
     * Bit 1 of mask selects the default message and bit 2 drops the cause, so mask 3 gives
     * "AirBond isn't ready yet" with no cause.
     */
    public AirBondNotReadyException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "AirBond isn't ready yet" : message, (mask & 2) == 0 ? cause : null);
    }
}
