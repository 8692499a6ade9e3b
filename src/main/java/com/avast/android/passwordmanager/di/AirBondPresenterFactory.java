/*
 * A Dagger factory that builds a new AirBondActivationPresenter on every get(). Each build pulls
 * one value from each of its eight providers at that moment. The constructor and create only store
 * the providers; nothing is fetched until get or newInstance runs. Whether the presenter's
 * collaborators are shared or fresh depends on the providers behind them.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.airbond.AirBond;
import com.avast.android.passwordmanager.airbond.rest.IAirBondEndpoint;

public final class AirBondPresenterFactory implements Factory<AirBondActivationPresenter> {
  private final Provider<AirBond> airBondProvider;
  private final Provider<IAirBondEndpoint> airBondEndpointProvider;
  private final Provider<AirBondStatus> airBondStatusProvider;
  private final Provider<RegistrationPreferences> registrationPreferencesProvider;
  private final Provider<PushManager> pushManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<TrackingDispatcher> trackingDispatcherProvider;
  private final Provider<BurgerTracker> burgerTrackerProvider;

  public AirBondPresenterFactory(Provider<AirBond> airBondProvider,
      Provider<IAirBondEndpoint> airBondEndpointProvider,
      Provider<AirBondStatus> airBondStatusProvider,
      Provider<RegistrationPreferences> registrationPreferencesProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<Context> contextProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<BurgerTracker> burgerTrackerProvider) {
    // These asserts run only with Java assertions enabled. Otherwise a null provider is stored and
    // fails later with a NullPointerException inside newInstance.
    assert airBondProvider != null;
    this.airBondProvider = airBondProvider;
    assert airBondEndpointProvider != null;
    this.airBondEndpointProvider = airBondEndpointProvider;
    assert airBondStatusProvider != null;
    this.airBondStatusProvider = airBondStatusProvider;
    assert registrationPreferencesProvider != null;
    this.registrationPreferencesProvider = registrationPreferencesProvider;
    assert pushManagerProvider != null;
    this.pushManagerProvider = pushManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackingDispatcherProvider != null;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    assert burgerTrackerProvider != null;
    this.burgerTrackerProvider = burgerTrackerProvider;
  }

  @Override
  public AirBondActivationPresenter get() {
    return newInstance();
  }

  /**
   * Each call asks every provider again, so two calls give two separate presenters. Arguments
   * follow the presenter constructor's order: AirBond, endpoint, status, preferences, push
   * manager, context, tracker, burger tracker.
   */
  public AirBondActivationPresenter newInstance() {
    return new AirBondActivationPresenter(
        airBondProvider.get(),
        airBondEndpointProvider.get(),
        airBondStatusProvider.get(),
        registrationPreferencesProvider.get(),
        pushManagerProvider.get(),
        contextProvider.get(),
        trackingDispatcherProvider.get(),
        burgerTrackerProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it returns the factory typed as Factory.
   */
  public static Factory<AirBondActivationPresenter> create(Provider<AirBond> airBondProvider,
      Provider<IAirBondEndpoint> airBondEndpointProvider,
      Provider<AirBondStatus> airBondStatusProvider,
      Provider<RegistrationPreferences> registrationPreferencesProvider,
      Provider<PushManager> pushManagerProvider, Provider<Context> contextProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<BurgerTracker> burgerTrackerProvider) {
    return new AirBondPresenterFactory(airBondProvider, airBondEndpointProvider, airBondStatusProvider, registrationPreferencesProvider, pushManagerProvider, contextProvider, trackingDispatcherProvider, burgerTrackerProvider);
  }
}
