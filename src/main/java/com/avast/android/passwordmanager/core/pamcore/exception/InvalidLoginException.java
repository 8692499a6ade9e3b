/*
 * Checked exception that carries only a message string passed to Exception.
 */
package com.avast.android.passwordmanager.core.pamcore.exception;

public class InvalidLoginException extends Exception {
    public InvalidLoginException(String reason) {
        super(reason);
    }
}
