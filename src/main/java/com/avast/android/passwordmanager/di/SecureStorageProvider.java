package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class SecureStorageProvider implements Factory<AutofillManager> {
  private final AppModule2 module;

  public SecureStorageProvider(AppModule2 module) {
    // Java assertions are off unless enabled, so a null module usually passes here and fails at
    // the first get() instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public AutofillManager get() {
    return provideSecureStorage();
  }

  public AutofillManager provideSecureStorage() {
    AutofillManager autofillManager = module.getSecureStorage();
    if (autofillManager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return autofillManager;
  }

  public static Factory<AutofillManager> create(AppModule2 module) {
    return new SecureStorageProvider(module);
  }
}
