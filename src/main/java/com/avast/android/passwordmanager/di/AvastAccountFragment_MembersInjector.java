/*
 * Fills the event bus and login controller fields of the account base fragment after delegating to
 * a Fragment-level parent injector. Each injectMembers call takes one value from each provider, so
 * whether fragments share an instance depends on how those providers are scoped.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;

import android.support.v4.app.Fragment;

import javax.inject.Provider;

public final class AvastAccountFragment_MembersInjector implements MembersInjector<AvastAccountFragment> {
  private final MembersInjector<Fragment> parentInjector;

  private final Provider<MainThreadBus> eventBusProvider;

  private final Provider<MyAvastOnboardingEvents> loginControllerProvider;

  public AvastAccountFragment_MembersInjector(
      MembersInjector<Fragment> parentInjector,
      Provider<MainThreadBus> eventBusProvider,
      Provider<MyAvastOnboardingEvents> loginControllerProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert loginControllerProvider != null;
    this.loginControllerProvider = loginControllerProvider;
  }

  @Override
  public void injectMembers(AvastAccountFragment instance) {
    // A null target fails at once with an explicit message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are set first. The two assignments after it do not depend on each other's
    // order.
    parentInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
    instance.loginController = loginControllerProvider.get();
  }

  public static MembersInjector<AvastAccountFragment> create(
      MembersInjector<Fragment> parentInjector,
      Provider<MainThreadBus> eventBusProvider,
      Provider<MyAvastOnboardingEvents> loginControllerProvider) {
    return new AvastAccountFragment_MembersInjector(parentInjector, eventBusProvider, loginControllerProvider);
  }
}
