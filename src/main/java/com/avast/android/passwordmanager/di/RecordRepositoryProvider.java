/*
 * Dagger Factory for the RecordsRepository that AppModule2.getRecordRepository returns. It asks
 * the module on every get() and refuses a null result.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class RecordRepositoryProvider implements Factory<RecordsRepository> {
  private final AppModule2 module;

  public RecordRepositoryProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecordsRepository get() {
    // get() is the Factory entry point and takes exactly the same path as
    // provideRecordRepository(), including the null check.
    return provideRecordRepository();
  }

  public RecordsRepository provideRecordRepository() {
    RecordsRepository recordsRepository = module.getRecordRepository();
    if (recordsRepository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return recordsRepository;
  }

  public static Factory<RecordsRepository> create(AppModule2 module) {
    return new RecordRepositoryProvider(module);
  }
}
