package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class EventForwarderFactory implements Factory<EventForwarder> {
  private final CoreModule module;

  public EventForwarderFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventForwarder get() {
    EventForwarder result = module.provideEventForwarder();
    // A null from the module is rejected here, so get() either returns an instance or throws.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<EventForwarder> create(CoreModule module) {
    return new EventForwarderFactory(module);
  }
}
