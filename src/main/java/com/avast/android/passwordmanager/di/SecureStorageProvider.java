/*
 * Dagger Factory that returns the ClipboardCopier from AppModule2.getSecureStorage. It reads the
 * module anew per get() and rejects null.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class SecureStorageProvider implements Factory<ClipboardCopier> {
  /**
   * The field is final and set once, so each factory stays bound to the AppModule2 it was built
   * with.
   */
  private final AppModule2 module;

  public SecureStorageProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ClipboardCopier get() {
    return provideSecureStorage();
  }

  public ClipboardCopier provideSecureStorage() {
    ClipboardCopier clipboardCopier = module.getSecureStorage();
    if (clipboardCopier == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return clipboardCopier;
  }

  public static Factory<ClipboardCopier> create(AppModule2 module) {
    return new SecureStorageProvider(module);
  }
}
