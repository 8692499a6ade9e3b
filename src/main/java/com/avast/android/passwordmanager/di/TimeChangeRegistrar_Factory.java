/*
 * Dagger factory that builds a new TimeChangeRegistrar on every get(), using whatever context its
 * provider returns at that moment; no instance is cached here. The assert checks the provider only
 * when assertions are enabled.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class TimeChangeRegistrar_Factory implements Factory<TimeChangeRegistrar> {
  private final Provider<Context> contextProvider;

  
  public TimeChangeRegistrar_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeChangeRegistrar get() {  
    return new TimeChangeRegistrar(contextProvider.get());
  }

  public static Factory<TimeChangeRegistrar> create(Provider<Context> contextProvider) {  
    return new TimeChangeRegistrar_Factory(contextProvider);
  }
}
