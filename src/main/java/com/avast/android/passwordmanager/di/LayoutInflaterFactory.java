/*
 * Supplies the LayoutInflater that AppModule looks up as a system service on its stored context,
 * repeating the lookup on every get. A null lookup result becomes a NullPointerException instead
 * of being injected.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.view.LayoutInflater;


public final class LayoutInflaterFactory implements Factory<LayoutInflater> {
  private final AppModule module;

  public LayoutInflaterFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LayoutInflater get() {
    LayoutInflater inflater = module.getLayoutInflater();
    if (inflater == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return inflater;
  }

  public static Factory<LayoutInflater> create(AppModule module) {
    return new LayoutInflaterFactory(module);
  }
}
