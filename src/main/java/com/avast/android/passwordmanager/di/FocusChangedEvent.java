/*
 * Event carrying one immutable focus flag, set at construction and read through isFocused().
 */
package com.avast.android.passwordmanager.di;

public class FocusChangedEvent {
    private final boolean focused;

    public FocusChangedEvent(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }
}
