/*
 * Supplies PausableOverlay via CoreModule; the shown module returns a new OverlayPauseDelegate for
 * each get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class OverlayPausableFactory implements Factory<PausableOverlay> {
  private final CoreModule module;

  public OverlayPausableFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PausableOverlay get() {
    PausableOverlay result = module.provideOverlayPausable();
    // A null from the module raises a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PausableOverlay> create(CoreModule module) {
    return new OverlayPausableFactory(module);
  }
}
