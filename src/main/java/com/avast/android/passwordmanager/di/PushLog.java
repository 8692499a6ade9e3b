package com.avast.android.passwordmanager.di;

/**
 * Shared logger named "push" for push registration messages.
 */
public class PushLog {

    /**
     * Logger for push messages
     */
    public static final CoreLogger log = new CoreLogger("push");

}
