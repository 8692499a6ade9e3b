/*
 * Dagger factory that builds credential storage by passing the provided context to the module's
 * provide method on every get call. A null result is rejected with NullPointerException, so the
 * failure shows up at the injection site.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class CredentialStorageProviderFactory implements Factory<CredentialStorage> {
  private final AppModule3 module;

  private final Provider<Context> contextProvider;

  public CredentialStorageProviderFactory(AppModule3 module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CredentialStorage get() {
    CredentialStorage provided = module.provideCredentialStorage(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CredentialStorage> create(
      AppModule3 module, Provider<Context> contextProvider) {
    return new CredentialStorageProviderFactory(module, contextProvider);
  }
}
