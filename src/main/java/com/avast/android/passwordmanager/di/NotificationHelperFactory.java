/*
 * Supplies MainThreadBus instances through AppModule.createNotificationHelper, which creates a new
 * bus on every call, so separate get calls yield separate buses. A null bus becomes a
 * NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class NotificationHelperFactory implements Factory<MainThreadBus> {
  private final AppModule module;

  public NotificationHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainThreadBus get() {
    MainThreadBus bus = module.createNotificationHelper();
    if (bus == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return bus;
  }

  public static Factory<MainThreadBus> create(AppModule module) {
    return new NotificationHelperFactory(module);
  }
}
