/*
 * Supplies the system time shifted by a fixed offset in milliseconds.
 */
package com.avast.android.passwordmanager.di;

public class OffsetClock implements TimeProvider {

    private final long offset;

    public OffsetClock(long offset) {
        this.offset = offset;
    }

    @Override
    public long currentTime() {
        return System.currentTimeMillis() + offset;
    }


    /**
     * Ignores the offset. For example, a deadline 5000 ms past the current system time returns
     * 5000, and past deadlines give negative values.
     */
    public static long remainingMillis(long millis) {
        return millis - System.currentTimeMillis();
    }
}
