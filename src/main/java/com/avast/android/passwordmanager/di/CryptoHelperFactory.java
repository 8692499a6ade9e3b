/*
 * Supplies an AutofillHelper by calling AppModule.createCryptoHelper on every get, which
 * constructs a new one without any context. A null result is rejected with NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class CryptoHelperFactory implements Factory<AutofillHelper> {
  private final AppModule module;

  public CryptoHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AutofillHelper get() {
    AutofillHelper helper = module.createCryptoHelper();
    if (helper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return helper;
  }

  public static Factory<AutofillHelper> create(AppModule module) {
    return new CryptoHelperFactory(module);
  }
}
