package com.avast.android.passwordmanager.di;

/**
 * Implemented by screens that handle a request to remove a device.
 */
public interface Refreshable {
    void onRemoveDeviceRequested();
}
