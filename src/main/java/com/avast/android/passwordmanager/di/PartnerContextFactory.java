/*
 * Dagger factory that returns PartnerModule.getContext() on each get() call. It throws
 * NullPointerException rather than hand a null Context on, and it takes no other dependencies.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import dagger.internal.Factory;

public final class PartnerContextFactory implements Factory<Context> {
  private final PartnerModule module;

  public PartnerContextFactory(PartnerModule module) {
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

  public static Factory<Context> create(PartnerModule module) {
    return new PartnerContextFactory(module);
  }
}
