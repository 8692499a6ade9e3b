/*
 * Supplies an AvastAccountConfig by passing the Context from contextProvider to
 * AccountModule.provideAccountConfig on every get, with no caching here. A null config is never
 * handed out: get throws NullPointerException instead.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.content.Context;

import com.avast.android.account.AvastAccountConfig;

import javax.inject.Provider;

public final class AccountConfigFactory implements Factory<AvastAccountConfig> {
  private final AccountModule module;
  private final Provider<Context> contextProvider;

  public AccountConfigFactory(AccountModule module, Provider<Context> contextProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null argument is stored
    // and fails only at the first get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AvastAccountConfig get() {
    AvastAccountConfig config = module.provideAccountConfig(contextProvider.get());
    if (config == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return config;
  }

  public static Factory<AvastAccountConfig> create(AccountModule module, Provider<Context> contextProvider) {
    return new AccountConfigFactory(module, contextProvider);
  }
}
