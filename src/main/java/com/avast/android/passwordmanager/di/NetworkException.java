/*
 * An IOException for network failures, with a message and an optional cause.
 */
package com.avast.android.passwordmanager.di;

import java.io.IOException;

public class NetworkException extends IOException {
    public NetworkException(String s) {
        super(s);
    }

    public NetworkException(String s, Throwable cause) {
        super(s, cause);
    }
}
