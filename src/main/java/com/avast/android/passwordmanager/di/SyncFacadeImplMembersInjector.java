/*
 * Implements Dagger's MembersInjector for SyncFacadeImpl, taking one Provider each for syncManager
 * and backupManager and assigning a fresh get() result to both fields on every injectMembers call.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncFacadeImplMembersInjector implements MembersInjector<SyncFacadeImpl> {
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<BackupManager> backupManagerProvider;

  /**
   * The asserts check the providers only when assertions are enabled.
   */
  public SyncFacadeImplMembersInjector(Provider<SyncManager> syncManagerProvider, Provider<BackupManager> backupManagerProvider) {  
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert backupManagerProvider != null;
    this.backupManagerProvider = backupManagerProvider;
  }

  @Override
  public void injectMembers(SyncFacadeImpl instance) {  
    // A null target throws before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.syncManager = syncManagerProvider.get();
    instance.backupManager = backupManagerProvider.get();
  }

  public static MembersInjector<SyncFacadeImpl> create(Provider<SyncManager> syncManagerProvider, Provider<BackupManager> backupManagerProvider) {  
      return new SyncFacadeImplMembersInjector(syncManagerProvider, backupManagerProvider);
  }
}
