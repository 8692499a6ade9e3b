/*
 * Supplies PushManager objects to the dependency graph, pulling each of eight constructor
 * arguments from its own provider whenever get is called. The providers are fixed at construction,
 * and create is a static shorthand for that constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

/**
 * Implements the raw Factory type, yet get narrows its return to PushManager and create hands the
 * instance back as Factory<PushManager>.
 */
public final class PushManagerFactory implements Factory {
  /**
   * airBondManagerProvider yields the RegistrationPreferences passed as PushManager's first
   * argument; the other fields likewise follow the constructor's argument order.
   */
  private final Provider<RegistrationPreferences> airBondManagerProvider;

  private final Provider<LoginController> sessionManagerProvider;

  private final Provider<SyncFacade> identityManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainThreadBus> eventBusProvider;

  private final Provider<AppSettings2> deviceInfoProvider;

  private final Provider<RecordsRepository> credentialsRepositoryProvider;

  private final Provider<BurgerTracker> syncManagerProvider;

  public PushManagerFactory(Provider<RegistrationPreferences> airBondManagerProvider,
      Provider<LoginController> sessionManagerProvider, Provider<SyncFacade> identityManagerProvider,
      Provider<Context> contextProvider, Provider<MainThreadBus> eventBusProvider,
      Provider<AppSettings2> deviceInfoProvider,
      Provider<RecordsRepository> credentialsRepositoryProvider, Provider<BurgerTracker> syncManagerProvider) {
    // Assertions run only when enabled, so otherwise a null provider is stored and fails later,
    // inside get.
    assert airBondManagerProvider != null;
    this.airBondManagerProvider = airBondManagerProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert identityManagerProvider != null;
    this.identityManagerProvider = identityManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert credentialsRepositoryProvider != null;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
  }

  /**
   * Nothing is cached: each call constructs a new PushManager and calls get on all eight providers
   * in argument order. Any sharing of arguments therefore comes from how those providers are
   * bound.
   */
  @Override public PushManager get() {
    return new PushManager(airBondManagerProvider.get(), sessionManagerProvider.get(), identityManagerProvider.get(), contextProvider.get(), eventBusProvider.get(), deviceInfoProvider.get(), credentialsRepositoryProvider.get(), syncManagerProvider.get());
  }

  public static Factory<PushManager> create(Provider<RegistrationPreferences> airBondManagerProvider,
      Provider<LoginController> sessionManagerProvider, Provider<SyncFacade> identityManagerProvider,
      Provider<Context> contextProvider, Provider<MainThreadBus> eventBusProvider,
      Provider<AppSettings2> deviceInfoProvider,
      Provider<RecordsRepository> credentialsRepositoryProvider, Provider<BurgerTracker> syncManagerProvider) {
    return new PushManagerFactory(airBondManagerProvider, sessionManagerProvider, identityManagerProvider, contextProvider, eventBusProvider, deviceInfoProvider, credentialsRepositoryProvider, syncManagerProvider);
  }
}
