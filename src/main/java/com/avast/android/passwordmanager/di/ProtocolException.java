/*
 * An IOException for protocol errors, carrying only a message.
 */
package com.avast.android.passwordmanager.di;

import java.io.IOException;

public class ProtocolException extends IOException{
    public ProtocolException(String message) {
        super(message);
    }
}
