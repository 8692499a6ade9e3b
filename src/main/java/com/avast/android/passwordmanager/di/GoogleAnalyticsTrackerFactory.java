/*
 * Supplies a GoogleAnalyticsTracker by calling TrackingModule.provideGoogleAnalyticsTracker with a
 * Context taken from the provider on every get(); create() is a static constructor shortcut.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoogleAnalyticsTrackerFactory implements Factory<GoogleAnalyticsTracker> {
  private final TrackingModule module;
  private final Provider<Context> contextProvider;

  public GoogleAnalyticsTrackerFactory(TrackingModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAnalyticsTracker get() {
    GoogleAnalyticsTracker provided = module.provideGoogleAnalyticsTracker(contextProvider.get());
    // A null from the module becomes a NullPointerException here, so whoever is injected never
    // receives null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoogleAnalyticsTracker> create(TrackingModule module, Provider<Context> contextProvider) {
    return new GoogleAnalyticsTrackerFactory(module, contextProvider);
  }
}
