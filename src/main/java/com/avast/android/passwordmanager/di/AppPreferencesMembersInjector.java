package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bit;

/**
 * Sets AppPreferences' context and storage directly; there is no base-type injector to run.
 */
public final class AppPreferencesMembersInjector
    implements bii {
  private final bit<Context> contextProvider;
  private final bit<PamKeyValueStore> storageProvider;

  @Override
  public void injectMembers(Object arg0) {
    injectPreferences((AppPreferences) arg0);
  }

  public AppPreferencesMembersInjector(
      bit<Context> contextProvider,
      bit<PamKeyValueStore> storageProvider) {
    // Java assertions, checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  /**
   * Both fields must be set before the AppPreferences constructor reads context.
   */
  public void injectPreferences(AppPreferences preferences) {
    if (preferences == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    preferences.context = contextProvider.get();
    preferences.storage = storageProvider.get();
  }

  public static bii<AppPreferences> create(
      bit<Context> contextProvider,
      bit<PamKeyValueStore> storageProvider) {
    return new AppPreferencesMembersInjector(contextProvider, storageProvider);
  }
}
