/*
 * Returns the AccountInitializer that AppModule.createAnalyticsTracker constructs anew on each
 * call, so every get yields a separate instance. A null result is rejected with
 * NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class AnalyticsTrackerFactory implements Factory<AccountInitializer> {
  private final AppModule module;

  public AnalyticsTrackerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountInitializer get() {
    AccountInitializer initializer = module.createAnalyticsTracker();
    if (initializer == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return initializer;
  }

  public static Factory<AccountInitializer> create(AppModule module) {
    return new AnalyticsTrackerFactory(module);
  }
}
