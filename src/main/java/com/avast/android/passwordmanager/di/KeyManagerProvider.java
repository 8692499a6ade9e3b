/*
 * Dagger Factory for the FingerprintCipherProvider from AppModule2.getKeyManager, a getter marked
 * TargetApi(23). This factory adds no API-level guard of its own and rejects a null result.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class KeyManagerProvider implements Factory<FingerprintCipherProvider> {
  private final AppModule2 module;

  public KeyManagerProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FingerprintCipherProvider get() {
    return provideKeyManager();
  }

  public FingerprintCipherProvider provideKeyManager() {
    // This calls the TargetApi(23) getter directly, so whatever PasswordManager.getPasswordStore
    // does runs on every device that calls get().
    FingerprintCipherProvider cipherProvider = module.getKeyManager();
    if (cipherProvider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cipherProvider;
  }

  public static Factory<FingerprintCipherProvider> create(AppModule2 module) {
    return new KeyManagerProvider(module);
  }
}
