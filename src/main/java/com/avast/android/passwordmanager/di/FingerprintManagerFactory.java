/*
 * Supplies the FingerprintManager returned by FingerprintModule.getFingerprintManager on every
 * get, without caching it here. A null from the module is not passed on: get throws
 * NullPointerException, so callers never receive a null manager.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.hardware.fingerprint.FingerprintManager;


public final class FingerprintManagerFactory implements Factory<FingerprintManager> {
  private final FingerprintModule module;

  public FingerprintManagerFactory(FingerprintModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FingerprintManager get() {
    FingerprintManager manager = module.getFingerprintManager();
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public static Factory<FingerprintManager> create(FingerprintModule module) {
    return new FingerprintManagerFactory(module);
  }
}
