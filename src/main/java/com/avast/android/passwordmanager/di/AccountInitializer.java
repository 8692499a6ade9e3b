package com.avast.android.passwordmanager.di;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.passwordmanager.di.bih;

public class AccountInitializer {
    AppSettings2 settings;
    LoginController vault;
    AppSettings syncManager;
    RecordsRepository deviceManager;
    MainThreadBus eventBus;
    bih<AvastAccountManager> accountManagerProvider;

    /**
     * Injects itself during construction, so every field is set once the constructor returns.
     */
    public AccountInitializer() {
        AppComponent.getInstance().inject(this);
    }

    public void start() {
    }
}
