/*
 * get() delegates to provideDatabaseHelper, which reads the provider the DatabaseModule stored and
 * returns that same object on every call, never a new one. The constructor's assert catches a null
 * module only when assertions are enabled.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class DatabaseModuleProvideDatabaseHelperFactory implements Factory<AlternativeDomainsProvider> {
  private final DatabaseModule module;

  @Override public AlternativeDomainsProvider get() {
    return provideDatabaseHelper();
  }

  public DatabaseModuleProvideDatabaseHelperFactory(DatabaseModule module) {  
    assert module != null;
    this.module = module;
  }

  public AlternativeDomainsProvider provideDatabaseHelper() {  
    AlternativeDomainsProvider provided = module.getDatabaseHelper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AlternativeDomainsProvider> create(DatabaseModule module) {  
    return new DatabaseModuleProvideDatabaseHelperFactory(module);
  }
}
