/*
 * Dagger factory that asks the module for an event store built from the provided store
 * configuration on each get call. It throws NullPointerException instead of returning null.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventStoreProviderFactory implements Factory<EventStore> {
  private final AppModule3 module;

  private final Provider<EventStoreConfig> configProvider;

  public EventStoreProviderFactory(AppModule3 module, Provider<EventStoreConfig> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public EventStore get() {
    // The config is fetched from its provider on each call, so that provider decides whether
    // instances are shared.
    EventStore provided = module.provideEventStore(configProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventStore> create(
      AppModule3 module, Provider<EventStoreConfig> configProvider) {
    return new EventStoreProviderFactory(module, configProvider);
  }
}
