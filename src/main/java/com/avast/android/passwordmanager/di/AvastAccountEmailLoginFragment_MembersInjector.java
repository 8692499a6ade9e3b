/*
 * Fills the injected fields of the email-login fragment. The parent injector first sets the fields
 * declared on the shared account base class, and then one field of its own is taken from a
 * provider. Build instances through the static create factory or the constructor; both take the
 * parent injector and that provider.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;

import com.avast.android.passwordmanager.fragment.onboarding.AvastAccountEmailLoginFragment;

import javax.inject.Provider;

public final class AvastAccountEmailLoginFragment_MembersInjector implements MembersInjector<AvastAccountEmailLoginFragment> {
  private final MembersInjector<AvastAccountFragment> parentInjector;

  private final Provider<PausableOverlay> accountServiceProvider;

  public AvastAccountEmailLoginFragment_MembersInjector(
      MembersInjector<AvastAccountFragment> parentInjector,
      Provider<PausableOverlay> accountServiceProvider) {
    // These checks are Java asserts, so they run only when assertions are enabled. Otherwise a
    // null argument is stored and fails later, on the first injectMembers call.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public void injectMembers(AvastAccountEmailLoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the own field is set, so the base-class fields are already filled when
    // sessionTracker is assigned.
    parentInjector.injectMembers(instance);
    // The PausableOverlay provider fills sessionTracker, a field with a different name.
    instance.sessionTracker = accountServiceProvider.get();
  }

  public static MembersInjector<AvastAccountEmailLoginFragment> create(
      MembersInjector<AvastAccountFragment> parentInjector,
      Provider<PausableOverlay> accountServiceProvider) {
    return new AvastAccountEmailLoginFragment_MembersInjector(parentInjector, accountServiceProvider);
  }
}
