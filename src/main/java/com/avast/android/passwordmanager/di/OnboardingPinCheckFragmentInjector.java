/*
 * Injects an OnboardingPinCheckFragment: the OnboardingAbstractPinFragment members injector fills
 * the inherited fields first, then eventBus, configStore and passwordController are set from the
 * bus, LoginController and EventBusSubscriber providers. The three providers and the base injector
 * are fixed at construction and reused for every fragment this instance injects.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.fragment.onboarding.OnboardingAbstractPinFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinCheckFragment;

public final class OnboardingPinCheckFragmentInjector
    implements MembersInjector<OnboardingPinCheckFragment> {
  private final MembersInjector<OnboardingAbstractPinFragment> membersInjector;
  private final Provider<MainThreadBus> busProvider;
  private final Provider<LoginController> loginControllerProvider;
  private final Provider<EventBusSubscriber> subscriberProvider;

  public OnboardingPinCheckFragmentInjector(
      MembersInjector<OnboardingAbstractPinFragment> membersInjector,
      Provider<MainThreadBus> busProvider, Provider<LoginController> loginControllerProvider,
      Provider<EventBusSubscriber> subscriberProvider) {  
    // Assert checks run only with Java assertions enabled; a null provider otherwise fails only
    // when injectMembers calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert loginControllerProvider != null;
    this.loginControllerProvider = loginControllerProvider;
    assert subscriberProvider != null;
    this.subscriberProvider = subscriberProvider;
  }

  @Override
  public void injectMembers(OnboardingPinCheckFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base step first, so a field set by both steps ends with this class's value.
    membersInjector.injectMembers(instance);
    instance.eventBus = busProvider.get();
    // configStore receives the LoginController, and passwordController receives the
    // EventBusSubscriber.
    instance.configStore = loginControllerProvider.get();
    instance.passwordController = subscriberProvider.get();
  }

  public static MembersInjector<OnboardingPinCheckFragment> create(
      MembersInjector<OnboardingAbstractPinFragment> membersInjector,
      Provider<MainThreadBus> busProvider, Provider<LoginController> loginControllerProvider,
      Provider<EventBusSubscriber> subscriberProvider) {
    return new OnboardingPinCheckFragmentInjector(
        membersInjector, busProvider, loginControllerProvider, subscriberProvider);
  }
}
