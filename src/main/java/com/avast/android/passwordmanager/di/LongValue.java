/*
 * Wraps a single long field that is read through getValue.
 */
package com.avast.android.passwordmanager.di;

public class LongValue {

    private long value;

    public long getValue()
    {
        return this.value;
    }
}
