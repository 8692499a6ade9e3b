/*
 * Injects an OnboardingPinSetFragment: the OnboardingAbstractPinFragment members injector runs
 * first, then eventBus is set from the MainThreadBus provider and analyticsTracker from the
 * TrackingDispatcher provider.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.fragment.onboarding.OnboardingAbstractPinFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinSetFragment;

public final class OnboardingPinSetFragmentInjector implements MembersInjector<OnboardingPinSetFragment> {
  private final MembersInjector<OnboardingAbstractPinFragment> membersInjector;
  private final Provider<MainThreadBus> busProvider;
  private final Provider<TrackingDispatcher> trackerProvider;

  public OnboardingPinSetFragmentInjector(
      MembersInjector<OnboardingAbstractPinFragment> membersInjector,
      Provider<MainThreadBus> busProvider, Provider<TrackingDispatcher> trackerProvider) {  
    // Assert checks apply only with Java assertions enabled; otherwise a null provider is kept
    // until injectMembers calls get on it and throws NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(OnboardingPinSetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the two subclass fields, so any field both steps set
    // keeps the later value.
    membersInjector.injectMembers(instance);
    instance.eventBus = busProvider.get();
    instance.analyticsTracker = trackerProvider.get();
  }

  public static MembersInjector<OnboardingPinSetFragment> create(
      MembersInjector<OnboardingAbstractPinFragment> membersInjector,
      Provider<MainThreadBus> busProvider, Provider<TrackingDispatcher> trackerProvider) {
    return new OnboardingPinSetFragmentInjector(membersInjector, busProvider, trackerProvider);
  }
}
