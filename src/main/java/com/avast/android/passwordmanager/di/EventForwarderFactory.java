/*
 * Supplies ClipboardManager2 via CoreModule.provideEventForwarder, which in the shown module
 * returns a new instance per call.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class EventForwarderFactory implements Factory<ClipboardManager2> {
  private final CoreModule module;

  public EventForwarderFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ClipboardManager2 get() {
    ClipboardManager2 result = module.provideEventForwarder();
    // A null from the module is reported as a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ClipboardManager2> create(CoreModule module) {
    return new EventForwarderFactory(module);
  }
}
