/*
 * Supplies ClipboardCopier through CoreModule; the shown module returns a new
 * ClipboardCopyDelegate on each get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ClipboardCopierFactory implements Factory<ClipboardCopier> {
  private final CoreModule module;

  public ClipboardCopierFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ClipboardCopier get() {
    ClipboardCopier result = module.provideClipboardCopier();
    // Null results are rejected with a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ClipboardCopier> create(CoreModule module) {
    return new ClipboardCopierFactory(module);
  }
}
