/*
 * Supplies a ClipboardCleaner through the Dagger Factory interface. Each get() calls
 * SystemModule.provideClipboardCleaner, which creates a new cleaner every time.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideClipboardCleanerFactory implements Factory<ClipboardCleaner> {
  private final SystemModule systemModule;

  public ProvideClipboardCleanerFactory(SystemModule systemModule) {  
    assert systemModule != null;
    this.systemModule = systemModule;
  }

  @Override public ClipboardCleaner get() {  
    ClipboardCleaner provided = systemModule.provideClipboardCleaner();
    // The binding is non-nullable, so a null from the module is turned into a NullPointerException
    // before any consumer sees it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClipboardCleaner> create(SystemModule systemModule) {  
    return new ProvideClipboardCleanerFactory(systemModule);
  }
}
