/*
 * Fills the injectable fields of a FingerprintScreenFragment from a parent injector and seven
 * Providers. The constructor and create only store these references; no value is fetched until
 * injection time. injectMembers delegates to injectFragment, which rejects null, lets the parent
 * injector set the PasscodeFragment fields first, then assigns the subclass fields in a fixed
 * order. Each field gets its own get() call, so whether two fields receive the same object depends
 * on how each Provider scopes its value.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.fragment.FingerprintScreenFragment;

public final class FingerprintScreenFragmentInjector implements MembersInjector<FingerprintScreenFragment> {
  private final MembersInjector<PasscodeFragment> superInjector;

  private final Provider<LoginController> authManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainThreadBus> eventBusProvider;

  private final Provider<TrackingDispatcher> trackerProvider;

  private final Provider<AppSettings> settingsProvider;

  private final Provider<FingerprintCipherProvider> fingerprintHelperProvider;

  private final Provider<FingerprintAuthHandlerFactory> screenLockHelperProvider;

  @Override
  public void injectMembers(FingerprintScreenFragment instance) {
    injectFragment(instance);
  }

  public FingerprintScreenFragmentInjector(MembersInjector<PasscodeFragment> superInjector,
      Provider<LoginController> authManagerProvider, Provider<Context> contextProvider,
      Provider<MainThreadBus> eventBusProvider, Provider<TrackingDispatcher> trackerProvider,
      Provider<AppSettings> settingsProvider,
      Provider<FingerprintCipherProvider> fingerprintHelperProvider,
      Provider<FingerprintAuthHandlerFactory> screenLockHelperProvider) {
    // These asserts are checked only when assertions are enabled in the runtime. Otherwise a null
    // argument is stored silently and fails later, at its first get() inside injectFragment.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert fingerprintHelperProvider != null;
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    assert screenLockHelperProvider != null;
    this.screenLockHelperProvider = screenLockHelperProvider;
  }

  /**
   * Separate from injectMembers so callers holding the concrete injector type can call it
   * directly. Both paths behave identically.
   */
  public void injectFragment(FingerprintScreenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so fields declared by PasscodeFragment are in place before
    // the subclass fields are assigned.
    superInjector.injectMembers(instance);
    instance.loginController = authManagerProvider.get();
    instance.context = contextProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.tracker = trackerProvider.get();
    // settingsProvider is read twice. vaultSettings and appSettings are the same object only if
    // the provider hands out a single instance.
    instance.vaultSettings = settingsProvider.get();
    instance.cryptoHelper = fingerprintHelperProvider.get();
    instance.appSettings = settingsProvider.get();
    instance.controllerFactory = screenLockHelperProvider.get();
  }

  /**
   * Static factory equivalent to the constructor. It does no caching, so each call returns a new
   * injector around the same Provider references.
   */
  public static MembersInjector<FingerprintScreenFragment> create(
      MembersInjector<PasscodeFragment> superInjector,
      Provider<LoginController> authManagerProvider, Provider<Context> contextProvider,
      Provider<MainThreadBus> eventBusProvider, Provider<TrackingDispatcher> trackerProvider,
      Provider<AppSettings> settingsProvider,
      Provider<FingerprintCipherProvider> fingerprintHelperProvider,
      Provider<FingerprintAuthHandlerFactory> screenLockHelperProvider) {
    return new FingerprintScreenFragmentInjector(
        superInjector, 
        authManagerProvider, 
        contextProvider, 
        eventBusProvider, 
        trackerProvider, 
        settingsProvider, 
        fingerprintHelperProvider, 
        screenLockHelperProvider);
  }
}
