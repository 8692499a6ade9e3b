/*
 * Writes log messages to the Android log, dropping any whose priority is below a minimum level
 * (warnings and above unless another level is given). Each public level method formats the
 * message, then hands it to log(). log() filters by level, adds a stack trace when a throwable is
 * given, and shortens the tag through a cache in front of LogUtils.shortenTag. It then prints the
 * text directly, or through logChunked() when the text is 4000 characters or longer.
 */
package com.avast.android.passwordmanager.di;

import android.support.v4.util.LruCache;

import android.util.Log;

/**
 * Log sink writing to the Android log.
 */
public class AndroidLogSink implements LogSink {

    /**
     * Compared against Android priority constants such as Log.VERBOSE and Log.ASSERT; any level
     * numerically below this one is dropped.
     */
    private int minLevel = Log.WARN;
    private boolean shortenTags = true;
    /**
     * Maps each full tag to its shortened form so that shortenTag is not recomputed on every call;
     * it holds up to 1024 entries.
     */
    private LruCache<String, String> tagCache = new LruCache<String, String>(1024);

    /**
     * Create a logger with warnings and higher levels enabled.
     */
    public AndroidLogSink() {
    }

    /**
     * Create a logger with messages of the given and higher levels enabled.
     *
     * @param minLevel min level and higher log levels to enable logging for
     */
    public AndroidLogSink(int minLevel) {
        this();
        // this() runs no extra code, and the field initializers run either way, so only minLevel
        // differs from the default constructor.
        this.minLevel = minLevel;
    }

    private static String formatMessage(String message, Object... args) {
        // With no arguments the message is used unchanged, so a literal '%' in a plain message is
        // not treated as a format specifier.
        if (args.length != 0) {
            message = String.format(message, args);
        }
        return message;
    }

    public void verbose(String tag, String message, Object... args) {
        log(Log.VERBOSE, tag, formatMessage(message, args), null);
    }

    public void verbose(String tag, Throwable t, String message, Object... args) {
        log(Log.VERBOSE, tag, formatMessage(message, args), t);
    }

    public void debug(String tag, String message, Object... args) {
        log(Log.DEBUG, tag, formatMessage(message, args), null);
    }

    public void debug(String tag, Throwable t, String message, Object... args) {
        log(Log.DEBUG, tag, formatMessage(message, args), t);
    }

    public void info(String tag, String message, Object... args) {
        log(Log.INFO, tag, formatMessage(message, args), null);
    }

    public void info(String tag, Throwable t, String message, Object... args) {
        log(Log.INFO, tag, formatMessage(message, args), t);
    }

    public void warn(String tag, String message, Object... args) {
        log(Log.WARN, tag, formatMessage(message, args), null);
    }

    public void warn(String tag, Throwable t, String message, Object... args) {
        log(Log.WARN, tag, formatMessage(message, args), t);
    }

    public void error(String tag, String message, Object... args) {
        log(Log.ERROR, tag, formatMessage(message, args), null);
    }

    public void error(String tag, Throwable t, String message, Object... args) {
        log(Log.ERROR, tag, formatMessage(message, args), t);
    }

    public void wtf(String tag, String message, Object... args) {
        log(Log.ASSERT, tag, formatMessage(message, args), null);
    }

    public void wtf(String tag, Throwable t, String message, Object... args) {
        log(Log.ASSERT, tag, formatMessage(message, args), t);
    }

    private void log(int level, String tag, String message, Throwable t) {
        // Checked first, so filtered messages never pay for stack trace building or tag
        // shortening.
        if (level < minLevel) {
            return;
        }

        // An empty message with no throwable logs nothing; with a throwable, the stack trace alone
        // becomes the message.
        if (message == null || message.length() == 0) {
            if (t == null) {
                return;
            }
            message = Log.getStackTraceString(t);
        }
        else if (t != null) {
            message += '\n' + Log.getStackTraceString(t);
        }
        String shortTag = tagFor(tag);
        // Text of 3999 characters or fewer goes out in one call; anything longer is split.
        if (message.length() < 4000) {
            Log.println(level, shortTag, message);
        }
        else {
            logChunked(level, shortTag, message);
        }
    }

    /**
     * Prints the text one line at a time and drops the newline characters. A line longer than 4000
     * characters is cut into pieces: for example, a 9000-character line prints as 4000, 4000 and
     * 1000 characters.
     */
    private void logChunked(int level, String shortTag, String msg) {
        int step = 4000;
        int i = 0, len = msg.length();
        while (i < len) {
            int lastLinebreak = msg.indexOf('\n', i);
            if (lastLinebreak == -1) {
                lastLinebreak = len;
            }

            while (true) {
                // Ends the piece at the line break or 4000 characters past i, whichever comes
                // first.
                int next = Math.min(lastLinebreak, i + step);
                String part = msg.substring(i, next);
                Log.println(level, shortTag, part);
                if (next >= lastLinebreak) {
                    break;
                }
                else {
                    i = next;
                }
            }
            // Moves past the newline. Two newlines in a row therefore print an empty line:
            // "a\n\nb" prints "a", "" and "b".
            i = lastLinebreak + 1;
        }
    }

    private String tagFor(String fullTag) {
        String shortTag;
        if (shortenTags) {
            shortTag = tagCache.get(fullTag);
            // On first use get returns null, which counts as a miss; an empty cached value is also
            // recomputed.
            if (LogUtils.isEmpty(shortTag)) {
                // 23 is the tag length limit on Android.
                shortTag = LogUtils.shortenTag(fullTag, 23 /* length limit on Android */);
                tagCache.put(fullTag, shortTag);
            }
        }
        else {
            shortTag = fullTag;
        }
        return shortTag;
    }

}
