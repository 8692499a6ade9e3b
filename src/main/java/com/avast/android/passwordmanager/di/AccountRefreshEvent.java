/*
 * Event value holding one final flag, read through isEnabled.
 */
package com.avast.android.passwordmanager.di;

public class AccountRefreshEvent {
    private final boolean enabled;

    public AccountRefreshEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
