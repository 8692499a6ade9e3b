/*
 * Produces the PartnerIdApi by asking the module to build it from a client and the config, so the
 * proxy's endpoint comes from the config's app ID. Both inputs are pulled on every get, but the
 * component wraps this factory in a scoped provider, so get runs once per component.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.avast.android.partner.internal.api.PartnerIdApi;

@SuppressWarnings("ALL")
public final class PartnerIdApiFactory implements Factory<PartnerIdApi> {
  private final PartnerIdApiModule apiModule;
  private final Provider<PartnerIdApiClient> apiProvider;
  private final Provider<ApiConfig> configProvider;

  public PartnerIdApiFactory(PartnerIdApiModule apiModule, Provider<PartnerIdApiClient> apiProvider, Provider<ApiConfig> configProvider) {
    assert apiModule != null;
    this.apiModule = apiModule;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public PartnerIdApi get() {  
    // Both providers are read before the module call, so a null config already fails inside the
    // config factory.
    PartnerIdApi provided = apiModule.providePartnerIdApi(apiProvider.get(), configProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PartnerIdApi> create(PartnerIdApiModule apiModule, Provider<PartnerIdApiClient> apiProvider, Provider<ApiConfig> configProvider) { 
      return new PartnerIdApiFactory(apiModule, apiProvider, configProvider);
  }
}
