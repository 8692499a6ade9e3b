/*
 * Injects the outro fragment. A Fragment-level parent injector runs first; then the event bus is
 * stored into eventBus, and a LoginController, taken from a provider named for a session manager,
 * is stored into accountSession. Build it with create or with the constructor, each taking three
 * arguments that must not be null.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;

import android.support.v4.app.Fragment;

import com.avast.android.passwordmanager.fragment.onboarding.AvastAccountOutroFragment;

import javax.inject.Provider;

public final class AvastAccountOutroFragment_MembersInjector implements MembersInjector<AvastAccountOutroFragment> {
  private final MembersInjector<Fragment> parentInjector;

  private final Provider<MainThreadBus> eventBusProvider;

  private final Provider<LoginController> sessionManagerProvider;

  public AvastAccountOutroFragment_MembersInjector(
      MembersInjector<Fragment> parentInjector,
      Provider<MainThreadBus> eventBusProvider,
      Provider<LoginController> sessionManagerProvider) {
    // These checks are asserts, so with assertions disabled a null argument is kept and fails only
    // on the first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(AvastAccountOutroFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
    // The field name accountSession differs from the provider name; match the two by type
    // (LoginController) when rewiring.
    instance.accountSession = sessionManagerProvider.get();
  }

  public static MembersInjector<AvastAccountOutroFragment> create(
      MembersInjector<Fragment> parentInjector,
      Provider<MainThreadBus> eventBusProvider,
      Provider<LoginController> sessionManagerProvider) {
    return new AvastAccountOutroFragment_MembersInjector(parentInjector, eventBusProvider, sessionManagerProvider);
  }
}
