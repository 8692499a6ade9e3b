/*
 * On each get() this factory fetches a Context from its provider and only then asks the
 * DatabaseModule for a helper, which goes through OrmLite's OpenHelperManager.getHelper. Building
 * the factory therefore needs only the provider, not a Context. If the module hands back null,
 * get() throws NullPointerException instead of returning it.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;


public final class DatabaseModuleProvideOrmHelperFactory implements Factory<CoreDatabaseHelper> {
  private final DatabaseModule module;
  private final Provider<Context> contextProvider;

  @Override public CoreDatabaseHelper get() {
    return provideOrmHelper();
  }

  public DatabaseModuleProvideOrmHelperFactory(DatabaseModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public CoreDatabaseHelper provideOrmHelper() {  
    CoreDatabaseHelper provided = module.provideOrmHelper(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CoreDatabaseHelper> create(DatabaseModule module, Provider<Context> contextProvider) {  
    return new DatabaseModuleProvideOrmHelperFactory(module, contextProvider);
  }
}
