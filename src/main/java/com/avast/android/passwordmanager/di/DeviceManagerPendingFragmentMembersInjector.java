/*
 * Injects a DeviceManagerPendingFragment on top of the BaseUnbindFragment injector, so the base
 * class's fields are set first. Five providers then fill fields by type: SyncFacade to
 * authorizationManager, Context to context, TrackingDispatcher to settings, NotificationHelper to
 * approvalTracker and BurgerTracker to identityStore.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.fragment.DeviceManagerPendingFragment;

public final class DeviceManagerPendingFragmentMembersInjector implements MembersInjector<DeviceManagerPendingFragment> {
  private final MembersInjector<BaseUnbindFragment> baseInjector;
  private final Provider<SyncFacade> syncProvider;
  private final Provider<Context> contextProvider;
  private final Provider<TrackingDispatcher> trackerProvider;
  private final Provider<NotificationHelper> notifierProvider;
  private final Provider<BurgerTracker> burgerTrackerProvider;

  /**
   * The parameter order is the one create forwards. Each type differs, so a reordering that breaks
   * the pairing will not compile. The asserts guard against null only when assertions are enabled.
   */
  public DeviceManagerPendingFragmentMembersInjector(MembersInjector<BaseUnbindFragment> baseInjector, Provider<SyncFacade> syncProvider, Provider<Context> contextProvider, Provider<TrackingDispatcher> trackerProvider, Provider<NotificationHelper> notifierProvider, Provider<BurgerTracker> burgerTrackerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert syncProvider != null;
    this.syncProvider = syncProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
    assert burgerTrackerProvider != null;
    this.burgerTrackerProvider = burgerTrackerProvider;
  }

  @Override public void injectMembers(DeviceManagerPendingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base step runs before the five assignments. If a provider's get throws, the fields after
    // it stay unset.
    baseInjector.injectMembers(instance);
    instance.authorizationManager = syncProvider.get();
    instance.context = contextProvider.get();
    instance.settings = trackerProvider.get();
    instance.approvalTracker = notifierProvider.get();
    instance.identityStore = burgerTrackerProvider.get();
  }

  /**
   * Static factory identical to the constructor, typed as
   * MembersInjector<DeviceManagerPendingFragment>.
   */
  public static MembersInjector<DeviceManagerPendingFragment> create(MembersInjector<BaseUnbindFragment> baseInjector, Provider<SyncFacade> syncProvider, Provider<Context> contextProvider, Provider<TrackingDispatcher> trackerProvider, Provider<NotificationHelper> notifierProvider, Provider<BurgerTracker> burgerTrackerProvider) {
    return new DeviceManagerPendingFragmentMembersInjector(baseInjector, syncProvider, contextProvider, trackerProvider, notifierProvider, burgerTrackerProvider);
  }
}
