/*
 * Dagger factory that hands out the Context from AvastAccountModule. It calls the module anew on
 * every get() and throws a NullPointerException rather than return null.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Proxies {@link AvastAccountModule#provideContext()}.
 */
public final class AvastAccountContextModule implements Factory<Context> {
  private final AvastAccountModule module;

  /**
   * There is no null check here, so a null module first shows up as a NullPointerException inside
   * get().
   */
  public AvastAccountContextModule(AvastAccountModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context result = module.provideContext();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Context> create(AvastAccountModule module) {
    return new AvastAccountContextModule(module);
  }
}
