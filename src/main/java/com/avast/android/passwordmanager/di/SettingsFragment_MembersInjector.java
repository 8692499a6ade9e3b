/*
 * Fills every injectable field of the settings fragment from fifteen providers, after running the
 * PreferenceFragmentCompat parent injector. Twelve fields get a value taken from their provider
 * during injectMembers. The fingerprint manager, fingerprint key helper and shortcut publisher
 * fields get DoubleCheckLazy wrappers instead, so their providers are called only when the
 * fragment first uses them. The constructor and the static create factory take the same sixteen
 * arguments in the same order.
 */
package com.avast.android.passwordmanager.di;

import android.support.v7.preference.PreferenceFragmentCompat;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Covers fields declared on PreferenceFragmentCompat; each remaining field holds the provider
   * for one field of the settings fragment.
   */
  private final MembersInjector<PreferenceFragmentCompat> parentInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MainThreadBus> eventBusProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<AppSettings2> appInfoProvider;

  private final Provider<LoginController> sessionManagerProvider;

  private final Provider<SyncFacade> syncManagerProvider;

  private final Provider<Vault> licenseManagerProvider;

  private final Provider<AutoFillPresenter> loginDialogFactoryProvider;

  private final Provider<AutofillHelper> autofillHelperProvider;

  private final Provider<TrackingDispatcher> analyticsProvider;

  private final Provider<BurgerTracker> settingsChangeNotifierProvider;

  private final Provider<OverlayPermissionChecker> overlayPermissionCheckerProvider;

  /**
   * This provider and the two after it are only stored here and wrapped on each injection; they
   * are not called during injectMembers.
   */
  private final Provider<FingerprintManager> fingerprintManagerProvider;

  private final Provider<FingerprintCipherProvider> fingerprintKeyHelperProvider;

  private final Provider<ShortcutPublisher> shortcutManagerProvider;

  public SettingsFragment_MembersInjector(
      MembersInjector<PreferenceFragmentCompat> parentInjector,
      Provider<Context> contextProvider,
      Provider<MainThreadBus> eventBusProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<AppSettings2> appInfoProvider,
      Provider<LoginController> sessionManagerProvider,
      Provider<SyncFacade> syncManagerProvider,
      Provider<Vault> licenseManagerProvider,
      Provider<AutoFillPresenter> loginDialogFactoryProvider,
      Provider<AutofillHelper> autofillHelperProvider,
      Provider<TrackingDispatcher> analyticsProvider,
      Provider<BurgerTracker> settingsChangeNotifierProvider,
      Provider<OverlayPermissionChecker> overlayPermissionCheckerProvider,
      Provider<FingerprintManager> fingerprintManagerProvider,
      Provider<FingerprintCipherProvider> fingerprintKeyHelperProvider,
      Provider<ShortcutPublisher> shortcutManagerProvider) {
    // Each argument is checked with assert, which runs only when assertions are enabled. Otherwise
    // a null provider is stored and fails when injectMembers calls it, or when a lazy wrapper is
    // first read.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert licenseManagerProvider != null;
    this.licenseManagerProvider = licenseManagerProvider;
    assert loginDialogFactoryProvider != null;
    this.loginDialogFactoryProvider = loginDialogFactoryProvider;
    assert autofillHelperProvider != null;
    this.autofillHelperProvider = autofillHelperProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert settingsChangeNotifierProvider != null;
    this.settingsChangeNotifierProvider = settingsChangeNotifierProvider;
    assert overlayPermissionCheckerProvider != null;
    this.overlayPermissionCheckerProvider = overlayPermissionCheckerProvider;
    assert fingerprintManagerProvider != null;
    this.fingerprintManagerProvider = fingerprintManagerProvider;
    assert fingerprintKeyHelperProvider != null;
    this.fingerprintKeyHelperProvider = fingerprintKeyHelperProvider;
    assert shortcutManagerProvider != null;
    this.shortcutManagerProvider = shortcutManagerProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so PreferenceFragmentCompat fields are set before this
    // subclass's own fields.
    parentInjector.injectMembers(instance);
    // Assignments follow field order, so a provider that throws leaves the earlier fields set and
    // the later ones null.
    instance.context = contextProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.appSettings = appSettingsProvider.get();
    instance.appInfo = appInfoProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.licenseManager = licenseManagerProvider.get();
    instance.loginDialogFactory = loginDialogFactoryProvider.get();
    instance.autofillHelper = autofillHelperProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.settingsChangeNotifier = settingsChangeNotifierProvider.get();
    instance.overlayPermissionChecker = overlayPermissionCheckerProvider.get();
    // DoubleCheckLazy calls its provider at most once and caches the result, with locking so
    // concurrent first calls see one instance. Each injectMembers call creates new wrappers.
    instance.fingerprintManager = DoubleCheckLazy.create(fingerprintManagerProvider);
    instance.fingerprintKeyHelper = DoubleCheckLazy.create(fingerprintKeyHelperProvider);
    instance.shortcutManager = DoubleCheckLazy.create(shortcutManagerProvider);
  }

  /**
   * Passes its sixteen arguments to the constructor in the same order.
   */
  public static MembersInjector<SettingsFragment> create(
      MembersInjector<PreferenceFragmentCompat> parentInjector,
      Provider<Context> contextProvider,
      Provider<MainThreadBus> eventBusProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<AppSettings2> appInfoProvider,
      Provider<LoginController> sessionManagerProvider,
      Provider<SyncFacade> syncManagerProvider,
      Provider<Vault> licenseManagerProvider,
      Provider<AutoFillPresenter> loginDialogFactoryProvider,
      Provider<AutofillHelper> autofillHelperProvider,
      Provider<TrackingDispatcher> analyticsProvider,
      Provider<BurgerTracker> settingsChangeNotifierProvider,
      Provider<OverlayPermissionChecker> overlayPermissionCheckerProvider,
      Provider<FingerprintManager> fingerprintManagerProvider,
      Provider<FingerprintCipherProvider> fingerprintKeyHelperProvider,
      Provider<ShortcutPublisher> shortcutManagerProvider) {
    return new SettingsFragment_MembersInjector(parentInjector, contextProvider, eventBusProvider, appSettingsProvider, appInfoProvider, sessionManagerProvider, syncManagerProvider, licenseManagerProvider, loginDialogFactoryProvider, autofillHelperProvider, analyticsProvider, settingsChangeNotifierProvider, overlayPermissionCheckerProvider, fingerprintManagerProvider, fingerprintKeyHelperProvider, shortcutManagerProvider);
  }
}
