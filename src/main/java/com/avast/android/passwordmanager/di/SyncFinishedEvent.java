package com.avast.android.passwordmanager.di;

public class SyncFinishedEvent {
    private final boolean successful;
    private final boolean accessDenied;

    public SyncFinishedEvent(boolean successful, boolean accessDenied) {
        this.successful = successful;
        this.accessDenied = accessDenied;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public boolean getError() {
        return accessDenied;
    }

    public boolean isIdentityRemoved() {
        return accessDenied;
    }
}
