/*
 * Supplies NoteTimestampFormatter instances via AppModule.createPreferenceHelper, which constructs
 * a new formatter with no arguments on every get. A null result throws NullPointerException rather
 * than being injected.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class PreferenceHelperFactory implements Factory<NoteTimestampFormatter> {
  private final AppModule module;

  public PreferenceHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NoteTimestampFormatter get() {
    NoteTimestampFormatter formatter = module.createPreferenceHelper();
    if (formatter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return formatter;
  }

  public static Factory<NoteTimestampFormatter> create(AppModule module) {
    return new PreferenceHelperFactory(module);
  }
}
