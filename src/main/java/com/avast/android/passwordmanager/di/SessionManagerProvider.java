/*
 * Dagger Factory for the Vault that AppModule2.getSessionManager returns. Each get() fetches it
 * again and throws on null.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class SessionManagerProvider implements Factory<Vault> {
  private final AppModule2 module;

  public SessionManagerProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Vault get() {
    return provideSessionManager();
  }

  public Vault provideSessionManager() {
    Vault vault = module.getSessionManager();
    // If getSessionManager returns null, get() throws with the fixed message below and returns
    // nothing.
    if (vault == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return vault;
  }

  public static Factory<Vault> create(AppModule2 module) {
    return new SessionManagerProvider(module);
  }
}
