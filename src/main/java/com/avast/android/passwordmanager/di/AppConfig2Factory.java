/*
 * Dagger factory that asks TrackingModule for an AppConfig2. On every call it draws a Context, the
 * AppSettings2 and the PartnerIdManager from their providers, and it rejects a null result with a
 * NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppConfig2Factory implements Factory<AppConfig2> {
  private final TrackingModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppSettings2> settingsProvider;
  private final Provider<PartnerIdManager> partnerIdManagerProvider;

  public AppConfig2Factory(TrackingModule module, Provider<Context> contextProvider, Provider<AppSettings2> settingsProvider, Provider<PartnerIdManager> partnerIdManagerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert partnerIdManagerProvider != null;
    this.partnerIdManagerProvider = partnerIdManagerProvider;
  }

  @Override
  public AppConfig2 get() {
    // Java evaluates the three provider calls left to right before the module runs, so a provider
    // that throws stops the call before provideAppConfig2. Nothing is cached, so each get() may
    // yield a new AppConfig2.
    AppConfig2 provided = module.provideAppConfig2(contextProvider.get(), settingsProvider.get(), partnerIdManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppConfig2> create(TrackingModule module, Provider<Context> contextProvider, Provider<AppSettings2> settingsProvider, Provider<PartnerIdManager> partnerIdManagerProvider) {
    return new AppConfig2Factory(module, contextProvider, settingsProvider, partnerIdManagerProvider);
  }
}
