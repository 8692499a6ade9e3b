/*
 * Supplies SyncManager by asking PamcoreModule.provideSyncManager on every get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class SyncManagerFactory implements Factory<SyncManager> {
  private final PamcoreModule module;

  public SyncManagerFactory(PamcoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SyncManager get() {
    SyncManager result = module.provideSyncManager();
    // A null from the module raises a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SyncManager> create(PamcoreModule module) {
    return new SyncManagerFactory(module);
  }
}
