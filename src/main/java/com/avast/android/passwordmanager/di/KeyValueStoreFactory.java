/*
 * Supplies KeyValueStore via CoreModule; the shown module returns a new KeyValueStoreAdapter per
 * get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class KeyValueStoreFactory implements Factory<KeyValueStore> {
  private final CoreModule module;

  public KeyValueStoreFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public KeyValueStore get() {
    KeyValueStore result = module.provideKeyValueStore();
    // Null module results raise a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<KeyValueStore> create(CoreModule module) {
    return new KeyValueStoreFactory(module);
  }
}
