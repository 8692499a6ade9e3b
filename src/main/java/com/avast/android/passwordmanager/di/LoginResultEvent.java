/*
 * Event VaultSession posts with the login outcome, but only when the session was not already
 * logged in.
 */
package com.avast.android.passwordmanager.di;

public final class LoginResultEvent {

    private final boolean loggedIn;

    public LoginResultEvent(final boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

}
