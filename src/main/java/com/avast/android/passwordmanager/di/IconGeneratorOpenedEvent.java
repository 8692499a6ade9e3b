/*
 * Event holding one opened flag, fixed at construction and never changed afterward.
 */
package com.avast.android.passwordmanager.di;

public class IconGeneratorOpenedEvent {
    private final boolean opened;

    public IconGeneratorOpenedEvent(boolean opened) {
        this.opened = opened;
    }
}
