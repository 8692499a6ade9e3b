/*
 * Dagger factory in which each get call builds a new AccountPreferences. It reads the Context from
 * the provider at call time, not when the factory is constructed.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class AccountPreferencesFactory implements Factory<AccountPreferences> {
    private final Provider<Context> contextProvider;

    @Override
    public AccountPreferences get() {
        return createAccountPreferences();
    }

    public AccountPreferencesFactory(Provider<Context> contextProvider) {
        // This check runs only when Java assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public AccountPreferences createAccountPreferences() {
        return new AccountPreferences(
                contextProvider.get());
    }

    public static Factory<AccountPreferences> create(Provider<Context> contextProvider) {
        return new AccountPreferencesFactory(contextProvider);
    }
}
