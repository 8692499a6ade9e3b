/*
 * Checked exception for a failed signature check; unlike the two unchecked exceptions here it has
 * no message null check and no default text.
 */
package com.avast.android.airbond;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * This [Exception] occurs, when a signature verification fails.
 */
public final class SignatureVerificationException extends Exception {

    public SignatureVerificationException(String message, Throwable cause) {
        super(message, cause);
    }

    public SignatureVerificationException() {
        this(null, null, 3, null);
    }

    public SignatureVerificationException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // With mask 3, as the no-argument constructor passes, both message and cause end up null.
        this((mask & 1) != 0 ? (String) null : message, (mask & 2) == 0 ? cause : null);
    }
}
