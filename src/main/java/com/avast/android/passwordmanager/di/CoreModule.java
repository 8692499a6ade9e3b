/*
 * Holds the binding methods that the factory classes call to build each service interface. In the
 * shown form every method constructs a new object on each call, so any sharing of instances has to
 * come from scoping outside this class. Most bindings take no arguments. provideAppSettings and
 * provideImeController receive their dependencies, already resolved by their factories, and pass
 * them straight into the constructed object. Methods are protected and the class is not final, so
 * a subclass can replace a binding.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.utils.PackageUtils;

public class CoreModule {

  protected RecordsRepository provideRecordsRepository() {
    return new RecordsRepositoryImpl();
  }

  protected KeyValueStore provideKeyValueStore() {
    return new KeyValueStoreAdapter();
  }

  protected PasswordGenerator providePasswordGenerator() {
    return new ReorderedPasswordGenerator();
  }

  protected AppSettings provideAppSettings(AppPreferences preferences) {
    return new AppSettingsAdapter(preferences);
  }

  protected LoginController provideLoginController() {
    return new LoginControllerImpl();
  }

  protected SyncFacade provideSyncFacade() {
    return new SyncFacadeImpl();
  }

  protected ClipboardCopier provideClipboardCopier() {
    return new ClipboardCopyDelegate();
  }

  protected FingerprintCipherProvider provideFingerprintCipherProvider() {
    return new FingerprintCipherImpl();
  }

  protected ClipboardManager2 provideEventForwarder() {
    return new ClipboardManager2();
  }

  protected PausableOverlay provideOverlayPausable() {
    return new OverlayPauseDelegate();
  }

  protected StringTransform provideStringTransform() {
    return new PackageNameTransform();
  }

  /**
   * The four arguments are handed to ImeControllerImpl in the same order they arrive.
   */
  protected Vault provideImeController(AutofillShield imeHelper, AccessibilityHelper accessibilityHelper, PackageUtils packageUtils, OverlayPermissionChecker overlayPermissionChecker) {
    return new ImeControllerImpl(imeHelper, accessibilityHelper, packageUtils, overlayPermissionChecker);
  }
}
