/*
 * Supplies AppSettings to the injector by asking CoreModule, which wraps the current
 * AppPreferences in an AppSettingsAdapter.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppSettingsFactory implements Factory<AppSettings> {
  private final CoreModule module;

  private final Provider<AppPreferences> preferencesProvider;

  public AppSettingsFactory(CoreModule module, Provider<AppPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppSettings get() {
    // The preferences provider is queried on every get(), so each AppSettings wraps whatever
    // AppPreferences that provider returns at that moment.
    AppSettings result = module.provideAppSettings(preferencesProvider.get());
    // A null from the module turns into an immediate NullPointerException rather than being
    // injected.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AppSettings> create(CoreModule module, Provider<AppPreferences> preferencesProvider) {
    return new AppSettingsFactory(module, preferencesProvider);
  }
}
