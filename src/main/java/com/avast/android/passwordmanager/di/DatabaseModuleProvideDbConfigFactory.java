/*
 * get() returns the PasswordStorage kept in the DatabaseModule's final field, so every call yields
 * the same object. AppComponent feeds this into the record domain filler factory, so a missing
 * storage surfaces there as NullPointerException on the filler's first get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class DatabaseModuleProvideDbConfigFactory implements Factory<PasswordStorage> {
  private final DatabaseModule module;

  @Override public PasswordStorage get() {
    return provideDbConfig();
  }

  public DatabaseModuleProvideDbConfigFactory(DatabaseModule module) {  
    assert module != null;
    this.module = module;
  }

  public PasswordStorage provideDbConfig() {  
    PasswordStorage provided = module.getDbConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PasswordStorage> create(DatabaseModule module) {  
    return new DatabaseModuleProvideDbConfigFactory(module);
  }
}
