package com.avast.android.passwordmanager.di;

/**
 * Clock abstraction, so callers can use an adjusted time such as OffsetClock.
 */
public interface TimeProvider {

    /**
     * @return the current time, use to substitute {@link System#currentTimeMillis()}
     */
    long currentTime();
}
