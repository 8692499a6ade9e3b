/*
 * Injects a DeviceManagerStopSyncFragment. After the BaseUnbindFragment injector runs, SyncFacade
 * goes to deviceIdentityManager, TrackingDispatcher to syncController and AvastAccountManager to
 * accountManager. The first two pairings are the same as for DeviceManagerRemovalFragment.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.passwordmanager.fragment.DeviceManagerStopSyncFragment;

public final class DeviceManagerStopSyncFragmentMembersInjector implements MembersInjector<DeviceManagerStopSyncFragment> {
  private final MembersInjector<BaseUnbindFragment> baseInjector;
  private final Provider<SyncFacade> syncProvider;
  private final Provider<TrackingDispatcher> trackerProvider;
  private final Provider<AvastAccountManager> accountManagerProvider;

  /**
   * Arguments arrive in the order create forwards them. The asserts reject nulls only when
   * assertions are enabled.
   */
  public DeviceManagerStopSyncFragmentMembersInjector(MembersInjector<BaseUnbindFragment> baseInjector, Provider<SyncFacade> syncProvider, Provider<TrackingDispatcher> trackerProvider, Provider<AvastAccountManager> accountManagerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert syncProvider != null;
    this.syncProvider = syncProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Null targets are refused before any injection takes place.
   */
  @Override public void injectMembers(DeviceManagerStopSyncFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited BaseUnbindFragment fields are set before these three, and each provider is asked
    // once per call.
    baseInjector.injectMembers(instance);
    instance.deviceIdentityManager = syncProvider.get();
    instance.syncController = trackerProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  public static MembersInjector<DeviceManagerStopSyncFragment> create(MembersInjector<BaseUnbindFragment> baseInjector, Provider<SyncFacade> syncProvider, Provider<TrackingDispatcher> trackerProvider, Provider<AvastAccountManager> accountManagerProvider) {
    return new DeviceManagerStopSyncFragmentMembersInjector(baseInjector, syncProvider, trackerProvider, accountManagerProvider);
  }
}
