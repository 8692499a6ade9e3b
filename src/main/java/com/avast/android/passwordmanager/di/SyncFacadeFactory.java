/*
 * Supplies SyncFacade via CoreModule; the shown module returns a new SyncFacadeImpl per get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class SyncFacadeFactory implements Factory<SyncFacade> {
  private final CoreModule module;

  public SyncFacadeFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SyncFacade get() {
    SyncFacade result = module.provideSyncFacade();
    // A null from the module raises a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SyncFacade> create(CoreModule module) {
    return new SyncFacadeFactory(module);
  }
}
