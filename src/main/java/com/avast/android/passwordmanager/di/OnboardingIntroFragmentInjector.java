/*
 * Injects an OnboardingIntroFragment with a context, the main-thread event bus, a tracking
 * dispatcher and a pager adapter. The plain Fragment members injector runs first, then the four
 * fields are set in declaration order, each from its own provider. The static create method and
 * the constructor build the same object.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.avast.android.passwordmanager.fragment.onboarding.OnboardingIntroFragment;

public final class OnboardingIntroFragmentInjector implements MembersInjector<OnboardingIntroFragment> {
  private final MembersInjector<Fragment> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<MainThreadBus> busProvider;
  private final Provider<TrackingDispatcher> trackerProvider;
  private final Provider<OnboardingIntroPagerAdapter> pagerAdapterProvider;

  public OnboardingIntroFragmentInjector(MembersInjector<Fragment> membersInjector,
      Provider<Context> contextProvider, Provider<MainThreadBus> busProvider,
      Provider<TrackingDispatcher> trackerProvider, Provider<OnboardingIntroPagerAdapter> pagerAdapterProvider) {  
    // Assert checks run only when Java assertions are enabled; a null provider otherwise surfaces
    // as a NullPointerException at the first injectMembers call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert pagerAdapterProvider != null;
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  @Override
  public void injectMembers(OnboardingIntroFragment instance) {
    // A null fragment is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.eventBus = busProvider.get();
    instance.tracker = trackerProvider.get();
    // Each injection asks the provider for an adapter, so whether fragments share one depends on
    // that provider.
    instance.pagerAdapter = pagerAdapterProvider.get();
  }

  public static MembersInjector<OnboardingIntroFragment> create(
      MembersInjector<Fragment> membersInjector, Provider<Context> contextProvider,
      Provider<MainThreadBus> busProvider, Provider<TrackingDispatcher> trackerProvider,
      Provider<OnboardingIntroPagerAdapter> pagerAdapterProvider) {
    return new OnboardingIntroFragmentInjector(
        membersInjector, contextProvider, busProvider, trackerProvider, pagerAdapterProvider);
  }
}
