/*
 * Fills the seven injectable fields of PasswordScreenFragment, which calls this through the
 * application component in onCreate. The parent PasscodeFragment injector runs first, then each
 * field receives a fresh get() from its Provider. The fragment needs these values before its views
 * are built: keyboardHelper in onViewCreated, passcodeEventBus in onResume, and authManager,
 * credentialChecker and backupState when a password is submitted. The constructor and create only
 * store Provider references.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

public final class PasswordScreenFragmentInjector implements MembersInjector<PasswordScreenFragment> {
  private final MembersInjector<PasscodeFragment> superInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainThreadBus> eventBusProvider;

  private final Provider<LoginController> authManagerProvider;

  private final Provider<AppSettings2> backupStateProvider;

  private final Provider<SyncFacade> credentialCheckerProvider;

  private final Provider<TrackingDispatcher> trackerProvider;

  private final Provider<EventBusSubscriber> keyboardHelperProvider;

  @Override
  public void injectMembers(PasswordScreenFragment instance) {
    injectFragment(instance);
  }

  public PasswordScreenFragmentInjector(MembersInjector<PasscodeFragment> superInjector,
      Provider<Context> contextProvider, Provider<MainThreadBus> eventBusProvider,
      Provider<LoginController> authManagerProvider, Provider<AppSettings2> backupStateProvider,
      Provider<SyncFacade> credentialCheckerProvider, Provider<TrackingDispatcher> trackerProvider,
      Provider<EventBusSubscriber> keyboardHelperProvider) {
    // Each assert is checked only with assertions enabled. Without them, a null is kept and fails
    // at its first get() during injection.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert backupStateProvider != null;
    this.backupStateProvider = backupStateProvider;
    assert credentialCheckerProvider != null;
    this.credentialCheckerProvider = credentialCheckerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert keyboardHelperProvider != null;
    this.keyboardHelperProvider = keyboardHelperProvider;
  }

  /**
   * Throws on a null fragment before any Provider is called.
   */
  public void injectFragment(PasswordScreenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector must run first, so inherited fields are set before the subclass fields
    // that work with them.
    superInjector.injectMembers(instance);
    instance.appContext = contextProvider.get();
    instance.passcodeEventBus = eventBusProvider.get();
    instance.authManager = authManagerProvider.get();
    instance.backupState = backupStateProvider.get();
    instance.credentialChecker = credentialCheckerProvider.get();
    instance.tracker = trackerProvider.get();
    instance.keyboardHelper = keyboardHelperProvider.get();
  }

  /**
   * Forwards to the constructor. Each call creates a separate injector over the same Providers.
   */
  public static MembersInjector<PasswordScreenFragment> create(
      MembersInjector<PasscodeFragment> superInjector, Provider<Context> contextProvider,
      Provider<MainThreadBus> eventBusProvider, Provider<LoginController> authManagerProvider,
      Provider<AppSettings2> backupStateProvider, Provider<SyncFacade> credentialCheckerProvider,
      Provider<TrackingDispatcher> trackerProvider,
      Provider<EventBusSubscriber> keyboardHelperProvider) {
    return new PasswordScreenFragmentInjector(
        superInjector, 
        contextProvider, 
        eventBusProvider, 
        authManagerProvider, 
        backupStateProvider, 
        credentialCheckerProvider, 
        trackerProvider, 
        keyboardHelperProvider);
  }
}
