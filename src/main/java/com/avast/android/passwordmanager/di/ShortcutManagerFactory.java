package com.avast.android.passwordmanager.di;

import android.content.pm.ShortcutManager;

import com.avast.android.passwordmanager.di.Factory;

public final class ShortcutManagerFactory implements Factory<ShortcutManager> {
  private final AppModule module;

  public ShortcutManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShortcutManager get() {
    // Null when the shortcut service is unavailable, which becomes a NullPointerException here.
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
