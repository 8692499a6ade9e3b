/*
 * Carries an int type set at construction; getType and getPasscodeType both return that same
 * value.
 */
package com.avast.android.passwordmanager.di;

public class PasswordSwitchTypeEvent {
    private final int type;

    public PasswordSwitchTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getPasscodeType() {
        return type;
    }
}
