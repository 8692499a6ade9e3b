/*
 * Fills the injectable fields of a PasscodeFragment. The LoginScreenFragment-typed base injector
 * runs first, then four providers supply the MainThreadBus, Context, AppSettings and SyncFacade,
 * and the SyncFacade is stored in the passwordManager field. Instances come from create or the
 * constructor and hold nothing but the base injector and the providers.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

public final class BaseActivityMembersInjector implements MembersInjector<PasscodeFragment> {
  private final MembersInjector<LockScreenFragment> baseInjector;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AppSettings> preferencesProvider;
  private final Provider<SyncFacade> trackerProvider;

  /**
   * Each assert checks its argument only when Java assertions are enabled. With them off, a null
   * provider is stored and only fails later, as a NullPointerException at its first get inside
   * injectMembers.
   */
  public BaseActivityMembersInjector(MembersInjector<LockScreenFragment> baseInjector, Provider<MainThreadBus> eventBusProvider, Provider<Context> contextProvider, Provider<AppSettings> preferencesProvider, Provider<SyncFacade> trackerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override public void injectMembers(PasscodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited LockScreenFragment injection runs before this class's fields, so base fields
    // are set first. After that, each provider's get is called once per injectMembers call.
    baseInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.settings = preferencesProvider.get();
    instance.passwordManager = trackerProvider.get();
  }

  public static MembersInjector<PasscodeFragment> create(MembersInjector<LockScreenFragment> baseInjector, Provider<MainThreadBus> eventBusProvider, Provider<Context> contextProvider, Provider<AppSettings> preferencesProvider, Provider<SyncFacade> trackerProvider) {
    return new BaseActivityMembersInjector(baseInjector, eventBusProvider, contextProvider, preferencesProvider, trackerProvider);
  }
}
