/*
 * Supplies AppSettings2 by passing the Context from contextProvider into
 * AppModule.createThemeHelper on every get, so the settings use that provided Context rather than
 * the module's stored one. Each call builds a new AppSettings2, and a null result becomes a
 * NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ThemeHelperFactory implements Factory<AppSettings2> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ThemeHelperFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettings2 get() {
    AppSettings2 settings = module.createThemeHelper(contextProvider.get());
    if (settings == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return settings;
  }

  public static Factory<AppSettings2> create(AppModule module, Provider<Context> contextProvider) {
    return new ThemeHelperFactory(module, contextProvider);
  }
}
