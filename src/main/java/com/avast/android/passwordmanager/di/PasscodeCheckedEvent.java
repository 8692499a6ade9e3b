/*
 * Carries a passcode string, fixed at construction and read back through getPasscode.
 */
package com.avast.android.passwordmanager.di;

public class PasscodeCheckedEvent {
    private final String passcode;

    public PasscodeCheckedEvent(String passcode) {
        this.passcode = passcode;
    }

    public String getPasscode() {
        return passcode;
    }
}
