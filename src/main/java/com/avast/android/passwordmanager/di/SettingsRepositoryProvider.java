/*
 * Dagger Factory that returns the AppSettings from AppModule2.getSettingsRepository. It asks the
 * module on every get() and refuses null.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class SettingsRepositoryProvider implements Factory<AppSettings> {
  private final AppModule2 module;

  public SettingsRepositoryProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppSettings get() {
    return provideSettingsRepository();
  }

  public AppSettings provideSettingsRepository() {
    // The module getter in turn calls getPasswordRepository on the wrapped PasswordManager, so the
    // AppSettings comes from there.
    AppSettings appSettings = module.getSettingsRepository();
    if (appSettings == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return appSettings;
  }

  public static Factory<AppSettings> create(AppModule2 module) {
    return new SettingsRepositoryProvider(module);
  }
}
