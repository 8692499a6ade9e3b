/*
 * Returns the CryptoStore passed to DatabaseModule2's constructor, the same object on every get.
 * If the module was built with a null store, each get throws NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class CryptoStoreFactory implements Factory<CryptoStore> {
  private final DatabaseModule2 module;

  public CryptoStoreFactory(DatabaseModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CryptoStore get() {
    CryptoStore provider = module.getCryptoStore();
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static Factory<CryptoStore> create(DatabaseModule2 module) {
    return new CryptoStoreFactory(module);
  }
}
