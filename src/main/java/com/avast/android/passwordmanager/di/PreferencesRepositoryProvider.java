/*
 * Dagger Factory that returns the SyncFacade from AppModule2.getPreferencesRepository. It fetches
 * it on each get() and throws if it is null.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class PreferencesRepositoryProvider implements Factory<SyncFacade> {
  private final AppModule2 module;

  public PreferencesRepositoryProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SyncFacade get() {
    return providePreferencesRepository();
  }

  public SyncFacade providePreferencesRepository() {
    SyncFacade syncFacade = module.getPreferencesRepository();
    if (syncFacade == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return syncFacade;
  }

  /**
   * This returns a new factory on every call. Nothing here caches either the factory or the
   * SyncFacade it yields.
   */
  public static Factory<SyncFacade> create(AppModule2 module) {
    return new PreferencesRepositoryProvider(module);
  }
}
