/*
 * Supplies a MainThreadEventBus through the Dagger Factory interface. Each get() calls
 * SystemModule.provideMainThreadEventBus, which constructs a new bus on every call, so this
 * factory shares no instance itself.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideMainThreadEventBusFactory implements Factory<MainThreadEventBus> {
  private final SystemModule systemModule;

  public ProvideMainThreadEventBusFactory(SystemModule systemModule) {  
    assert systemModule != null;
    this.systemModule = systemModule;
  }

  @Override public MainThreadEventBus get() {  
    MainThreadEventBus provided = systemModule.provideMainThreadEventBus();
    // A null from the module throws here, because the binding is non-nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainThreadEventBus> create(SystemModule systemModule) {  
    return new ProvideMainThreadEventBusFactory(systemModule);
  }
}
