/*
 * Answers alternative-domain lookups for a package name by passing them to the app database
 * helper. injectDependencies must run first, because databaseHelper is only filled in by the app
 * component's injection.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.database.AppDatabaseHelper;

import java.util.List;

public class AlternativeDomainProvider implements AlternativeDomainsProvider {

    AppDatabaseHelper databaseHelper;

    public void injectDependencies() {
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public List<String> getAlternativeDomains(String packageName) {
        return databaseHelper.getAlternativeDomains(packageName);
    }
}
