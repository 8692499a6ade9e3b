/*
 * Implements Dagger's MembersInjector for SyncManager. It keeps five Providers, one per injected
 * field, and injectMembers assigns pamWrapper, session, eventBus, settings and backupManager from
 * fresh get() calls. SyncManager's constructor registers with eventBus right after injection, so
 * that field must be set by then.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;

public final class SyncManagerMembersInjector implements MembersInjector<SyncManager> {
  private final Provider<PamWrapper> pamWrapperProvider;
  private final Provider<VaultSession> sessionProvider;
  private final Provider<MainThreadEventBus> eventBusProvider;
  private final Provider<AppPreferences> settingsProvider;
  private final Provider<BackupManager> backupManagerProvider;

  public SyncManagerMembersInjector(Provider<PamWrapper> pamWrapperProvider, Provider<VaultSession> sessionProvider, Provider<MainThreadEventBus> eventBusProvider,
        Provider<AppPreferences> settingsProvider, Provider<BackupManager> backupManagerProvider) {  
    // The asserts check the providers only when assertions are enabled; otherwise a null one is
    // stored and the failure comes at injection time.
    assert pamWrapperProvider != null;
    this.pamWrapperProvider = pamWrapperProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert backupManagerProvider != null;
    this.backupManagerProvider = backupManagerProvider;
  }

  @Override
  public void injectMembers(SyncManager instance) {  
    // A null target throws before any of the five providers is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pamWrapper = pamWrapperProvider.get();
    instance.session = sessionProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.settings = settingsProvider.get();
    // Whether this is the same BackupManager that SyncFacadeImpl receives depends on what this
    // Provider returns.
    instance.backupManager = backupManagerProvider.get();
  }

  public static MembersInjector<SyncManager> create(Provider<PamWrapper> pamWrapperProvider, Provider<VaultSession> sessionProvider, Provider<MainThreadEventBus> eventBusProvider,
      Provider<AppPreferences> settingsProvider, Provider<BackupManager> backupManagerProvider) {  
      return new SyncManagerMembersInjector(pamWrapperProvider, sessionProvider, eventBusProvider, settingsProvider, backupManagerProvider);
  }
}
