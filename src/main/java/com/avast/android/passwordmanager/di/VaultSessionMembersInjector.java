/*
 * Dagger members injector that fills VaultSession's package-private fields. VaultSession calls it
 * through the component from its own constructor, so every field is set before that constructor
 * uses context or eventBus. Eight fields get a plain provider.get() per injection, while the
 * key-value store is wrapped in DoubleCheckLazy and built only on first use.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import android.app.AlarmManager;
import android.content.Context;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;

import javax.inject.Provider;

public final class VaultSessionMembersInjector implements MembersInjector<VaultSession> {
  private final Provider<Context> contextProvider;
  private final Provider<PamWrapper> pamWrapperProvider;
  private final Provider<MainThreadEventBus> eventBusProvider;
  private final Provider<AppPreferences> settingsProvider;
  private final Provider<LoginLockout> loginAttemptsProvider;
  private final Provider<BackupManager> vaultStoreProvider;
  private final Provider<TimeChangeRegistrar> activityTrackerProvider;
  private final Provider<PamKeyValueStore> fingerprintProvider;
  private final Provider<AlarmManager> alarmManagerProvider;

  /**
   * The asserts check arguments only when Java assertions are enabled; otherwise nulls are stored
   * and fail later at get().
   */
  public VaultSessionMembersInjector(
      Provider<Context> contextProvider,
      Provider<PamWrapper> pamWrapperProvider,
      Provider<MainThreadEventBus> eventBusProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<LoginLockout> loginAttemptsProvider,
      Provider<BackupManager> vaultStoreProvider,
      Provider<TimeChangeRegistrar> activityTrackerProvider,
      Provider<PamKeyValueStore> fingerprintProvider,
      Provider<AlarmManager> alarmManagerProvider) {  assert contextProvider != null;
    this.contextProvider = contextProvider;  assert pamWrapperProvider != null;
    this.pamWrapperProvider = pamWrapperProvider;  assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  assert loginAttemptsProvider != null;
    this.loginAttemptsProvider = loginAttemptsProvider;  assert vaultStoreProvider != null;
    this.vaultStoreProvider = vaultStoreProvider;  assert activityTrackerProvider != null;
    this.activityTrackerProvider = activityTrackerProvider;  assert fingerprintProvider != null;
    this.fingerprintProvider = fingerprintProvider;  assert alarmManagerProvider != null;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public void injectMembers(VaultSession instance) {  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
    // Every field here must be set before VaultSession's constructor continues past its inject
    // call.
    instance.context = contextProvider.get();
    instance.pamWrapper = pamWrapperProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.settings = settingsProvider.get();
    instance.loginAttempts = loginAttemptsProvider.get();
    instance.vaultStore = vaultStoreProvider.get();
    instance.activityTracker = activityTrackerProvider.get();
    // DoubleCheckLazy calls the provider once, on the first get(), using double-checked locking,
    // and returns the cached object after that.
    instance.fingerprintProvider = DoubleCheckLazy.create(fingerprintProvider);
    instance.alarmManager = alarmManagerProvider.get();
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<VaultSession> create(
      Provider<Context> contextProvider,
      Provider<PamWrapper> pamWrapperProvider,
      Provider<MainThreadEventBus> eventBusProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<LoginLockout> loginAttemptsProvider,
      Provider<BackupManager> vaultStoreProvider,
      Provider<TimeChangeRegistrar> activityTrackerProvider,
      Provider<PamKeyValueStore> fingerprintProvider,
      Provider<AlarmManager> alarmManagerProvider) {
    return new VaultSessionMembersInjector(contextProvider, pamWrapperProvider, eventBusProvider, settingsProvider, loginAttemptsProvider, vaultStoreProvider, activityTrackerProvider, fingerprintProvider, alarmManagerProvider);
  }
}
