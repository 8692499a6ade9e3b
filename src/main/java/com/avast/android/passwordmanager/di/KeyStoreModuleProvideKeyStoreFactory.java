/*
 * get() has the FingerprintModule fetch an AndroidKeyStore KeyStore every time; the instance comes
 * back unloaded, since neither the module nor this factory calls load(). A KeyStoreException
 * inside the module arrives here as null and is rethrown as NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import java.security.KeyStore;


public final class KeyStoreModuleProvideKeyStoreFactory implements Factory<KeyStore> {
  private final FingerprintModule keyStoreHelper;

  @Override
  public KeyStore get() {
    return provideKeyStore();
  }

  public KeyStoreModuleProvideKeyStoreFactory(FingerprintModule keyStoreHelper) {
    assert keyStoreHelper != null;
    this.keyStoreHelper = keyStoreHelper;
  }

  public KeyStore provideKeyStore() {
    KeyStore store = keyStoreHelper.getKeyStore();
    if (store == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return store;
  }

  public static Factory<KeyStore> create(FingerprintModule keyStoreHelper) {
    return new KeyStoreModuleProvideKeyStoreFactory(keyStoreHelper);
  }
}
