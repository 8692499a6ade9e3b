/*
 * Injects an OnboardingPasswordCheckFragment in two steps: the OnboardingAbstractPasswordFragment
 * members injector fills the inherited fields, then this class sets eventBus from the bus provider
 * and tracker from the EventBusSubscriber provider. The constructor takes the three collaborators
 * once and reuses them for every fragment injected.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.fragment.onboarding.OnboardingAbstractPasswordFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordCheckFragment;

public final class OnboardingPasswordCheckFragmentInjector
    implements MembersInjector<OnboardingPasswordCheckFragment> {
  private final MembersInjector<OnboardingAbstractPasswordFragment> membersInjector;
  private final Provider<MainThreadBus> busProvider;
  private final Provider<EventBusSubscriber> subscriberProvider;

  public OnboardingPasswordCheckFragmentInjector(
      MembersInjector<OnboardingAbstractPasswordFragment> membersInjector,
      Provider<MainThreadBus> busProvider, Provider<EventBusSubscriber> subscriberProvider) {  
    // Assert checks run only with Java assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert subscriberProvider != null;
    this.subscriberProvider = subscriberProvider;
  }

  @Override
  public void injectMembers(OnboardingPasswordCheckFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the assignments below, so any field both steps set ends with this class's value.
    membersInjector.injectMembers(instance);
    instance.eventBus = busProvider.get();
    // tracker receives an EventBusSubscriber here.
    instance.tracker = subscriberProvider.get();
  }

  public static MembersInjector<OnboardingPasswordCheckFragment> create(
      MembersInjector<OnboardingAbstractPasswordFragment> membersInjector,
      Provider<MainThreadBus> busProvider, Provider<EventBusSubscriber> subscriberProvider) {
    return new OnboardingPasswordCheckFragmentInjector(
        membersInjector, busProvider, subscriberProvider);
  }
}
