/*
 * A destination for log output. Every level comes as a pair, with and without a Throwable, and
 * takes a tag plus a message with optional format arguments. AndroidLogSink and CoreLogger's
 * internal delegate implement it.
 */
package com.avast.android.passwordmanager.di;

public interface LogSink {

    void verbose(String tag, String message, Object... args);

    void verbose(String tag, Throwable t, String message, Object... args);

    void debug(String tag, String message, Object... args);

    void debug(String tag, Throwable t, String message, Object... args);

    void info(String tag, String message, Object... args);

    void info(String tag, Throwable t, String message, Object... args);

    void warn(String tag, String message, Object... args);

    void warn(String tag, Throwable t, String message, Object... args);

    void error(String tag, String message, Object... args);

    void error(String tag, Throwable t, String message, Object... args);

    void wtf(String tag, String message, Object... args);

    void wtf(String tag, Throwable t, String message, Object... args);

}
