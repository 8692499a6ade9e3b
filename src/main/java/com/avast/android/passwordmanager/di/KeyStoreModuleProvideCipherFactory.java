/*
 * Each get() first asks keyStoreProvider for a KeyStore and then has the FingerprintModule look up
 * an AES/CBC/PKCS7Padding Cipher. In AppComponent that provider is an unwrapped factory, so every
 * cipher request also performs a fresh AndroidKeyStore lookup, and a failure there throws before
 * any cipher is made. A null cipher from the module becomes NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.inject.Provider;


public final class KeyStoreModuleProvideCipherFactory implements Factory<Cipher> {
  private final FingerprintModule keyStoreHelper;
  private final Provider<KeyStore> keyStoreProvider;

  @Override
  public Cipher get() {
    return provideCipher();
  }

  public KeyStoreModuleProvideCipherFactory(
      FingerprintModule keyStoreHelper, Provider<KeyStore> keyStoreProvider) {
    assert keyStoreHelper != null;
    this.keyStoreHelper = keyStoreHelper;
    assert keyStoreProvider != null;
    this.keyStoreProvider = keyStoreProvider;
  }

  public Cipher provideCipher() {
    Cipher cipher = keyStoreHelper.getCipher(keyStoreProvider.get());
    if (cipher == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cipher;
  }

  public static Factory<Cipher> create(
      FingerprintModule keyStoreHelper, Provider<KeyStore> keyStoreProvider) {
    return new KeyStoreModuleProvideCipherFactory(keyStoreHelper, keyStoreProvider);
  }
}
