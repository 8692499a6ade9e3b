package com.avast.android.ffl2.util;

import com.avast.android.passwordmanager.di.Logger2;

/**
 * Sends the FFL client's log to {@link LH#ffl2}.
 */
public class LoggingProviderImpl implements Logger2 {

    @Override
    public void debug(String message, Object... params) {
        LH.ffl2.debug(message, params);
    }

    @Override
    public void info(String message, Object... params) {
        LH.ffl2.info(message, params);
    }

    @Override
    public void info(String message, Throwable e) {
        LH.ffl2.info(e, message);
    }

    @Override
    public void warn(String message, Object... params) {
        LH.ffl2.warn(message, params);
    }

    @Override
    public void warn(String message, Throwable e) {
        LH.ffl2.warn(e, message);
    }
}
