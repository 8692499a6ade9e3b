package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

/**
 * Each get() calls the module again and so returns a new RecordsManager. A null from the module
 * throws NullPointerException at get().
 */
public final class PamcoreModuleProvideRecordsManagerFactory implements Factory<RecordsManager> {
  private final PamcoreModule module;

  @Override public RecordsManager get() {
    return provideRecordsManager();
  }

  public PamcoreModuleProvideRecordsManagerFactory(PamcoreModule module) {  
    assert module != null;
    this.module = module;
  }

  public RecordsManager provideRecordsManager() {  
    RecordsManager provided = module.provideRecordsManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RecordsManager> create(PamcoreModule module) {  
    return new PamcoreModuleProvideRecordsManagerFactory(module);
  }
}
