/*
 * Dagger factory that hands out the Context held by a SystemModule, asking the module again on
 * every get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.content.Context;


public final class ProvideContextFactory implements Factory<Context> {
  private final SystemModule systemModule;

  public ProvideContextFactory(SystemModule systemModule) {
    // Only checked when assertions are enabled; otherwise a null module fails later, inside get().
    assert systemModule != null;
    this.systemModule = systemModule;
  }

  @Override public Context get() {
    Context provided = systemModule.getContext();
    // A null context becomes an exception here rather than being injected into a dependent.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(SystemModule systemModule) {
    return new ProvideContextFactory(systemModule);
  }
}
