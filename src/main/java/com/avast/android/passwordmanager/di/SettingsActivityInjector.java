/*
 * Fills a SettingsActivity's injected fields. After a null check and the LockableActivity base
 * injector, mainThreadBus comes from the MainThreadBus provider and syncFacade from the SyncFacade
 * provider, each get() called once per injection. The constructor asserts that the three
 * collaborators are non-null, and create forwards to it.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.SettingsActivity;

public final class SettingsActivityInjector
implements MembersInjector<SettingsActivity> {
  private final MembersInjector<LockableActivity> baseInjector;

  private final Provider<MainThreadBus> eventBus6Provider;

  private final Provider<SyncFacade> vaultManager4Provider;

  public SettingsActivityInjector(
      MembersInjector<LockableActivity> baseInjector,
      Provider<MainThreadBus> eventBus6Provider,
      Provider<SyncFacade> vaultManager4Provider) {
    // These checks apply only when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBus6Provider != null;
    this.eventBus6Provider = eventBus6Provider;
    assert vaultManager4Provider != null;
    this.vaultManager4Provider = vaultManager4Provider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the base injector first means supertype fields are ready before mainThreadBus and
    // syncFacade are set.
    baseInjector.injectMembers(instance);
    instance.mainThreadBus = eventBus6Provider.get();
    instance.syncFacade = vaultManager4Provider.get();
  }

  public static MembersInjector<SettingsActivity> create(
      MembersInjector<LockableActivity> baseInjector,
      Provider<MainThreadBus> eventBus6Provider,
      Provider<SyncFacade> vaultManager4Provider) {  
      return new SettingsActivityInjector(baseInjector, eventBus6Provider, vaultManager4Provider);
  }
}
