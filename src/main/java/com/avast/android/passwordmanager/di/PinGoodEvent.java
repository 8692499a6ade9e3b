/*
 * Carries a pin string fixed at construction, read through getPin.
 */
package com.avast.android.passwordmanager.di;

public class PinGoodEvent {
    private final String pin;

    public PinGoodEvent(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }
}
