/*
 * An IOException for storage failures, carrying only a message.
 */
package com.avast.android.passwordmanager.di;

import java.io.IOException;

public class StorageException2 extends IOException {

    public StorageException2(String message) {
        super(message);
    }

}
