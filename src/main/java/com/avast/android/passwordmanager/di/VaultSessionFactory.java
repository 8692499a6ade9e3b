/*
 * Supplies VaultSession by asking PamcoreModule.provideVaultSession on every get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class VaultSessionFactory implements Factory<VaultSession> {
  private final PamcoreModule module;

  public VaultSessionFactory(PamcoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VaultSession get() {
    VaultSession result = module.provideVaultSession();
    // A null from the module raises a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<VaultSession> create(PamcoreModule module) {
    return new VaultSessionFactory(module);
  }
}
