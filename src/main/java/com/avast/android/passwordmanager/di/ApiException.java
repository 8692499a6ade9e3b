/*
 * An IOException for API failures that can carry a message, a cause, or both.
 */
package com.avast.android.passwordmanager.di;

import java.io.IOException;

public class ApiException extends IOException {

    public ApiException(String s) {
        super(s);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

    /**
     * Takes the cause first and the message second, the reverse of the super constructor's order.
     */
    public ApiException(Throwable cause, String s) {
        super(s, cause);
    }
}
