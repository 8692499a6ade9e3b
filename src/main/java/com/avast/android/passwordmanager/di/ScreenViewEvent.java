/*
 * Event carrying the Class object of a screen, stored as given and not checked for null.
 */
package com.avast.android.passwordmanager.di;

public class ScreenViewEvent {
    private final Class<?> screen;

    public ScreenViewEvent(Class<?> screen) {
        this.screen = screen;
    }

    public Class<?> getScreen() {
        return screen;
    }
}
