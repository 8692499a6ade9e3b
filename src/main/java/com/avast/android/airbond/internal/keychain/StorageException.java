/*
 * Checked exception for keychain storage failures, which Keychain throws without declaring it.
 */
package com.avast.android.airbond.internal.keychain;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StorageException extends Exception
{

    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }

    // Bit 1 of defaults drops the message, bit 2 drops the cause.
    public StorageException(String message, Throwable cause, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? (String) null : message, (defaults & 2) != 0 ? (Throwable) null : cause);
    }

    public StorageException() {
        // Passing 3 sets both bits, so this exception has neither a message nor a cause.
        this(null, null, 3, null);
    }

}
