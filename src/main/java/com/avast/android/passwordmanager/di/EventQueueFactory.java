/*
 * Dagger factory that builds an EventQueue on every get call, with no caching, by passing the
 * Context and AppConfig2 from its providers to TrackingModule.provideEventQueue.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventQueueFactory implements Factory<EventQueue> {
  private final TrackingModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppConfig2> configProvider;

  public EventQueueFactory(TrackingModule module, Provider<Context> contextProvider, Provider<AppConfig2> configProvider) {
    // These asserts only run when assertions are enabled, so null arguments otherwise pass
    // unchecked.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public EventQueue get() {
    EventQueue provided = module.provideEventQueue(contextProvider.get(), configProvider.get());
    // A null from the module becomes an immediate NullPointerException here, rather than a failure
    // later at the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventQueue> create(TrackingModule module, Provider<Context> contextProvider, Provider<AppConfig2> configProvider) {
    return new EventQueueFactory(module, contextProvider, configProvider);
  }
}
