package com.avast.android.passwordmanager.di;

/**
 * Shared logger named "retry" for retry scheduling and retry-job messages.
 */
public class RetryLog {

    /**
     * Logger for request retries
     */
    public static final CoreLogger log = new CoreLogger("retry");

}
