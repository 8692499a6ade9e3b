/*
 * Fills the injectable fields of ChangePasscodeActivity for dagger: injectMembers first runs the
 * LockableActivity injector on the same instance, then takes one value from each of three
 * providers and writes it to a field. The create factory only calls the constructor. Provider and
 * field names do not match: the MainThreadBus provider feeds passcodeTracker, the
 * TrackingDispatcher provider feeds screenLogger and the BurgerTracker provider feeds
 * passcodeSettings.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.ChangePasscodeActivity;

public final class ChangePasscodeActivityMembersInjector implements MembersInjector<ChangePasscodeActivity> {
  private final MembersInjector<LockableActivity> parentInjector;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<TrackingDispatcher> analyticsProvider;
  private final Provider<BurgerTracker> sessionManagerProvider;

  public ChangePasscodeActivityMembersInjector(MembersInjector<LockableActivity> parentInjector, Provider<MainThreadBus> eventBusProvider, Provider<TrackingDispatcher> analyticsProvider, Provider<BurgerTracker> sessionManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when injectMembers calls get() on it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(ChangePasscodeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.passcodeTracker = eventBusProvider.get();
    instance.screenLogger = analyticsProvider.get();
    instance.passcodeSettings = sessionManagerProvider.get();
  }

  public static MembersInjector<ChangePasscodeActivity> create(MembersInjector<LockableActivity> parentInjector, Provider<MainThreadBus> eventBusProvider, Provider<TrackingDispatcher> analyticsProvider, Provider<BurgerTracker> sessionManagerProvider) {  
      return new ChangePasscodeActivityMembersInjector(parentInjector, eventBusProvider, analyticsProvider, sessionManagerProvider);
  }
}
