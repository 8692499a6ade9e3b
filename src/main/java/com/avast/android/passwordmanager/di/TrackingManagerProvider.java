package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class TrackingManagerProvider implements Factory<PausableOverlay> {
  private final AppModule2 module;

  public TrackingManagerProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PausableOverlay get() {
    PausableOverlay provided = module.getTokenStore();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PausableOverlay> create(AppModule2 module) {
    return new TrackingManagerProvider(module);
  }
}
