/*
 * get() asks the FingerprintModule for an AES KeyGenerator from the AndroidKeyStore provider on
 * every call, so each call yields a new instance. The module catches NoSuchAlgorithmException and
 * NoSuchProviderException and returns null, which this factory turns into a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import javax.crypto.KeyGenerator;


public final class KeyStoreModuleProvideKeyGeneratorFactory implements Factory<KeyGenerator> {
  private final FingerprintModule keyStoreHelper;

  @Override
  public KeyGenerator get() {
    return provideKeyGenerator();
  }

  public KeyStoreModuleProvideKeyGeneratorFactory(FingerprintModule keyStoreHelper) {
    assert keyStoreHelper != null;
    this.keyStoreHelper = keyStoreHelper;
  }

  public KeyGenerator provideKeyGenerator() {
    KeyGenerator generator = keyStoreHelper.getKeyGenerator();
    if (generator == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return generator;
  }

  public static Factory<KeyGenerator> create(FingerprintModule keyStoreHelper) {
    return new KeyStoreModuleProvideKeyGeneratorFactory(keyStoreHelper);
  }
}
