/*
 * Provides the shared logger tagged "feedback", which StreamBackTask uses.
 */
package com.avast.android.passwordmanager.di;

public class Feedback {

    /**
     * Its tag passes CoreLogger's non-empty check. Output appears only once sinks are added
     * through CoreLogger.addLogger.
     */
    public static final CoreLogger log = new CoreLogger("feedback");

}
