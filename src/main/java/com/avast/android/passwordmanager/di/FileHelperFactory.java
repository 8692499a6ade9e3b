/*
 * Supplies MarketIntentHelper instances by calling AppModule.createFileHelper on each get, which
 * constructs a new helper around the module's stored context. A null result is rejected with
 * NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class FileHelperFactory implements Factory<MarketIntentHelper> {
  private final AppModule module;

  public FileHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MarketIntentHelper get() {
    MarketIntentHelper helper = module.createFileHelper();
    if (helper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return helper;
  }

  public static Factory<MarketIntentHelper> create(AppModule module) {
    return new FileHelperFactory(module);
  }
}
