/*
 * Builds the object graph for the partner ID code and fills the dependency fields of a
 * PartnerIdManager. The Builder collects the two modules, the constructor wires a chain of
 * providers in initialize, and inject hands those providers to the members injector. Scoped
 * providers hand out one shared instance per component, so the context, config, API, remote source
 * and preferences are each created once and then shared.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.partner.internal.api.PartnerIdApi;

@SuppressWarnings("ALL")
public final class DaggerPartnerComponent implements PartnerComponent {
  private Provider<Context> contextProvider;
  private Provider<ApiConfig> configProvider;
  private Provider<PartnerIdApiClient> apiProvider;
  private Provider<PartnerIdApi> partnerIdApiProvider;
  private Provider<PartnerIdRemoteSource> remoteSourceProvider;
  private Provider<PartnerIdPreferences> preferencesProvider;
  private Provider<PartnerIdProvider> providerProvider;
  private MembersInjector<PartnerIdManager> injector;

  private DaggerPartnerComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider is built from fields assigned above it, so moving a line earlier
   * would pass a null field into a factory.
   */
  private void initialize(final Builder builder) {  
    this.contextProvider = ScopedProvider.create(PartnerContextFactory.create(builder.partnerModule));
    this.configProvider = ScopedProvider.create(PartnerConfigFactory.create(builder.partnerModule));
    // Left unscoped, so it creates a PartnerIdApiClient on each get. Only the scoped API provider
    // on the next line calls it, and that provider does so once.
    this.apiProvider = PartnerIdApiClientFactory.create(configProvider);
    this.partnerIdApiProvider = ScopedProvider.create(PartnerIdApiFactory.create(builder.apiModule, apiProvider, configProvider));
    this.remoteSourceProvider = ScopedProvider.create(PartnerIdRemoteSourceFactory.create(builder.apiModule, contextProvider, partnerIdApiProvider));
    this.preferencesProvider = ScopedProvider.create(PartnerIdPreferencesFactory.create(contextProvider));
    // Unscoped, so each inject call gets a new PartnerIdProvider, while the preferences inside it
    // are the shared scoped instance.
    this.providerProvider = PartnerIdProviderFactory.create(configProvider, preferencesProvider);
    this.injector = PartnerIdManagerMembersInjector.create(remoteSourceProvider, preferencesProvider, providerProvider);
  }

  @Override
  public void inject(PartnerIdManager partnerIdManager) {  
    injector.injectMembers(partnerIdManager);
  }

  public static final class Builder {
    private PartnerModule partnerModule;
    private PartnerIdApiModule apiModule;

    private Builder() {  
    }

    /**
     * A missing partner module fails here rather than at first use, while a missing API module is
     * replaced by a default instance.
     */
    public PartnerComponent build() {  
      if (partnerModule == null) {
        throw new IllegalStateException("partnerModule must be set");
      }
      if (apiModule == null) {
        this.apiModule = new PartnerIdApiModule();
      }
      return new DaggerPartnerComponent(this);
    }

    public Builder setPartnerModule(PartnerModule partnerModule) {  
      if (partnerModule == null) {
        throw new NullPointerException("partnerModule");
      }
      this.partnerModule = partnerModule;
      return this;
    }

    public Builder setApiModule(PartnerIdApiModule apiModule) {  
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }
  }
}
