/*
 * Adapts AppModule.createLockHelper to the injection Factory interface, and the module builds each
 * LockHelper around its stored context. The constructor's asserts guard against a null module only
 * when assertions are enabled.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class LockHelperFactory implements Factory<LockHelper> {
  private final AppModule module;

  public LockHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LockHelper get() {
    // A fresh LockHelper from createLockHelper on each get. A null result throws.
    LockHelper client = module.createLockHelper();
    if (client == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return client;
  }

  public static Factory<LockHelper> create(AppModule module) {
    return new LockHelperFactory(module);
  }
}
