/*
 * Holds dependencies that the application component injects from inside the constructor; the
 * account manager is held as a Lazy, so it is obtained only when first requested.
 */
package com.avast.android.passwordmanager.di;

import dagger.Lazy;

import com.avast.android.passwordmanager.PasswordManagerApplication;

import com.avast.android.account.AvastAccountManager;

public class AccountInitializer {
    AppSettings2 settings;
    LoginController vault;
    AppSettings syncManager;
    RecordsRepository deviceManager;
    MainThreadBus eventBus;
    Lazy<AvastAccountManager> accountManagerProvider;

    public AccountInitializer() {
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    public void start() {
    }
}
