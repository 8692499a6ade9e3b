/*
 * Immutable pair of a timestamp and a count; BaseListFragment posts one with both values zero
 * after deleting the selected records.
 */
package com.avast.android.passwordmanager.di;

public class TimestampedCount {

    private long timestamp;
    private int count;

    public TimestampedCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }
}
