package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackingDispatcherFactory implements Factory<TrackingDispatcher> {
  private final TrackingModule module;
  private final Provider<GoogleAnalyticsTracker> trackerProvider;

  public TrackingDispatcherFactory(TrackingModule module, Provider<GoogleAnalyticsTracker> trackerProvider) {
    assert module != null;
    this.module = module;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TrackingDispatcher get() {
    TrackingDispatcher provided = module.provideTrackingDispatcher(trackerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TrackingDispatcher> create(TrackingModule module, Provider<GoogleAnalyticsTracker> trackerProvider) {
    return new TrackingDispatcherFactory(module, trackerProvider);
  }
}
