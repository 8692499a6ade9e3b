/*
 * Produces an AppDatabaseHelper per get by handing the Context from contextProvider to
 * DatabaseModule2.createDatabaseHelper. That method constructs a helper and calls init on it
 * before returning it. Nothing is cached, so each get yields a separate, already initialised
 * helper. A null helper becomes a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.content.Context;

import com.avast.android.passwordmanager.database.AppDatabaseHelper;

import javax.inject.Provider;

public final class DatabaseHelperFactory implements Factory<AppDatabaseHelper> {
  private final DatabaseModule2 module;
  private final Provider<Context> contextProvider;

  public DatabaseHelperFactory(DatabaseModule2 module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabaseHelper get() {
    // init runs inside the module call, so any exception it throws leaves get before the null
    // check is reached.
    AppDatabaseHelper helper = module.createDatabaseHelper(contextProvider.get());
    if (helper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return helper;
  }

  public static Factory<AppDatabaseHelper> create(DatabaseModule2 module, Provider<Context> contextProvider) {
    return new DatabaseHelperFactory(module, contextProvider);
  }
}
