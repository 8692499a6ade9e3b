/*
 * Dagger factory that asks TrackingModule for an ApiConfig, handing it a Context pulled from the
 * provider on each request, and turns a null result into an exception.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiConfigFactory implements Factory<ApiConfig> {
  private final TrackingModule module;
  private final Provider<Context> contextProvider;

  public ApiConfigFactory(TrackingModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiConfig get() {
    // Nothing is cached here: each get() fetches the Context again and calls the module again.
    ApiConfig provided = module.provideApiConfig(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiConfig> create(TrackingModule module, Provider<Context> contextProvider) {
    return new ApiConfigFactory(module, contextProvider);
  }
}
