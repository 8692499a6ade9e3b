/*
 * Injects OnboardingIntroActivity with the AppBaseActivity injector as its parent, not the
 * LockableActivity one, so none of LockableActivity's fields are set here. It then sets eventBus
 * from the MainThreadBus provider and settings from the AppSettings2 provider; create only calls
 * the constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.OnboardingIntroActivity;

public final class OnboardingIntroActivityMembersInjector implements MembersInjector<OnboardingIntroActivity> {
  private final MembersInjector<AppBaseActivity> parentInjector;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<AppSettings2> vaultManagerProvider;

  public OnboardingIntroActivityMembersInjector(MembersInjector<AppBaseActivity> parentInjector, Provider<MainThreadBus> eventBusProvider, Provider<AppSettings2> vaultManagerProvider) {
    // These checks run only when Java assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert vaultManagerProvider != null;
    this.vaultManagerProvider = vaultManagerProvider;
  }

  @Override
  public void injectMembers(OnboardingIntroActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
    // The AppSettings2 provider feeds a field named settings; LockableActivity keeps this same
    // type under the name vaultManager.
    instance.settings = vaultManagerProvider.get();
  }

  public static MembersInjector<OnboardingIntroActivity> create(MembersInjector<AppBaseActivity> parentInjector, Provider<MainThreadBus> eventBusProvider, Provider<AppSettings2> vaultManagerProvider) {  
      return new OnboardingIntroActivityMembersInjector(parentInjector, eventBusProvider, vaultManagerProvider);
  }
}
