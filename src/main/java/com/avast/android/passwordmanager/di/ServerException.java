/*
 * An IOException for server-side errors, carrying only a message.
 */
package com.avast.android.passwordmanager.di;

import java.io.IOException;

public class ServerException extends IOException {

    public ServerException(String s) {
        super(s);
    }
}
