/*
 * Injects a DeviceManagerListFragment. The plain Fragment injector runs first, then six providers
 * fill bus, adapter, accountManager, trackingDispatcher, syncFacade and appSettings, in that
 * order. The injector holds only final provider references and no per-fragment state, so one
 * instance can be used for each fragment it is given.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.support.v4.app.Fragment;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.passwordmanager.adapter.DevicesListAdapter;
import com.avast.android.passwordmanager.fragment.DeviceManagerListFragment;

public final class DeviceManagerListFragmentMembersInjector implements MembersInjector<DeviceManagerListFragment> {
  private final MembersInjector<Fragment> baseInjector;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<DevicesListAdapter> adapterProvider;
  private final Provider<AvastAccountManager> accountManagerProvider;
  private final Provider<TrackingDispatcher> settingsProvider;
  private final Provider<SyncFacade> deviceServiceProvider;
  private final Provider<AppSettings2> trackerProvider;

  /**
   * Providers map to fields as follows: settingsProvider (TrackingDispatcher) to trackingDispatcher,
   * deviceServiceProvider (SyncFacade) to syncFacade, trackerProvider (AppSettings2) to
   * appSettings. create passes its arguments in this constructor's order, so both must change
   * together.
   */
  public DeviceManagerListFragmentMembersInjector(MembersInjector<Fragment> baseInjector, Provider<MainThreadBus> eventBusProvider, Provider<DevicesListAdapter> adapterProvider, Provider<AvastAccountManager> accountManagerProvider, Provider<TrackingDispatcher> settingsProvider, Provider<SyncFacade> deviceServiceProvider, Provider<AppSettings2> trackerProvider) {
    // Each assert does nothing unless assertions are enabled, so a null passed here is not caught
    // at construction. The NullPointerException comes at the first injectMembers call instead.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert deviceServiceProvider != null;
    this.deviceServiceProvider = deviceServiceProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  /**
   * The explicit null check fails before the base injector or any provider is called.
   */
  @Override public void injectMembers(DeviceManagerListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the fragment's own six. Each field gets exactly one get
    // call, so a scoped binding yields a shared object and an unscoped one a new object per
    // injection.
    baseInjector.injectMembers(instance);
    // The MainThreadBus goes to the field named bus here; other injectors in this package store it
    // under eventBus, formEventBus or usageTracker.
    instance.bus = eventBusProvider.get();
    instance.adapter = adapterProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.trackingDispatcher = settingsProvider.get();
    instance.syncFacade = deviceServiceProvider.get();
    instance.appSettings = trackerProvider.get();
  }

  public static MembersInjector<DeviceManagerListFragment> create(MembersInjector<Fragment> baseInjector, Provider<MainThreadBus> eventBusProvider, Provider<DevicesListAdapter> adapterProvider, Provider<AvastAccountManager> accountManagerProvider, Provider<TrackingDispatcher> settingsProvider, Provider<SyncFacade> deviceServiceProvider, Provider<AppSettings2> trackerProvider) {
    return new DeviceManagerListFragmentMembersInjector(baseInjector, eventBusProvider, adapterProvider, accountManagerProvider, settingsProvider, deviceServiceProvider, trackerProvider);
  }
}
