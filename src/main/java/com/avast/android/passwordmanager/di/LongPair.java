/*
 * Immutable pair of longs, fixed at construction and exposed only through getters.
 */
package com.avast.android.passwordmanager.di;

public class LongPair {

    private long        first;
    private long        second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public long getSecond() {
        return second;
    }

    public long getFirst() {
        return first;
    }
}
