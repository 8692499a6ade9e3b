/*
 * Adapts AvastAccountModule.provideIdApiProvider to a Factory. Each get() asks the module again,
 * which builds a new IdApiProvider, and a null result becomes a NullPointerException.
 * Single-instance behavior comes from the component's ScopedProvider.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class IdApiModule implements Factory {
  private final AvastAccountModule module;

  public IdApiModule(AvastAccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideIdApiProvider();
  }

  public static Factory<IdApiProvider> create(AvastAccountModule module) {
    return new IdApiModule(module);
  }

  /**
   * Proxies {@link AvastAccountModule#provideIdApiProvider()}.
   */
  public IdApiProvider provideIdApiProvider() {
    IdApiProvider result = module.provideIdApiProvider();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
