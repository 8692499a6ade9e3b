/*
 * Supplies AppPreferences through the Dagger Factory interface. Each get() calls
 * SystemModule.provideAppPreferences, which creates a new instance every time, and a null result
 * is turned into a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideAppPreferencesFactory implements Factory<AppPreferences> {
  private final SystemModule systemModule;

  public ProvideAppPreferencesFactory(SystemModule systemModule) {  
    // The assert is checked only when assertions are enabled.
    assert systemModule != null;
    this.systemModule = systemModule;
  }

  @Override public AppPreferences get() {  
    AppPreferences provided = systemModule.provideAppPreferences();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppPreferences> create(SystemModule systemModule) {  
    return new ProvideAppPreferencesFactory(systemModule);
  }
}
