/*
 * Immutable event holding an email and a password, plus whether the action is a login; all three
 * are fixed by the constructor.
 */
package com.avast.android.passwordmanager.di;

public class EmailLoginClickedEvent {
    private final boolean login;
    private final String email;
    private final String password;

    public EmailLoginClickedEvent(boolean login, String email, String password) {
        this.login = login;
        this.email = email;
        this.password = password;
    }

    public boolean isLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
