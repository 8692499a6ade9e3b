/*
 * Supplies the ShortcutManager looked up by AppModule.getShortcutManager on each get. That lookup
 * needs API 25, and a null result, for example where the service is unavailable, is turned into a
 * NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.content.pm.ShortcutManager;


public final class ShortcutManagerFactory implements Factory<ShortcutManager> {
  private final AppModule module;

  public ShortcutManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShortcutManager get() {
    ShortcutManager manager = module.getShortcutManager();
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public static Factory<ShortcutManager> create(AppModule module) {
    return new ShortcutManagerFactory(module);
  }
}
