/*
 * Wraps a CoreLogger for one sub-tag and checks every info, warning and error call against one
 * static disabled flag that all instances share. setLoggingDisabled must run before any logging
 * call. Until then the flag is null and each log method throws IllegalStateException.
 */
package com.avast.android.passwordmanager.di;

public class AppLogger {

    public static AppLogger coreLogger = new AppLogger("core");

    public static AppLogger pamcoreLogger = new AppLogger("pamcore");

    protected final CoreLogger logger;

    /**
     * Boxed so that null can mean "not yet set", which checkInitialized tests for.
     */
    private static Boolean loggingDisabled;

    public AppLogger(String subTag) {
        logger = new CoreLogger(getClass() + "." + subTag);
    }

    public static void setLoggingDisabled(boolean disabled) {
        loggingDisabled = disabled;
    }

    public void logInfo(String message) {
        checkInitialized();

        if (!loggingDisabled) {
            logger.info(message);
        }
    }

    public void logWarning(String message) {
        checkInitialized();

        if (!loggingDisabled) {
            logger.warn(message);
        }
    }

    public void logException(Throwable throwable, String message) {
        checkInitialized();

        if (!loggingDisabled) {
            logger.error(throwable, message);
        }
    }

    private void checkInitialized() {
        if (loggingDisabled == null) throw new IllegalStateException("init has to be called before logging!");
    }
}
