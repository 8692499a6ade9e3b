/*
 * Supplies ScreenshotListener instances by calling AppModule.createSessionHelper on each get,
 * which builds a new listener with the module's stored context. A null result becomes a
 * NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class SessionHelperFactory implements Factory<ScreenshotListener> {
  private final AppModule module;

  public SessionHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ScreenshotListener get() {
    ScreenshotListener listener = module.createSessionHelper();
    if (listener == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return listener;
  }

  public static Factory<ScreenshotListener> create(AppModule module) {
    return new SessionHelperFactory(module);
  }
}
