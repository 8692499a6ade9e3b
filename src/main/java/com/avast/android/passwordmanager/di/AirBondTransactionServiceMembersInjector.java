/*
 * Fills the injected fields of an already created AirBondTransactionService. The IntentService
 * members are injected first through superInjector. Then six fields are assigned, each from one
 * provider fetched at injection time. RegistrationPreferences goes into challengeProvider,
 * PendingTransactionStore into transactionStore, MainThreadBus into featureFlags, and
 * TrackingDispatcher into analytics.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.app.IntentService;

import com.avast.android.airbond.AirBond;
import com.avast.android.passwordmanager.airbond.AirBondTransactionService;
import com.avast.android.passwordmanager.airbond.rest.IAirBondEndpoint;

public final class AirBondTransactionServiceMembersInjector
    implements MembersInjector<AirBondTransactionService> {
  private final MembersInjector<IntentService> superInjector;
  private final Provider<AirBond> airBondProvider;
  private final Provider<IAirBondEndpoint> airBondEndpointProvider;
  private final Provider<RegistrationPreferences> registrationPreferencesProvider;
  private final Provider<PendingTransactionStore> pendingTransactionStoreProvider;
  private final Provider<MainThreadBus> mainThreadBusProvider;
  private final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public AirBondTransactionServiceMembersInjector(
      MembersInjector<IntentService> superInjector,
      Provider<AirBond> airBondProvider,
      Provider<IAirBondEndpoint> airBondEndpointProvider,
      Provider<RegistrationPreferences> registrationPreferencesProvider,
      Provider<PendingTransactionStore> pendingTransactionStoreProvider,
      Provider<MainThreadBus> mainThreadBusProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider) {
    // These null checks run only with assertions enabled; otherwise a null provider fails later
    // inside injectMembers.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert airBondProvider != null;
    this.airBondProvider = airBondProvider;
    assert airBondEndpointProvider != null;
    this.airBondEndpointProvider = airBondEndpointProvider;
    assert registrationPreferencesProvider != null;
    this.registrationPreferencesProvider = registrationPreferencesProvider;
    assert pendingTransactionStoreProvider != null;
    this.pendingTransactionStoreProvider = pendingTransactionStoreProvider;
    assert mainThreadBusProvider != null;
    this.mainThreadBusProvider = mainThreadBusProvider;
    assert trackingDispatcherProvider != null;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
  }

  @Override
  public void injectMembers(AirBondTransactionService instance) {
    // A null service fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members come first, so the service's own fields are set last.
    superInjector.injectMembers(instance);
    // The service class is in another package, so these fields must stay public for the
    // assignments to compile.
    instance.airBond = airBondProvider.get();
    instance.airBondEndpoint = airBondEndpointProvider.get();
    instance.challengeProvider = registrationPreferencesProvider.get();
    instance.transactionStore = pendingTransactionStoreProvider.get();
    instance.featureFlags = mainThreadBusProvider.get();
    instance.analytics = trackingDispatcherProvider.get();
  }

  /**
   * Static alias for the constructor.
   */
  public static MembersInjector<AirBondTransactionService> create(
      MembersInjector<IntentService> superInjector, Provider<AirBond> airBondProvider,
      Provider<IAirBondEndpoint> airBondEndpointProvider,
      Provider<RegistrationPreferences> registrationPreferencesProvider,
      Provider<PendingTransactionStore> pendingTransactionStoreProvider,
      Provider<MainThreadBus> mainThreadBusProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider) {
    return new AirBondTransactionServiceMembersInjector(superInjector, airBondProvider, airBondEndpointProvider, registrationPreferencesProvider, pendingTransactionStoreProvider, mainThreadBusProvider, trackingDispatcherProvider);
  }
}
