/*
 * Carries a password string, fixed at construction and read back through getPassword.
 */
package com.avast.android.passwordmanager.di;

public class PasswordSetEvent {
    private final String password;

    public PasswordSetEvent(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
