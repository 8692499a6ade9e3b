/*
 * Checked exception that carries only a message string passed to Exception.
 */
package com.avast.android.passwordmanager.core.pamcore.exception;

public class ItemNotFoundException extends Exception {
    public ItemNotFoundException(String reason) {
        super(reason);
    }
}
