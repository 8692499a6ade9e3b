/*
 * Supplies the WindowManager that AppModule fetches with getSystemService(WINDOW_SERVICE) on its
 * stored context, repeating the lookup on each get. A null result becomes a NullPointerException
 * instead of a null injection.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.view.WindowManager;


public final class WindowManagerFactory implements Factory<WindowManager> {
  private final AppModule module;

  public WindowManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WindowManager get() {
    WindowManager manager = module.getWindowManager();
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public static Factory<WindowManager> create(AppModule module) {
    return new WindowManagerFactory(module);
  }
}
