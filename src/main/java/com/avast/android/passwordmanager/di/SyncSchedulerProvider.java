package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.di.bik;

public final class SyncSchedulerProvider implements bik<KeyValueStore> {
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
    KeyValueStore keyValueStore = module.getSyncScheduler();
    // A null from the module becomes an exception here, so get() never hands null to its callers.
    if (keyValueStore == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return keyValueStore;
  }

  public static bik<KeyValueStore> create(AppModule2 module) {
    return new SyncSchedulerProvider(module);
  }
}
