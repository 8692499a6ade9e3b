/*
 * Dagger factory returning AppModule.getContext() on each get(), or throwing NullPointerException
 * if the module yields null. The constructor's assert is checked only when assertions are enabled.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.getContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
