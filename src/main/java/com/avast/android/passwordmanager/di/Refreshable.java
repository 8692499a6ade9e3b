package com.avast.android.passwordmanager.di;

/**
 * Implemented by screens that handle a request to stop syncing this device.
 */
public interface Refreshable {
    void onStopSyncRequested();
}
