/*
 * Supplies RecordsRepository via CoreModule; the shown module returns a new RecordsRepositoryImpl
 * on each get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class RecordsRepositoryFactory implements Factory<RecordsRepository> {
  private final CoreModule module;

  public RecordsRepositoryFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecordsRepository get() {
    RecordsRepository result = module.provideRecordsRepository();
    // A null from the module raises a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RecordsRepository> create(CoreModule module) {
    return new RecordsRepositoryFactory(module);
  }
}
