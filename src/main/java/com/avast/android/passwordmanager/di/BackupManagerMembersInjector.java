/*
 * Implements Dagger's MembersInjector for BackupManager. It holds one Provider for each injected
 * field, and injectMembers copies a fresh get() result from each into the instance's
 * package-private fields. Both the static create factory and the constructor take the four
 * providers in the same order.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;

public final class BackupManagerMembersInjector implements MembersInjector<BackupManager> {
  private final Provider<PamWrapper> pamWrapperProvider;
  private final Provider<AppPreferences> settingsProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MainThreadEventBus> eventBusProvider;

  public BackupManagerMembersInjector(Provider<PamWrapper> pamWrapperProvider, Provider<AppPreferences> settingsProvider,
        Provider<Context> contextProvider, Provider<MainThreadEventBus> eventBusProvider) {  
    // The asserts only run when assertions are enabled; otherwise a null provider is stored and
    // the failure comes at injection time.
    assert pamWrapperProvider != null;
    this.pamWrapperProvider = pamWrapperProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(BackupManager instance) {  
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pamWrapper = pamWrapperProvider.get();
    instance.settings = settingsProvider.get();
    instance.context = contextProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<BackupManager> create(Provider<PamWrapper> pamWrapperProvider, Provider<AppPreferences> settingsProvider, Provider<Context> contextProvider,
      Provider<MainThreadEventBus> eventBusProvider) {  
      return new BackupManagerMembersInjector(pamWrapperProvider, settingsProvider, contextProvider, eventBusProvider);
  }
}
