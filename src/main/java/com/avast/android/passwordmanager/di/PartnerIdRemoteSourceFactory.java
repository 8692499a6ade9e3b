/*
 * Supplies the PartnerIdRemoteSource by having the API module build it from the context and the
 * Retrofit API. The get call pulls the context and the API first, so the first request builds the
 * API proxy through its own scoped provider. The component scopes this factory as well, so one
 * remote source is shared per component, and a null from the module becomes a
 * NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.partner.internal.api.PartnerIdApi;

@SuppressWarnings("ALL")
public final class PartnerIdRemoteSourceFactory implements Factory<PartnerIdRemoteSource> {
  private final PartnerIdApiModule apiModule;
  private final Provider<Context> contextProvider;
  private final Provider<PartnerIdApi> apiProvider;

  public PartnerIdRemoteSourceFactory(PartnerIdApiModule apiModule, Provider<Context> contextProvider, Provider<PartnerIdApi> apiProvider) {
    assert apiModule != null;
    this.apiModule = apiModule;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public PartnerIdRemoteSource get() {  
    PartnerIdRemoteSource provided = apiModule.provideRemoteSource(contextProvider.get(), apiProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PartnerIdRemoteSource> create(PartnerIdApiModule apiModule, Provider<Context> contextProvider, Provider<PartnerIdApi> apiProvider) { 
      return new PartnerIdRemoteSourceFactory(apiModule, contextProvider, apiProvider);
  }
}
