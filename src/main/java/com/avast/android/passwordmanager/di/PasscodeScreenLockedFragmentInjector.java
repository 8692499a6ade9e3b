/*
 * Fills a PasscodeScreenLockedFragment by first running the LockScreenFragment injector, then
 * assigning four fields from Providers fetched at injection time. The constructor and create only
 * store references. Each field gets its own get() call, so object sharing depends on how each
 * Provider is scoped.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.fragment.PasscodeScreenLockedFragment;

public final class PasscodeScreenLockedFragmentInjector implements MembersInjector<PasscodeScreenLockedFragment> {
  private final MembersInjector<LockScreenFragment> superInjector;

  private final Provider<Context> contextProvider;

  private final Provider<AppSettings> settingsProvider;

  private final Provider<TrackingDispatcher> trackerProvider;

  private final Provider<SyncFacade> syncFacadeProvider;

  @Override
  public void injectMembers(PasscodeScreenLockedFragment instance) {
    injectFragment(instance);
  }

  public PasscodeScreenLockedFragmentInjector(
      MembersInjector<LockScreenFragment> superInjector, Provider<Context> contextProvider,
      Provider<AppSettings> settingsProvider, Provider<TrackingDispatcher> trackerProvider,
      Provider<SyncFacade> syncFacadeProvider) {
    // Checked only when runtime assertions are enabled. Otherwise a null surfaces at the first
    // get() in injectFragment.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert syncFacadeProvider != null;
    this.syncFacadeProvider = syncFacadeProvider;
  }

  /**
   * Null is rejected up front. For a valid fragment, the parent injection completes before the
   * subclass fields are set.
   */
  public void injectFragment(PasscodeScreenLockedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.vaultSettings = settingsProvider.get();
    instance.tracker = trackerProvider.get();
    instance.passwordVault = syncFacadeProvider.get();
  }

  /**
   * Forwards to the constructor and returns a new injector on every call.
   */
  public static MembersInjector<PasscodeScreenLockedFragment> create(
      MembersInjector<LockScreenFragment> superInjector, Provider<Context> contextProvider,
      Provider<AppSettings> settingsProvider, Provider<TrackingDispatcher> trackerProvider,
      Provider<SyncFacade> syncFacadeProvider) {
    return new PasscodeScreenLockedFragmentInjector(
        superInjector, 
        contextProvider, 
        settingsProvider, 
        trackerProvider, 
        syncFacadeProvider);
  }
}
