package com.avast.android.passwordmanager.di;

/**
 * Log of the account library.
 */
public final class AccountLog {
    public static final CoreLogger logger = new CoreLogger("account");

    private AccountLog() {
    }
}
