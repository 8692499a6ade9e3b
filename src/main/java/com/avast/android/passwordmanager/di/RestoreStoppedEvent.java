/*
 * Event carrying a single success flag, fixed at construction and read through isSuccessful.
 */
package com.avast.android.passwordmanager.di;

public class RestoreStoppedEvent {
    private final boolean successful;

    public RestoreStoppedEvent(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
