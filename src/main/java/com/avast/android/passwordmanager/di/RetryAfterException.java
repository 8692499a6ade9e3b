/*
 * An IOException carrying a retryAfter value and no message.
 */
package com.avast.android.passwordmanager.di;

import java.io.IOException;

public class RetryAfterException extends IOException {

    private final long retryAfter;


    public RetryAfterException(long retryAfter) {
        this.retryAfter = retryAfter;
    }


    public long getRetryAfter() {
        return retryAfter;
    }

}
