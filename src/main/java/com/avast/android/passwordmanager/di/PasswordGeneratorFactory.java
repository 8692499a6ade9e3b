/*
 * Supplies PasswordGenerator via CoreModule; the shown module returns a new
 * ReorderedPasswordGenerator for every get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class PasswordGeneratorFactory implements Factory<PasswordGenerator> {
  private final CoreModule module;

  public PasswordGeneratorFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PasswordGenerator get() {
    PasswordGenerator result = module.providePasswordGenerator();
    // A null from the module raises a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PasswordGenerator> create(CoreModule module) {
    return new PasswordGeneratorFactory(module);
  }
}
