/*
 * Dagger Factory that returns the StringTransform from AppModule2.getCredentialsCache. It asks the
 * module again on every get() and turns a null result into an exception.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class CredentialsCacheProvider implements Factory<StringTransform> {
  private final AppModule2 module;

  public CredentialsCacheProvider(AppModule2 module) {
    // Java runs assert only when assertions are enabled, so otherwise a null module is stored and
    // fails at the first get() call instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public StringTransform get() {
    return provideCredentialsCache();
  }

  public StringTransform provideCredentialsCache() {
    StringTransform stringTransform = module.getCredentialsCache();
    if (stringTransform == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return stringTransform;
  }

  public static Factory<StringTransform> create(AppModule2 module) {
    return new CredentialsCacheProvider(module);
  }
}
