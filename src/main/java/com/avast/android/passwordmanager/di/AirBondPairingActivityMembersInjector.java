/*
 * Fills the injectable fields of an AirBondPairingActivity. A separate injector fills the fields
 * of its LockableActivity base first, then presenter and tracker are set from two providers, and
 * create wires the three collaborators into a new injector.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.AirBondPairingActivity;

public final class AirBondPairingActivityMembersInjector implements MembersInjector<AirBondPairingActivity> {
  private final MembersInjector<LockableActivity> activityInjector;

  private final Provider<AirBondActivationPresenter> pairingStoreProvider;

  private final Provider<TrackingDispatcher> settingsStoreProvider;

  public AirBondPairingActivityMembersInjector(
      MembersInjector<LockableActivity> activityInjector,
      Provider<AirBondActivationPresenter> pairingStoreProvider,
      Provider<TrackingDispatcher> settingsStoreProvider) {
    // These checks run only when Java assertions are enabled, so a null provider otherwise goes
    // unnoticed until injectMembers calls it.
    assert activityInjector != null;
    this.activityInjector = activityInjector;
    assert pairingStoreProvider != null;
    this.pairingStoreProvider = pairingStoreProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override public void injectMembers(AirBondPairingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited LockableActivity fields are filled before the two fields below. get is asked again
    // on every call, so whether a fresh object arrives depends on each provider.
    activityInjector.injectMembers(instance);
    instance.presenter = pairingStoreProvider.get();
    instance.tracker = settingsStoreProvider.get();
  }

  public static MembersInjector<AirBondPairingActivity> create(
      MembersInjector<LockableActivity> activityInjector,
      Provider<AirBondActivationPresenter> pairingStoreProvider,
      Provider<TrackingDispatcher> settingsStoreProvider) {
    return new AirBondPairingActivityMembersInjector(activityInjector, pairingStoreProvider, settingsStoreProvider);
  }
}
