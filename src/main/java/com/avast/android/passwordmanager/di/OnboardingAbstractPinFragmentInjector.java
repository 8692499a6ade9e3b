/*
 * Injects an OnboardingAbstractPinFragment: the ChangePasscodeFragment members injector runs
 * first, then pinManager is filled from the bus provider, context from the context provider and
 * pinSettings from the AppSettings provider. The PIN set and PIN check injectors accept a
 * MembersInjector of this type and call it first, so these fields are set before theirs.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.fragment.onboarding.OnboardingAbstractPinFragment;

public final class OnboardingAbstractPinFragmentInjector implements MembersInjector<OnboardingAbstractPinFragment> {
  private final MembersInjector<ChangePasscodeFragment> membersInjector;
  private final Provider<MainThreadBus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AppSettings> settingsProvider;

  public OnboardingAbstractPinFragmentInjector(MembersInjector<ChangePasscodeFragment> membersInjector,
      Provider<MainThreadBus> busProvider, Provider<Context> contextProvider, Provider<AppSettings> settingsProvider) {  
    // Assert checks apply only with Java assertions enabled; otherwise null providers are stored
    // as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(OnboardingAbstractPinFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first; pinManager then receives the MainThreadBus instance.
    membersInjector.injectMembers(instance);
    instance.pinManager = busProvider.get();
    instance.context = contextProvider.get();
    instance.pinSettings = settingsProvider.get();
  }

  public static MembersInjector<OnboardingAbstractPinFragment> create(
      MembersInjector<ChangePasscodeFragment> membersInjector, Provider<MainThreadBus> busProvider,
      Provider<Context> contextProvider, Provider<AppSettings> settingsProvider) {
    return new OnboardingAbstractPinFragmentInjector(
        membersInjector, busProvider, contextProvider, settingsProvider);
  }
}
