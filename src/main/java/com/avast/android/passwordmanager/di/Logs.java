package com.avast.android.passwordmanager.di;

/**
 * Logs of the usage telemetry (Burger) client.
 */
public final class Logs {
    public static final CoreLogger logger = new CoreLogger("burger");
    public static final CoreLogger thresholdLogger = new CoreLogger("burger-threshold");

    private Logs() {
    }
}
