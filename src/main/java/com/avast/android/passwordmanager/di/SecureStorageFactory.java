/*
 * Exposes the PasswordStorage held by DatabaseModule2 to injection, so every consumer of this
 * factory shares the one object passed to that module's constructor. The static create and the
 * public constructor build equivalent factories.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class SecureStorageFactory implements Factory<PasswordStorage> {
  private final DatabaseModule2 module;

  public SecureStorageFactory(DatabaseModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PasswordStorage get() {
    // Returns the PasswordStorage given to DatabaseModule2 each time. A null store throws here.
    PasswordStorage store = module.getSecureStorage();
    if (store == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return store;
  }

  public static Factory<PasswordStorage> create(DatabaseModule2 module) {
    return new SecureStorageFactory(module);
  }
}
