/*
 * The field it fills is the bus that OnboardingBaseActivity.onCreate registers its progress
 * handler on, right after its own inject call, and that onDestroy unregisters from; create is a
 * plain factory over the constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Adds onboardingEventBus after the LockableActivity injector has filled the inherited fields.
 */
public final class OnboardingBaseActivityMembersInjector implements MembersInjector<OnboardingBaseActivity> {
  private final MembersInjector<LockableActivity> parentInjector;
  private final Provider<MainThreadBus> eventBusProvider;

  public OnboardingBaseActivityMembersInjector(MembersInjector<LockableActivity> parentInjector, Provider<MainThreadBus> eventBusProvider) {
    // The null provider checks apply only when Java assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(OnboardingBaseActivity instance) {
    // A null target is rejected before the parent injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // onboardingEventBus receives its own provider call, separate from LockableActivity's eventBus.
    instance.onboardingEventBus = eventBusProvider.get();
  }

  public static MembersInjector<OnboardingBaseActivity> create(MembersInjector<LockableActivity> parentInjector, Provider<MainThreadBus> eventBusProvider) {  
      return new OnboardingBaseActivityMembersInjector(parentInjector, eventBusProvider);
  }
}
