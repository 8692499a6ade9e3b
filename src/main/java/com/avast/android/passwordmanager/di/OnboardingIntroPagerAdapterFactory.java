/*
 * Dagger factory for OnboardingIntroPagerAdapter, which has no no-argument constructor. get()
 * pulls a Context and a MainThreadBus from the providers, passes them to the constructor, then
 * runs the MembersInjector on the result. Each get() call yields a new adapter and calls both
 * providers once.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class OnboardingIntroPagerAdapterFactory
implements Factory<OnboardingIntroPagerAdapter> {
  private final MembersInjector<OnboardingIntroPagerAdapter> injector;

  private final Provider<Context> contextProvider;

  private final Provider<MainThreadBus> navigatorProvider;

  public OnboardingIntroPagerAdapterFactory(
      MembersInjector<OnboardingIntroPagerAdapter> injector,
      Provider<Context> contextProvider,
      Provider<MainThreadBus> navigatorProvider) {
    assert injector != null;
    this.injector = injector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OnboardingIntroPagerAdapter get() {  
      // Java evaluates the arguments left to right, so the context provider is called before the
      // navigator provider, and both run before the injector.
      OnboardingIntroPagerAdapter instance =
          new OnboardingIntroPagerAdapter(contextProvider.get(), navigatorProvider.get());
      injector.injectMembers(instance);
      return instance;
  }

  public static Factory<OnboardingIntroPagerAdapter> create(
      MembersInjector<OnboardingIntroPagerAdapter> injector,
      Provider<Context> contextProvider,
      Provider<MainThreadBus> navigatorProvider) {  
      return new OnboardingIntroPagerAdapterFactory(injector, contextProvider, navigatorProvider);
  }
}
