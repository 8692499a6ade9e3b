package com.avast.android.passwordmanager.di;

/**
 * Wraps one boolean, set only by the constructor; there is no setter.
 */
public class BooleanFlag2 {

    private boolean flag;

    public BooleanFlag2(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
