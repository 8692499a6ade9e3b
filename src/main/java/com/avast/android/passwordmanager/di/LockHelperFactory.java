package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class LockHelperFactory implements Factory<TranslationClient> {
  private final AppModule module;

  public LockHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TranslationClient get() {
    // A fresh TranslationClient from createLockHelper on each get. A null result throws.
    TranslationClient client = module.createLockHelper();
    if (client == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return client;
  }

  public static Factory<TranslationClient> create(AppModule module) {
    return new LockHelperFactory(module);
  }
}
