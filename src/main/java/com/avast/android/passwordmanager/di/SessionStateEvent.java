/*
 * Immutable event that carries one enabled flag, set once at construction and read through
 * getEnabled.
 */
package com.avast.android.passwordmanager.di;

public final class SessionStateEvent {

    private final boolean enabled;

    public SessionStateEvent(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

}
