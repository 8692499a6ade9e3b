/*
 * Creates a new PartnerIdProvider, each with its own single-thread executor, from the config and
 * preferences on each get. The component leaves this factory unscoped, so every inject produces a
 * fresh provider while the preferences passed in stay the shared scoped instance.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PartnerIdProviderFactory implements Factory<PartnerIdProvider> {
  private final Provider<ApiConfig> configProvider;
  private final Provider<PartnerIdPreferences> preferencesProvider;

  public PartnerIdProviderFactory(Provider<ApiConfig> configProvider, Provider<PartnerIdPreferences> preferencesProvider) {
    assert configProvider != null;
    this.configProvider = configProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PartnerIdProvider get() {  
    return new PartnerIdProvider(
        configProvider.get(), 
        preferencesProvider.get()
    );  
  }

  public static Factory<PartnerIdProvider> create(Provider<ApiConfig> configProvider, Provider<PartnerIdPreferences> preferencesProvider) { 
      return new PartnerIdProviderFactory(configProvider, preferencesProvider);
  }
}
