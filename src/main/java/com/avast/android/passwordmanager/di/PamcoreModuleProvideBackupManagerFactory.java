/*
 * get() calls PamcoreModule.provideBackupManager each time; the base module builds a new
 * BackupManager on every call, and AppComponent wraps this factory in ScopedProvider. A subclassed
 * module that returns null makes get() throw NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class PamcoreModuleProvideBackupManagerFactory implements Factory<BackupManager> {
  private final PamcoreModule module;

  @Override public BackupManager get() {
    return provideBackupManager();
  }

  public PamcoreModuleProvideBackupManagerFactory(PamcoreModule module) {  
    assert module != null;
    this.module = module;
  }

  public BackupManager provideBackupManager() {  
    BackupManager provided = module.provideBackupManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BackupManager> create(PamcoreModule module) {  
    return new PamcoreModuleProvideBackupManagerFactory(module);
  }
}
