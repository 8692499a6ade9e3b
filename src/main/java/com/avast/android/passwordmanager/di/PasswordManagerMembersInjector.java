/*
 * Assigns PasswordManager's package-private fields from sixteen providers. injectMembers calls
 * get() on fifteen of them immediately, so those components are created, or taken from their
 * scope, at injection time. The sixteenth, FingerprintCipherProvider, is wrapped in
 * DoubleCheckLazy, so it is built only when PasswordManager.getPasswordStore first asks for it.
 * That method never asks below API 23.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;
import javax.inject.Provider;

public final class PasswordManagerMembersInjector implements MembersInjector<PasswordManager> {
  /**
   * Field order differs from the constructor's parameter order, where passwordRepositoryProvider
   * comes before vaultProvider. Only the parameter order matters to callers.
   */
  private final Provider<Vault> vaultProvider;
  private final Provider<AppSettings> passwordRepositoryProvider;
  private final Provider<LoginController> licenseManagerProvider;
  private final Provider<RecordsRepository> syncManagerProvider;
  private final Provider<PasswordGenerator> dataStoreProvider;
  private final Provider<SyncFacade> billingManagerProvider;
  private final Provider<ClipboardCopier> autofillManagerProvider;
  private final Provider<StringTransform> trackingManagerProvider;
  private final Provider<KeyValueStore> notificationManagerProvider;
  private final Provider<PausableOverlay> accessibilityManagerProvider;
  private final Provider<ClipboardManager2> clipboardManagerProvider;
  private final Provider<MainThreadEventBus> shareManagerProvider;
  private final Provider<CoreDatabaseHelper> feedbackManagerProvider;
  private final Provider<AppPreferences> securityManagerProvider;
  private final Provider<VaultSession> preferencesProvider;
  /**
   * The only provider stored for lazy use; all the others are resolved eagerly in injectMembers.
   */
  private final Provider<FingerprintCipherProvider> passwordStoreProvider;

  /**
   * Arguments are positional, but all sixteen Provider types are distinct, so passing two of them
   * in swapped positions fails to compile.
   */
  public PasswordManagerMembersInjector(
      Provider<AppSettings> passwordRepositoryProvider,
      Provider<Vault> vaultProvider,
      Provider<LoginController> licenseManagerProvider,
      Provider<RecordsRepository> syncManagerProvider,
      Provider<PasswordGenerator> dataStoreProvider,
      Provider<SyncFacade> billingManagerProvider,
      Provider<ClipboardCopier> autofillManagerProvider,
      Provider<StringTransform> trackingManagerProvider,
      Provider<KeyValueStore> notificationManagerProvider,
      Provider<PausableOverlay> accessibilityManagerProvider,
      Provider<ClipboardManager2> clipboardManagerProvider,
      Provider<MainThreadEventBus> shareManagerProvider,
      Provider<CoreDatabaseHelper> feedbackManagerProvider,
      Provider<AppPreferences> securityManagerProvider,
      Provider<VaultSession> preferencesProvider,
      Provider<FingerprintCipherProvider> passwordStoreProvider) {
    // These are JVM assertions, so they are skipped unless assertions are enabled. A null provider
    // then surfaces as an NPE in injectMembers.
    assert passwordRepositoryProvider != null;
    this.passwordRepositoryProvider = passwordRepositoryProvider;
    assert vaultProvider != null;
    this.vaultProvider = vaultProvider;
    assert licenseManagerProvider != null;
    this.licenseManagerProvider = licenseManagerProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert autofillManagerProvider != null;
    this.autofillManagerProvider = autofillManagerProvider;
    assert trackingManagerProvider != null;
    this.trackingManagerProvider = trackingManagerProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert accessibilityManagerProvider != null;
    this.accessibilityManagerProvider = accessibilityManagerProvider;
    assert clipboardManagerProvider != null;
    this.clipboardManagerProvider = clipboardManagerProvider;
    assert shareManagerProvider != null;
    this.shareManagerProvider = shareManagerProvider;
    assert feedbackManagerProvider != null;
    this.feedbackManagerProvider = feedbackManagerProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert passwordStoreProvider != null;
    this.passwordStoreProvider = passwordStoreProvider;
  }

  @Override
  public void injectMembers(PasswordManager instance) {
    // Rejects null before any field is touched, so no partial injection happens on this path.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs in this order. A provider that throws aborts injection, leaving the earlier
    // fields set and the later ones null.
    instance.passwordRepository = passwordRepositoryProvider.get();
    instance.vault = vaultProvider.get();
    instance.licenseManager = licenseManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.billingManager = billingManagerProvider.get();
    instance.autofillManager = autofillManagerProvider.get();
    instance.trackingManager = trackingManagerProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
    instance.accessibilityManager = accessibilityManagerProvider.get();
    instance.clipboardManager = clipboardManagerProvider.get();
    instance.shareManager = shareManagerProvider.get();
    instance.feedbackManager = feedbackManagerProvider.get();
    instance.securityManager = securityManagerProvider.get();
    instance.preferences = preferencesProvider.get();
    // The first Lazy.get() calls the provider once and caches the result, with double-checked
    // locking guarding concurrent first calls.
    instance.passwordStoreProvider = DoubleCheckLazy.create(passwordStoreProvider);
  }

  /**
   * Static equivalent of the constructor, with the same positional parameter order.
   */
  public static MembersInjector<PasswordManager> create(
      Provider<AppSettings> passwordRepositoryProvider,
      Provider<Vault> vaultProvider,
      Provider<LoginController> licenseManagerProvider,
      Provider<RecordsRepository> syncManagerProvider,
      Provider<PasswordGenerator> dataStoreProvider,
      Provider<SyncFacade> billingManagerProvider,
      Provider<ClipboardCopier> autofillManagerProvider,
      Provider<StringTransform> trackingManagerProvider,
      Provider<KeyValueStore> notificationManagerProvider,
      Provider<PausableOverlay> accessibilityManagerProvider,
      Provider<ClipboardManager2> clipboardManagerProvider,
      Provider<MainThreadEventBus> shareManagerProvider,
      Provider<CoreDatabaseHelper> feedbackManagerProvider,
      Provider<AppPreferences> securityManagerProvider,
      Provider<VaultSession> preferencesProvider,
      Provider<FingerprintCipherProvider> passwordStoreProvider) {
    return new PasswordManagerMembersInjector(
        passwordRepositoryProvider,
        vaultProvider,
        licenseManagerProvider,
        syncManagerProvider,
        dataStoreProvider,
        billingManagerProvider,
        autofillManagerProvider,
        trackingManagerProvider,
        notificationManagerProvider,
        accessibilityManagerProvider,
        clipboardManagerProvider,
        shareManagerProvider,
        feedbackManagerProvider,
        securityManagerProvider,
        preferencesProvider,
        passwordStoreProvider);
  }
}
