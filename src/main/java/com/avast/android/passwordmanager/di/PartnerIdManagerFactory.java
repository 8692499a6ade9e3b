/*
 * Dagger factory that, on each get() call, takes an ApiConfig from its provider and passes it to
 * TrackingModule.providePartnerIdManager, returning the result. A null result throws
 * NullPointerException, and the constructor asserts take effect only when assertions are enabled.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PartnerIdManagerFactory implements Factory<PartnerIdManager> {
  private final TrackingModule module;
  private final Provider<ApiConfig> configProvider;

  public PartnerIdManagerFactory(TrackingModule module, Provider<ApiConfig> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public PartnerIdManager get() {
    PartnerIdManager provided = module.providePartnerIdManager(configProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PartnerIdManager> create(TrackingModule module, Provider<ApiConfig> configProvider) {
    return new PartnerIdManagerFactory(module, configProvider);
  }
}
