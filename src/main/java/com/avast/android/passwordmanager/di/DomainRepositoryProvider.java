/*
 * Dagger Factory for the PasswordGenerator that AppModule2.getDomainRepository returns. Each get()
 * asks the module again, and a null result is refused.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class DomainRepositoryProvider implements Factory<PasswordGenerator> {
  private final AppModule2 module;

  public DomainRepositoryProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PasswordGenerator get() {
    return provideDomainRepository();
  }

  public PasswordGenerator provideDomainRepository() {
    PasswordGenerator passwordGenerator = module.getDomainRepository();
    // A null from the module becomes an immediate NullPointerException here, so the caller of
    // get() never receives null.
    if (passwordGenerator == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return passwordGenerator;
  }

  public static Factory<PasswordGenerator> create(AppModule2 module) {
    return new DomainRepositoryProvider(module);
  }
}
