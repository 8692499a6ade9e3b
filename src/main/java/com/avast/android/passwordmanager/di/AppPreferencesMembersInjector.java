/*
 * Injects an AppPreferences by setting its package-visible context and storage fields, taking a
 * fresh value from each provider on every injection. injectMembers casts its Object argument, so
 * any other type throws ClassCastException. A null target throws NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;


public final class AppPreferencesMembersInjector
    implements MembersInjector {
  private final Provider<Context> contextProvider;
  private final Provider<PamKeyValueStore> storageProvider;

  @Override
  public void injectMembers(Object arg0) {
    injectPreferences((AppPreferences) arg0);
  }

  public AppPreferencesMembersInjector(
      Provider<Context> contextProvider,
      Provider<PamKeyValueStore> storageProvider) {
    // These asserts run only when assertions are enabled. With them off, a null provider is stored
    // and fails when injection happens.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  public void injectPreferences(AppPreferences preferences) {
    if (preferences == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    preferences.context = contextProvider.get();
    preferences.storage = storageProvider.get();
  }

  public static MembersInjector<AppPreferences> create(
      Provider<Context> contextProvider,
      Provider<PamKeyValueStore> storageProvider) {
    return new AppPreferencesMembersInjector(contextProvider, storageProvider);
  }
}
