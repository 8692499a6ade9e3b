/*
 * Checked exception that carries only a message string passed to Exception.
 */
package com.avast.android.passwordmanager.core.pamcore.exception;

public class FflException extends Exception {
    public FflException(String reason) {
        super(reason);
    }
}
