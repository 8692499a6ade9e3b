/*
 * Dagger Factory for the KeyValueStore from AppModule2.getSyncScheduler. It asks the module again
 * on each get() and throws on a null result.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class SyncSchedulerProvider implements Factory<KeyValueStore> {
  private final AppModule2 module;

  public SyncSchedulerProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public KeyValueStore get() {
    return provideSyncScheduler();
  }

  public KeyValueStore provideSyncScheduler() {
    // Each call goes through AppModule2.getSyncScheduler to
    // PasswordManager.getNotificationManager, and any non-null object that method returns is
    // passed back unchanged.
    KeyValueStore keyValueStore = module.getSyncScheduler();
    if (keyValueStore == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return keyValueStore;
  }

  public static Factory<KeyValueStore> create(AppModule2 module) {
    return new SyncSchedulerProvider(module);
  }
}
