/*
 * Dagger factory that asks TrackingModule for a MyAvastOnboardingEvents on every get() call. It
 * passes in a GoogleAnalyticsTracker fetched from its provider, keeps no cached result, and
 * rejects a null result with NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyAvastOnboardingEventsFactory implements Factory<MyAvastOnboardingEvents> {
  private final TrackingModule module;
  private final Provider<GoogleAnalyticsTracker> trackerProvider;

  public MyAvastOnboardingEventsFactory(TrackingModule module, Provider<GoogleAnalyticsTracker> trackerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null module shows up later
    // as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MyAvastOnboardingEvents get() {
    MyAvastOnboardingEvents provided = module.provideMyAvastOnboardingEvents(trackerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyAvastOnboardingEvents> create(TrackingModule module, Provider<GoogleAnalyticsTracker> trackerProvider) {
    return new MyAvastOnboardingEventsFactory(module, trackerProvider);
  }
}
