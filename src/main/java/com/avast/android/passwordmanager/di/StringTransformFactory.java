/*
 * Supplies StringTransform via CoreModule; the shown module returns a new PackageNameTransform on
 * each get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class StringTransformFactory implements Factory<StringTransform> {
  private final CoreModule module;

  public StringTransformFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StringTransform get() {
    StringTransform result = module.provideStringTransform();
    // A null from the module raises a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<StringTransform> create(CoreModule module) {
    return new StringTransformFactory(module);
  }
}
