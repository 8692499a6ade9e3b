/*
 * An IOException that can wrap another Throwable as its cause, with or without a message.
 */
package com.avast.android.passwordmanager.di;

import java.io.IOException;

public class WrappedIOException extends IOException {

    public WrappedIOException(String message) {
        super(message);
    }

    public WrappedIOException(Throwable throwable) {
        // The no-argument super leaves the cause unset, so initCause may be called here once;
        // getMessage() then returns null.
        initCause(throwable);
    }

    public WrappedIOException(Throwable throwable, String message) {
        super(message);
        initCause(throwable);
    }
}
