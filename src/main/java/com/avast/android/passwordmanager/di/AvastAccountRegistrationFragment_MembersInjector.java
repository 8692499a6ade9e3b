/*
 * Injects the registration fragment on top of the account base fragment. The parent injector fills
 * the base fields, and then a Context, a BurgerTracker and an AppSettings2 are stored into
 * context, registrationController and accountSession. The provider names do not match the field
 * names they fill, so match them by type when changing the wiring. Build instances with create or
 * with the four-argument constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;

import android.content.Context;

import com.avast.android.passwordmanager.fragment.onboarding.AvastAccountRegistrationFragment;

import javax.inject.Provider;

public final class AvastAccountRegistrationFragment_MembersInjector implements MembersInjector<AvastAccountRegistrationFragment> {
  private final MembersInjector<AvastAccountFragment> parentInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BurgerTracker> settingsChangeNotifierProvider;

  private final Provider<AppSettings2> appInfoProvider;

  public AvastAccountRegistrationFragment_MembersInjector(
      MembersInjector<AvastAccountFragment> parentInjector,
      Provider<Context> contextProvider,
      Provider<BurgerTracker> settingsChangeNotifierProvider,
      Provider<AppSettings2> appInfoProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsChangeNotifierProvider != null;
    this.settingsChangeNotifierProvider = settingsChangeNotifierProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public void injectMembers(AvastAccountRegistrationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first. Each own field then gets exactly one get call on its provider, in
    // declaration order.
    parentInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    // settingsChangeNotifierProvider yields a BurgerTracker, which lands in
    // registrationController.
    instance.registrationController = settingsChangeNotifierProvider.get();
    // appInfoProvider yields an AppSettings2, which lands in accountSession.
    instance.accountSession = appInfoProvider.get();
  }

  public static MembersInjector<AvastAccountRegistrationFragment> create(
      MembersInjector<AvastAccountFragment> parentInjector,
      Provider<Context> contextProvider,
      Provider<BurgerTracker> settingsChangeNotifierProvider,
      Provider<AppSettings2> appInfoProvider) {
    return new AvastAccountRegistrationFragment_MembersInjector(parentInjector, contextProvider, settingsChangeNotifierProvider, appInfoProvider);
  }
}
