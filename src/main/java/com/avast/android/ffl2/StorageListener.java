package com.avast.android.ffl2;

import android.content.ContentValues;

/**
 * Storage listener.
 */
public interface StorageListener {

    /**
     * Called when storage switches to account backed storage.
     *
     * @param appSettings Auth data passed on the switch.
     */
    void onSwitchToAccountBackedStorage(final ContentValues appSettings);
}
