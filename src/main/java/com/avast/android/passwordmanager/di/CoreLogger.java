/*
 * Serves as a tagged logging front end. Every instance forwards calls with its tag to one static
 * delegate. The delegate passes each call to every LogSink registered through addLogger, in the
 * order they were added. When no sink has been added, logging calls do nothing. Sinks are shared
 * by all instances, so registering one affects every logger.
 */
package com.avast.android.passwordmanager.di;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CoreLogger {

    /**
     * Used by the no-argument constructor.
     */
    private static String defaultTag = "Alf";
    /**
     * CopyOnWriteArrayList lets addLogger run while other threads are iterating over the sinks for
     * a message. The list accepts duplicates, so a sink added twice receives each message twice.
     */
    static final List<LogSink> loggers = new CopyOnWriteArrayList<LogSink>();
    private final String tag;

    public CoreLogger() {
        this(defaultTag);
    }

    public CoreLogger(String tag) {
        // A null or empty tag throws IllegalArgumentException, so every instance has a usable tag.
        LogUtils.checkTag(tag);
        this.tag = tag;
    }

    public void verbose(String message, Object... args) {
        // Formatting is left to each sink; the raw message and arguments are passed on unchanged.
        delegate.verbose(tag, message, args);
    }

    public void verbose(Throwable t, String message, Object... args) {
        delegate.verbose(tag, t, message, args);
    }

    public void debug(String message, Object... args) {
        delegate.debug(tag, message, args);
    }

    public void debug(Throwable t, String message, Object... args) {
        delegate.debug(tag, t, message, args);
    }

    public void info(String message, Object... args) {
        delegate.info(tag, message, args);
    }

    public void info(Throwable t, String message, Object... args) {
        delegate.info(tag, t, message, args);
    }

    public void warn(String message, Object... args) {
        delegate.warn(tag, message, args);
    }

    public void warn(Throwable t, String message, Object... args) {
        delegate.warn(tag, t, message, args);
    }

    public void error(String message, Object... args) {
        delegate.error(tag, message, args);
    }

    public void error(Throwable t, String message, Object... args) {
        delegate.error(tag, t, message, args);
    }

    public void wtf(String message, Object... args) {
        delegate.wtf(tag, message, args);
    }

    public void wtf(Throwable t, String message, Object... args) {
        delegate.wtf(tag, t, message, args);
    }

    /**
     * Adds a log sink that the Logger will log to
     */
    public static void addLogger(LogSink logSink) {
        if (logSink == null) {
            throw new NullPointerException("logger == null");
        }
        // Adding the delegate to its own list would make every call loop back into itself without
        // end.
        if (logSink == delegate) {
            throw new IllegalArgumentException("Cannot core addLogger into itself.");
        }

        loggers.add(logSink);
    }

    /**
     * Implements LogSink by fanning each call out to the registered sinks.
     */
    private static final LogSink delegate = new LogSink() {

        @Override
        public void verbose(String tag, String message, Object... args) {
            // The size is read once per call, so a sink added during this loop first receives the
            // next message. Indexes below that size stay valid because the list only grows through
            // addLogger.
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).verbose(tag, message, args);
            }
        }

        public void verbose(String tag, Throwable t, String message, Object... args) {
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).verbose(tag, t, message, args);
            }
        }

        public void debug(String tag, String message, Object... args) {
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).debug(tag, message, args);
            }
        }

        public void debug(String tag, Throwable t, String message, Object... args) {
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).debug(tag, t, message, args);
            }
        }

        public void info(String tag, String message, Object... args) {
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).info(tag, message, args);
            }
        }

        public void info(String tag, Throwable t, String message, Object... args) {
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).info(tag, t, message, args);
            }
        }

        public void warn(String tag, String message, Object... args) {
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).warn(tag, message, args);
            }
        }

        public void warn(String tag, Throwable t, String message, Object... args) {
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).warn(tag, t, message, args);
            }
        }

        public void error(String tag, String message, Object... args) {
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).error(tag, message, args);
            }
        }

        public void error(String tag, Throwable t, String message, Object... args) {
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).error(tag, t, message, args);
            }
        }

        public void wtf(String tag, String message, Object... args) {
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).wtf(tag, message, args);
            }
        }

        public void wtf(String tag, Throwable t, String message, Object... args) {
            for (int i = 0, size = loggers.size(); i < size; i++) {
                loggers.get(i).wtf(tag, t, message, args);
            }
        }
    };

}
