/*
 * Immutable event holding one flag fixed at construction; isExpanded and isEnabled both return it.
 */
package com.avast.android.passwordmanager.di;

public class AppBarOffsetEvent {
    private final boolean expanded;

    public AppBarOffsetEvent(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isEnabled() {
        return expanded;
    }
}
