/*
 * Unchecked exception, so callers need not declare it; carries only a message.
 */
package com.avast.android.passwordmanager.core.pamcore.exception;

public class IdentityNotCreatedException extends RuntimeException {
    public IdentityNotCreatedException(String reason) {
        super(reason);
    }
}
