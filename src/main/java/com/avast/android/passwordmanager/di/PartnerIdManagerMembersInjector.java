/*
 * Assigns the remote source, preferences and partner ID provider fields of a PartnerIdManager from
 * three providers, with one get call each per injection.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PartnerIdManagerMembersInjector implements MembersInjector<PartnerIdManager> {
  private final Provider<PartnerIdRemoteSource> remoteSourceProvider;
  private final Provider<PartnerIdPreferences> preferencesProvider;
  private final Provider<PartnerIdProvider> partnerIdProvider;

  public PartnerIdManagerMembersInjector(Provider<PartnerIdRemoteSource> remoteSourceProvider, Provider<PartnerIdPreferences> preferencesProvider, Provider<PartnerIdProvider> providerProvider) {
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert providerProvider != null;
    this.partnerIdProvider = providerProvider;
  }

  @Override
  public void injectMembers(PartnerIdManager instance) {
    // A null target throws before any provider is touched, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The remote source and preferences providers are scoped in the component, so only the
    // PartnerIdProvider is new on each inject. That provider shares the preferences object
    // assigned on the next line.
    instance.remoteSource = remoteSourceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.provider = partnerIdProvider.get();
  }

  public static MembersInjector<PartnerIdManager> create(Provider<PartnerIdRemoteSource> remoteSourceProvider, Provider<PartnerIdPreferences> preferencesProvider, Provider<PartnerIdProvider> providerProvider) { 
      return new PartnerIdManagerMembersInjector(remoteSourceProvider, preferencesProvider, providerProvider);
  }
}
