/*
 * Adapts AvastAccountModule.provideAvastAccountConfig to a Factory. get() asks the module on every
 * call and throws NullPointerException instead of returning null.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import com.avast.android.account.AvastAccountConfig;

public final class AvastAccountConfigModule implements Factory {
  private final AvastAccountModule module;

  public AvastAccountConfigModule(AvastAccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideAvastAccountConfig();
  }

  public static Factory<AvastAccountConfig> create(AvastAccountModule module) {
    return new AvastAccountConfigModule(module);
  }

  /**
   * Proxies {@link AvastAccountModule#provideAvastAccountConfig()}.
   */
  public AvastAccountConfig provideAvastAccountConfig() {
    // The module returns the config it was built with, so repeated calls give the same instance.
    AvastAccountConfig result = module.provideAvastAccountConfig();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
