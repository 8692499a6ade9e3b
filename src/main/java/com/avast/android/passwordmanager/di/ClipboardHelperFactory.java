/*
 * Supplies NotificationHelper instances for injection. Every get calls
 * AppModule.createClipboardHelper, which builds a new one from the module's stored context, and a
 * null result becomes a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ClipboardHelperFactory implements Factory<NotificationHelper> {
  private final AppModule module;

  public ClipboardHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationHelper get() {
    NotificationHelper helper = module.createClipboardHelper();
    if (helper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return helper;
  }

  public static Factory<NotificationHelper> create(AppModule module) {
    return new ClipboardHelperFactory(module);
  }
}
