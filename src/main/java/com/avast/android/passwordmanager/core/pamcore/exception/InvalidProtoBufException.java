/*
 * Checked exception built either from a message or by wrapping an underlying cause.
 */
package com.avast.android.passwordmanager.core.pamcore.exception;

public class InvalidProtoBufException extends Exception {
    public InvalidProtoBufException(String reason) {
        super(reason);
    }

    public InvalidProtoBufException(Throwable cause) {
        super(cause);
    }
}
