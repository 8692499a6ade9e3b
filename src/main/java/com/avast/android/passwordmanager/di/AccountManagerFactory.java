/*
 * Hands out the manager from AccountModule.provideAccountManager, which ignores the Context it is
 * given and returns AvastAccountManager.getInstance(). A null manager becomes a
 * NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.content.Context;

import com.avast.android.account.AvastAccountManager;

import javax.inject.Provider;

public final class AccountManagerFactory implements Factory<AvastAccountManager> {
  private final AccountModule module;
  private final Provider<Context> contextProvider;

  public AccountManagerFactory(AccountModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AvastAccountManager get() {
    // contextProvider.get() runs before the module call even though the module never reads the
    // value, so a failing Context provider still stops this get.
    AvastAccountManager manager = module.provideAccountManager(contextProvider.get());
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public static Factory<AvastAccountManager> create(AccountModule module, Provider<Context> contextProvider) {
    return new AccountManagerFactory(module, contextProvider);
  }
}
