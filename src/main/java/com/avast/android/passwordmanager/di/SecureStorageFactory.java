package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class SecureStorageFactory implements Factory<DomainStore> {
  private final DatabaseModule2 module;

  public SecureStorageFactory(DatabaseModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DomainStore get() {
    // Returns the DomainStore given to DatabaseModule2 each time. A null store throws here.
    DomainStore store = module.getSecureStorage();
    if (store == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return store;
  }

  public static Factory<DomainStore> create(DatabaseModule2 module) {
    return new SecureStorageFactory(module);
  }
}
