/*
 * Creates a new PartnerIdApiClient from the config provider's current value on each get. Any
 * caching comes only from the scoped provider that consumes this factory in the component.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PartnerIdApiClientFactory implements Factory<PartnerIdApiClient> {
  private final Provider<ApiConfig> configProvider;

  public PartnerIdApiClientFactory(Provider<ApiConfig> configProvider) {
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public PartnerIdApiClient get() {  
    return new PartnerIdApiClient(
        configProvider.get()
    );  
  }

  public static Factory<PartnerIdApiClient> create(Provider<ApiConfig> configProvider) { 
      return new PartnerIdApiClientFactory(configProvider);
  }
}
