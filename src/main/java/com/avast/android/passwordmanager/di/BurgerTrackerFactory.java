/*
 * Dagger factory for BurgerTracker: each get() calls TrackingModule.provideBurgerTracker() again
 * and returns the result. It throws NullPointerException when that result is null, and create()
 * only calls the constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class BurgerTrackerFactory implements Factory<BurgerTracker> {
  private final TrackingModule module;

  public BurgerTrackerFactory(TrackingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BurgerTracker get() {
    BurgerTracker provided = module.provideBurgerTracker();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BurgerTracker> create(TrackingModule module) {
    return new BurgerTrackerFactory(module);
  }
}
