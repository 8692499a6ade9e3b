package com.avast.android.passwordmanager.di;

/**
 * Callback run when the retry job for its tag fires; returning true resets the attempt counter.
 */
public interface RetryCallback {

    /**
     * The job's result does not depend on this value; it always reports success.
     */
    boolean shouldRetry();

}
