/*
 * Supplies EventHelper instances. Every get calls AppModule.createEventHelper, which builds a new
 * one with no arguments, and a null result becomes a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class EventHelperFactory implements Factory<EventHelper> {
  private final AppModule module;

  public EventHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventHelper get() {
    EventHelper helper = module.createEventHelper();
    if (helper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return helper;
  }

  public static Factory<EventHelper> create(AppModule module) {
    return new EventHelperFactory(module);
  }
}
