/*
 * Immutable event carrying the failure message, fixed when the event is created.
 */
package com.avast.android.passwordmanager.di;

public class BackupFailedEvent {
    private final String message;

    public BackupFailedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
