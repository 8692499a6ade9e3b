/*
 * Holds a boolean that the constructor sets; with no setter, it is only read afterwards.
 */
package com.avast.android.passwordmanager.di;

public class BooleanFlag {

    private boolean value = false;

    public BooleanFlag(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
