/*
 * Injects an OnboardingPasswordSetFragment: the OnboardingAbstractPasswordFragment members
 * injector runs first, then eventBus comes from the MainThreadBus provider and tracker from the
 * TrackingDispatcher provider. It mirrors the password check injector, which fills tracker from an
 * EventBusSubscriber provider instead.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.fragment.onboarding.OnboardingAbstractPasswordFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordSetFragment;

public final class OnboardingPasswordSetFragmentInjector
    implements MembersInjector<OnboardingPasswordSetFragment> {
  private final MembersInjector<OnboardingAbstractPasswordFragment> membersInjector;
  private final Provider<MainThreadBus> busProvider;
  private final Provider<TrackingDispatcher> trackerProvider;

  public OnboardingPasswordSetFragmentInjector(
      MembersInjector<OnboardingAbstractPasswordFragment> membersInjector,
      Provider<MainThreadBus> busProvider, Provider<TrackingDispatcher> trackerProvider) {  
    // Assert checks run only with Java assertions enabled; a null provider is otherwise kept until
    // injectMembers calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(OnboardingPasswordSetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the two assignments, so any field both steps set keeps the value assigned here.
    membersInjector.injectMembers(instance);
    instance.eventBus = busProvider.get();
    instance.tracker = trackerProvider.get();
  }

  public static MembersInjector<OnboardingPasswordSetFragment> create(
      MembersInjector<OnboardingAbstractPasswordFragment> membersInjector,
      Provider<MainThreadBus> busProvider, Provider<TrackingDispatcher> trackerProvider) {
    return new OnboardingPasswordSetFragmentInjector(membersInjector, busProvider, trackerProvider);
  }
}
