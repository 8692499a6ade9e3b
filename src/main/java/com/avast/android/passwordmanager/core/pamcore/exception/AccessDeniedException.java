/*
 * Checked exception that carries only a message string passed to Exception.
 */
package com.avast.android.passwordmanager.core.pamcore.exception;

public class AccessDeniedException extends Exception {
    public AccessDeniedException(String reason) {
        super(reason);
    }
}
