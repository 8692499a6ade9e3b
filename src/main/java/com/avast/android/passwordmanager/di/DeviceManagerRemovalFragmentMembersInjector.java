/*
 * Injects a DeviceManagerRemovalFragment. The BaseUnbindFragment injector runs first, then the
 * SyncFacade provider fills deviceIdentityManager and the TrackingDispatcher provider fills
 * syncController.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.fragment.DeviceManagerRemovalFragment;

public final class DeviceManagerRemovalFragmentMembersInjector implements MembersInjector<DeviceManagerRemovalFragment> {
  private final MembersInjector<BaseUnbindFragment> baseInjector;
  private final Provider<SyncFacade> syncProvider;
  private final Provider<TrackingDispatcher> trackerProvider;

  /**
   * The asserts catch null arguments only when assertions are enabled.
   */
  public DeviceManagerRemovalFragmentMembersInjector(MembersInjector<BaseUnbindFragment> baseInjector, Provider<SyncFacade> syncProvider, Provider<TrackingDispatcher> trackerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert syncProvider != null;
    this.syncProvider = syncProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  /**
   * A null instance throws with a message, and no provider is called in that case.
   */
  @Override public void injectMembers(DeviceManagerRemovalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, then there is one get call for each of the two providers.
    baseInjector.injectMembers(instance);
    instance.deviceIdentityManager = syncProvider.get();
    instance.syncController = trackerProvider.get();
  }

  public static MembersInjector<DeviceManagerRemovalFragment> create(MembersInjector<BaseUnbindFragment> baseInjector, Provider<SyncFacade> syncProvider, Provider<TrackingDispatcher> trackerProvider) {
    return new DeviceManagerRemovalFragmentMembersInjector(baseInjector, syncProvider, trackerProvider);
  }
}
