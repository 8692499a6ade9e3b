/*
 * Event carrying one flag that is true when the screen is off and false otherwise.
 */
package com.avast.android.passwordmanager.di;

public class ScreenStateEvent {
    private final boolean screenOff;

    public ScreenStateEvent(boolean screenOff) {
        this.screenOff = screenOff;
    }

    public boolean isScreenOff() {
        return screenOff;
    }
}
