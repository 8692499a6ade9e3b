package com.avast.android.passwordmanager.di;

/**
 * Log of the Shepherd (remote configuration) library.
 */
public final class ShepherdLog {
    private static final CoreLogger logger = new CoreLogger("Shepherd");

    private ShepherdLog() {
    }

    public static void info(String message) {
        logger.info(message);
    }

    public static void debug(String tag, String message) {
        new CoreLogger(tag).debug(message);
    }
}
