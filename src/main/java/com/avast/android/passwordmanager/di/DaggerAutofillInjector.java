/*
 * Wires the vault, database, autofill and fingerprint objects into one graph. A Builder collects
 * the modules, build() checks them and passes itself to the private constructor, and initialize()
 * turns the modules first into providers and then into members injectors that hold those
 * providers. The provider fields are shared state read by the members injectors created at the end
 * of initialize(), so the two groups of assignments cannot be swapped. Every provider field is a
 * ScopedProvider, and so one instance per injector, except the key store, cipher and key generator
 * providers. Each inject overload delegates to one members injector of its own.
 */
package com.avast.android.passwordmanager.di;

import android.app.AlarmManager;
import android.app.Activity;
import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.inputmethodservice.InputMethodService;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.avast.android.passwordmanager.core.autofill.AutofillAccessibilityService;
import com.avast.android.passwordmanager.core.autofill.PmCustomImeService;
import com.avast.android.passwordmanager.core.autofill.activity.AutoFillMenuActivity;
import com.avast.android.passwordmanager.core.autofill.activity.CustomImeEnablerActivity;
import com.avast.android.passwordmanager.core.pamcore.PamWrapper;
import com.avast.android.passwordmanager.core.pamcore.activity.PamcoreTestActivity;
import com.avast.android.passwordmanager.core.utils.PackageUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

/**
 * The core graph that ComponentFactory builds. All providers and members injectors are built once,
 * in initialize, from the modules held by the Builder; each inject method then fills the fields of
 * an object the caller already created. The modules' provide methods only call constructors, so
 * fields on the objects they return are set only when the matching inject method is called on
 * them (most of them inject themselves in their constructors).
 */
public final class DaggerAutofillInjector implements AutofillInjector {
    /**
     * Assigned only inside initialize(). They cannot be final, because Java lets a final field be
     * set only in a constructor or initializer, not in a method it calls.
     */
    private Provider<Context> contextProvider;
    private Provider<PamWrapper> pamWrapperProvider;
    private Provider<MainThreadEventBus> mainThreadEventBusProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<LoginLockout> loginLockoutProvider;
    private Provider<BackupManager> backupManagerProvider;
    private Provider<TimeChangeRegistrar> timeChangeRegistrarProvider;
    private Provider<PamKeyValueStore> pamKeyValueStoreProvider;
    private Provider<AlarmManager> alarmManagerProvider;
    private Provider<VaultSession> vaultSessionProvider;
    private Provider<PackageUtils> packageUtilsProvider;
    private Provider<PackageManager> packageManagerProvider;
    private Provider<WindowManager> windowManagerProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<InputMethodManager> inputMethodManagerProvider;
    private Provider<AlternativeDomainsProvider> alternativeDomainsProvider;
    private Provider<PasswordStorage> passwordStorageProvider;
    private Provider<CoreDatabaseHelper> coreDatabaseHelperProvider;
    private Provider<RecordDomainFiller> recordDomainFillerProvider;
    private Provider<RecordCache> recordCacheProvider;
    private Provider<RecordsManager> recordsManagerProvider;
    private Provider<PamPasswordGenerator> pamPasswordGeneratorProvider;
    private Provider<SyncManager> syncManagerProvider;
    private Provider<SyncFacade> syncFacadeProvider;
    private Provider<AppSettings> appSettingsProvider;
    private Provider<LoginController> loginControllerProvider;
    private Provider<RecordsRepository> recordsRepositoryProvider;
    private Provider<PasswordGenerator> passwordGeneratorProvider;
    private Provider<KeyValueStore> keyValueStoreProvider;
    private Provider<StringTransform> stringTransformProvider;
    private Provider<ClipboardCopier> clipboardCopierProvider;
    /**
     * Typed ClipboardManager2 and filled from EventForwarderFactory; PasswordManager's injector is
     * its only consumer.
     */
    private Provider<ClipboardManager2> eventForwarderProvider;
    private Provider<PausableOverlay> overlayPausableProvider;
    private Provider<FingerprintCipherProvider> fingerprintCipherProvider;
    private Provider<ClipboardCleaner> clipboardCleanerProvider;
    private Provider<AccessibilityOverlay> accessibilityOverlayProvider;
    private Provider<AutofillManager> autofillManagerProvider;
    private Provider<OverlayPermissionChecker> overlayPermissionCheckerProvider;
    /**
     * Passed only to ImeHelperFactory when building autofillShieldProvider; no inject overload
     * takes an AutofillShield.
     */
    private MembersInjector<AutofillShield> autofillShieldMembersInjector;
    private Provider<AutofillShield> autofillShieldProvider;
    private Provider<AccessibilityHelper> accessibilityHelperProvider;
    /**
     * Holds a Vault produced by ImeControllerFactory, and is read only by PasswordManager's
     * injector.
     */
    private Provider<Vault> imeControllerProvider;
    private Provider<KeyStore> keyStoreProvider;
    private Provider<Cipher> cipherProvider;
    private Provider<KeyGenerator> keyGeneratorProvider;
    /**
     * Like the AutofillShield injector, it is used only to build its provider's factory, not by
     * any inject overload.
     */
    private MembersInjector<FingerprintHelper> fingerprintHelperMembersInjector;
    private Provider<FingerprintHelper> fingerprintHelperProvider;
    /**
     * The six handler providers from here on are passed, in this order, to the
     * AutofillAccessibilityService injector and to nothing else.
     */
    private Provider<ButtonAutofillHandler> chromeFillerProvider;
    private Provider<NullAutofillHandler> defaultFillerProvider;
    private Provider<HtcAutofillHandler> htcFillerProvider;
    private Provider<SamsungAutofillHandler> samsungFillerProvider;
    private Provider<AsusAutofillDetector> asusFillerProvider;
    private Provider<BrowserAutofillHandler> stockBrowserFillerProvider;

    /**
     * One members injector per inject overload, 32 in all, each built at the end of initialize()
     * and used nowhere but its overload.
     */
    private MembersInjector<PamKeyValueStore> pamKeyValueStoreMembersInjector;
    private MembersInjector<VaultSession> vaultSessionMembersInjector;
    private MembersInjector<LoginControllerImpl> loginControllerMembersInjector;
    private MembersInjector<FingerprintCipherImpl> fingerprintCipherMembersInjector;
    private MembersInjector<Session> sessionMembersInjector;
    private MembersInjector<SyncManager> syncManagerMembersInjector;
    private MembersInjector<CoreDatabaseHelper> coreDatabaseHelperMembersInjector;
    private MembersInjector<TimeChangeReceiver> timeChangeReceiverMembersInjector;
    private MembersInjector<AutoLogoutReceiver> autoLogoutReceiverMembersInjector;
    private MembersInjector<AppPreferences> appPreferencesMembersInjector;
    private MembersInjector<LoginLockout> loginLockoutMembersInjector;
    private MembersInjector<RecordsManager> recordsManagerMembersInjector;
    private MembersInjector<BackupManager> backupManagerMembersInjector;
    private MembersInjector<KeyValueStoreAdapter> keyValueStoreMembersInjector;
    private MembersInjector<ReorderedPasswordGenerator> reorderedPasswordGeneratorMembersInjector;
    private MembersInjector<PamPasswordGenerator> pamPasswordGeneratorMembersInjector;
    private MembersInjector<RecordsRepositoryImpl> recordsRepositoryMembersInjector;
    private MembersInjector<SyncFacadeImpl> syncFacadeMembersInjector;
    private MembersInjector<PackageNameTransform> packageNameTransformMembersInjector;
    private MembersInjector<AutofillAccessibilityService> autofillAccessibilityServiceMembersInjector;
    private MembersInjector<PasswordManager> passwordManagerMembersInjector;
    private MembersInjector<AutoFillMenuActivity> autoFillMenuActivityMembersInjector;
    private MembersInjector<PmCustomImeService> pmCustomImeServiceMembersInjector;
    private MembersInjector<CustomImeEnablerActivity> customImeEnablerActivityMembersInjector;
    private MembersInjector<AutofillManager> autofillManagerMembersInjector;
    private MembersInjector<PamcoreTestActivity> pamcoreTestActivityMembersInjector;
    private MembersInjector<BaseAutofillHandler> autofillHandlerMembersInjector;
    private MembersInjector<OverlayPauseDelegate> overlayPauseDelegateMembersInjector;
    private MembersInjector<AccessibilityOverlay> overlayManagerMembersInjector;
    private MembersInjector<ClipboardCopyDelegate> clipboardCopyDelegateMembersInjector;
    private MembersInjector<ClipboardManager2> eventForwarderMembersInjector;
    private MembersInjector<ClipboardCleaner> clipboardCleanerMembersInjector;

    /**
     * Private, so instances come only from Builder.build() after its module checks. The assert is
     * evaluated only when assertions are enabled.
     */
    private DaggerAutofillInjector(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder with every module unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every create call captures the provider fields as they are at that moment, so a field is
     * assigned above any line that passes it on.
     */
    private void initialize(Builder builder) {
        // Context comes first because later factories capture contextProvider, among them
        // TimeChangeRegistrar, the alarm manager, the ORM helper and the overlay permission
        // checker. Assigned after them, they would hold null.
        contextProvider = ScopedProvider.create(ProvideContextFactory.create(builder.systemModule));
        pamWrapperProvider = ScopedProvider.create(PamcoreModuleProvidePamWrapperFactory.create(builder.pamcoreModule));
        mainThreadEventBusProvider = ScopedProvider.create(ProvideMainThreadEventBusFactory.create(builder.systemModule));
        appPreferencesProvider = ScopedProvider.create(ProvideAppPreferencesFactory.create(builder.systemModule));
        loginLockoutProvider = ScopedProvider.create(PamcoreModuleProvideLoginLockoutFactory.create(builder.pamcoreModule));
        backupManagerProvider = ScopedProvider.create(PamcoreModuleProvideBackupManagerFactory.create(builder.pamcoreModule));
        // The time-change registrar needs only the context, not a module.
        timeChangeRegistrarProvider = ScopedProvider.create(TimeChangeRegistrar_Factory.create(contextProvider));
        pamKeyValueStoreProvider = ScopedProvider.create(PamcoreModuleProvidePamKeyValueStoreFactory.create(builder.pamcoreModule));
        alarmManagerProvider = ScopedProvider.create(ProvideAlarmManagerFactory.create(builder.systemModule, contextProvider));
        // VaultSessionFactory gets just the pamcore module. The session's nine collaborators
        // arrive later through vaultSessionMembersInjector, when inject(VaultSession) is called.
        vaultSessionProvider = ScopedProvider.create(VaultSessionFactory.create(builder.pamcoreModule));
        packageUtilsProvider = ScopedProvider.create(ProvidePackageUtilsFactory.create(builder.systemModule));
        packageManagerProvider = ScopedProvider.create(ProvidePackageManagerFactory.create(builder.systemModule));
        windowManagerProvider = ScopedProvider.create(ProvideWindowManagerFactory.create(builder.viewModule));
        layoutInflaterProvider = ScopedProvider.create(ProvideLayoutInflaterFactory.create(builder.viewModule));
        inputMethodManagerProvider = ScopedProvider.create(ProvideInputMethodManagerFactory.create(builder.viewModule));
        // Three database-module providers; only the ORM helper factory also takes contextProvider.
        alternativeDomainsProvider = ScopedProvider.create(DatabaseModuleProvideDatabaseHelperFactory.create(builder.databaseModule));
        passwordStorageProvider = ScopedProvider.create(DatabaseModuleProvideDbConfigFactory.create(builder.databaseModule));
        coreDatabaseHelperProvider = ScopedProvider.create(DatabaseModuleProvideOrmHelperFactory.create(builder.databaseModule, contextProvider));
        // RecordDomainFiller needs the password storage, RecordCache the filler.
        recordDomainFillerProvider = ScopedProvider.create(PamcoreModuleProvideRecordDomainFillerFactory.create(builder.pamcoreModule, passwordStorageProvider));
        recordCacheProvider = ScopedProvider.create(PamcoreModuleProvideRecordCacheFactory.create(builder.pamcoreModule, recordDomainFillerProvider));
        recordsManagerProvider = ScopedProvider.create(PamcoreModuleProvideRecordsManagerFactory.create(builder.pamcoreModule));
        pamPasswordGeneratorProvider = ScopedProvider.create(PamcoreModuleProvidePamPasswordGeneratorFactory.create(builder.pamcoreModule));
        syncManagerProvider = ScopedProvider.create(SyncManagerFactory.create(builder.pamcoreModule));
        syncFacadeProvider = ScopedProvider.create(SyncFacadeFactory.create(builder.coreModule));
        // Besides the core module, AppSettings takes appPreferencesProvider, which is already
        // assigned above.
        appSettingsProvider = ScopedProvider.create(AppSettingsFactory.create(builder.coreModule, appPreferencesProvider));
        loginControllerProvider = ScopedProvider.create(LoginControllerFactory.create(builder.coreModule));
        recordsRepositoryProvider = ScopedProvider.create(RecordsRepositoryFactory.create(builder.coreModule));
        passwordGeneratorProvider = ScopedProvider.create(PasswordGeneratorFactory.create(builder.coreModule));
        keyValueStoreProvider = ScopedProvider.create(KeyValueStoreFactory.create(builder.coreModule));
        stringTransformProvider = ScopedProvider.create(StringTransformFactory.create(builder.coreModule));
        clipboardCopierProvider = ScopedProvider.create(ClipboardCopierFactory.create(builder.coreModule));
        eventForwarderProvider = ScopedProvider.create(EventForwarderFactory.create(builder.coreModule));
        overlayPausableProvider = ScopedProvider.create(OverlayPausableFactory.create(builder.coreModule));
        fingerprintCipherProvider = ScopedProvider.create(FingerprintCipherProviderFactory.create(builder.coreModule));
        clipboardCleanerProvider = ScopedProvider.create(ProvideClipboardCleanerFactory.create(builder.systemModule));
        accessibilityOverlayProvider = ScopedProvider.create(ProvideAccessibilityOverlayFactory.create(builder.viewModule));
        autofillManagerProvider = ScopedProvider.create(ProvideAutofillManagerFactory.create(builder.viewModule));
        // Built from the context alone; both the IME controller factory and the overlay manager
        // injector take it, so it is set before either.
        overlayPermissionCheckerProvider = ScopedProvider.create(PermissionHelperFactory.create(contextProvider));
        // AutofillShield is built in two steps. This injector holds the event bus, context and
        // input method manager providers, and the scoped factory below receives it, so every user
        // of autofillShieldProvider shares one shield.
        autofillShieldMembersInjector = ImeHelperMembersInjector.create(mainThreadEventBusProvider, contextProvider, inputMethodManagerProvider);
        autofillShieldProvider = ScopedProvider.create(ImeHelperFactory.create(autofillShieldMembersInjector));
        // Needs accessibilityOverlayProvider and packageManagerProvider, both already set.
        accessibilityHelperProvider = ScopedProvider.create(AccessibilityHelperFactory.create(contextProvider, accessibilityOverlayProvider, packageManagerProvider));
        // Takes the four providers built just above, plus the core module.
        imeControllerProvider = ScopedProvider.create(ImeControllerFactory.create(builder.coreModule, autofillShieldProvider, accessibilityHelperProvider, packageUtilsProvider, overlayPermissionCheckerProvider));
        // Not scoped: every get() goes back to FingerprintModule, and the cipher factory asks the
        // key store provider for a KeyStore on each get().
        keyStoreProvider = KeyStoreModuleProvideKeyStoreFactory.create(builder.fingerprintModule);
        cipherProvider = KeyStoreModuleProvideCipherFactory.create(builder.fingerprintModule, keyStoreProvider);
        // Unlike the cipher factory, the key generator factory takes only the module, not the key
        // store provider.
        keyGeneratorProvider = KeyStoreModuleProvideKeyGeneratorFactory.create(builder.fingerprintModule);
        // Mixes the three unscoped key providers with the scoped preferences, vault session and
        // password generator providers.
        fingerprintHelperMembersInjector = CryptoComponentInjector.create(contextProvider, keyStoreProvider, cipherProvider, keyGeneratorProvider, appPreferencesProvider, vaultSessionProvider, pamPasswordGeneratorProvider);
        // The fingerprint cipher injector further down takes this scoped provider, so it shares
        // the one FingerprintHelper.
        fingerprintHelperProvider = ScopedProvider.create(FingerprintHelperFactory.create(fingerprintHelperMembersInjector));
        // Six handler providers, each built from the view module alone.
        chromeFillerProvider = ScopedProvider.create(ProvideAutofillHelperInjectorFactory.create(builder.viewModule));
        defaultFillerProvider = ScopedProvider.create(ProvideAutofillGestureInjectorFactory.create(builder.viewModule));
        htcFillerProvider = ScopedProvider.create(ProvideAutofillKeyboardInjectorFactory.create(builder.viewModule));
        samsungFillerProvider = ScopedProvider.create(ProvideAutofillWindowInjectorFactory.create(builder.viewModule));
        asusFillerProvider = ScopedProvider.create(ProvideAutofillTextInjectorFactory.create(builder.viewModule));
        stockBrowserFillerProvider = ScopedProvider.create(ProvideAutofillNodeInjectorFactory.create(builder.viewModule));

        // From here on only members injectors are built; none is invoked inside initialize(), only
        // from the inject overloads.
        pamKeyValueStoreMembersInjector = PamKeyValueStoreInjector.create(pamWrapperProvider, contextProvider, vaultSessionProvider);
        // The vault session takes nine providers, including the key-value store and backup
        // manager. The argument order must match VaultSessionMembersInjector.create's parameters,
        // since several share a type only by accident of generics erasure at runtime.
        vaultSessionMembersInjector = VaultSessionMembersInjector.create(contextProvider, pamWrapperProvider, mainThreadEventBusProvider, appPreferencesProvider, loginLockoutProvider, backupManagerProvider, timeChangeRegistrarProvider, pamKeyValueStoreProvider, alarmManagerProvider);
        loginControllerMembersInjector = LoginControllerMembersInjector.create(vaultSessionProvider);
        fingerprintCipherMembersInjector = FingerprintCipherInjector.create(fingerprintHelperProvider);
        // Session objects are injected by ClipboardCleanupReceiverMembersInjector, with a no-op
        // BroadcastReceiver superclass injector; only context, event bus and vault session are
        // passed.
        sessionMembersInjector = ClipboardCleanupReceiverMembersInjector.create(MembersInjectors.<BroadcastReceiver>noOp(), contextProvider, mainThreadEventBusProvider, vaultSessionProvider);
        syncManagerMembersInjector = SyncManagerMembersInjector.create(pamWrapperProvider, vaultSessionProvider, mainThreadEventBusProvider, appPreferencesProvider, backupManagerProvider);
        // The OrmLiteSqliteOpenHelper superclass injector is a no-op, and only
        // appPreferencesProvider is passed for CoreDatabaseHelper.
        coreDatabaseHelperMembersInjector = CoreDatabaseHelperInjector.create(MembersInjectors.<OrmLiteSqliteOpenHelper>noOp(), appPreferencesProvider);
        // Both receivers use a no-op BroadcastReceiver superclass injector. The time-change
        // receiver takes preferences and settings, and the auto-logout receiver takes only the
        // vault session.
        timeChangeReceiverMembersInjector = TimeChangeReceiverMembersInjector.create(MembersInjectors.<BroadcastReceiver>noOp(), appPreferencesProvider, appSettingsProvider);
        autoLogoutReceiverMembersInjector = AutoLogoutReceiverMembersInjector.create(MembersInjectors.<BroadcastReceiver>noOp(), vaultSessionProvider);
        // AppPreferences takes pamKeyValueStoreProvider, while PamKeyValueStore's injector takes
        // the vault session but not the preferences.
        appPreferencesMembersInjector = AppPreferencesMembersInjector.create(contextProvider, pamKeyValueStoreProvider);
        loginLockoutMembersInjector = LoginLockoutMembersInjector.create(appPreferencesProvider);
        // RecordsManager takes eleven providers, among them both recordCacheProvider and
        // recordDomainFillerProvider; the filler is scoped, so both read the same instance.
        recordsManagerMembersInjector = RecordsManagerMembersInjector.create(syncFacadeProvider, vaultSessionProvider, pamWrapperProvider, packageUtilsProvider, contextProvider, appPreferencesProvider, alternativeDomainsProvider, coreDatabaseHelperProvider, recordCacheProvider, mainThreadEventBusProvider, recordDomainFillerProvider);
        backupManagerMembersInjector = BackupManagerMembersInjector.create(pamWrapperProvider, appPreferencesProvider, contextProvider, mainThreadEventBusProvider);
        keyValueStoreMembersInjector = KeyValueStoreAdapterInjector.create(pamKeyValueStoreProvider);
        reorderedPasswordGeneratorMembersInjector = ReorderedPasswordGeneratorInjector.create(pamPasswordGeneratorProvider);
        pamPasswordGeneratorMembersInjector = PamPasswordGeneratorInjector.create(pamWrapperProvider);
        recordsRepositoryMembersInjector = RecordsRepositoryImplMembersInjector.create(mainThreadEventBusProvider, recordsManagerProvider, packageUtilsProvider, appPreferencesProvider, vaultSessionProvider);
        syncFacadeMembersInjector = SyncFacadeImplMembersInjector.create(syncManagerProvider, backupManagerProvider);
        packageNameTransformMembersInjector = PackageNameTransformInjector.create(packageUtilsProvider);
        // No-op AccessibilityService superclass injector, then the shared services, and the six
        // handler providers last, in declaration order.
        autofillAccessibilityServiceMembersInjector = AutofillAccessibilityServiceMembersInjector.create(MembersInjectors.<AccessibilityService>noOp(), contextProvider, accessibilityOverlayProvider, autofillShieldProvider, mainThreadEventBusProvider, appPreferencesProvider, vaultSessionProvider, chromeFillerProvider, defaultFillerProvider, htcFillerProvider, samsungFillerProvider, asusFillerProvider, stockBrowserFillerProvider);
        // PasswordManager takes sixteen providers, the widest set here, and is the only consumer
        // of imeControllerProvider, fingerprintCipherProvider and eventForwarderProvider.
        passwordManagerMembersInjector = PasswordManagerMembersInjector.create(appSettingsProvider, imeControllerProvider, loginControllerProvider, recordsRepositoryProvider, passwordGeneratorProvider, syncFacadeProvider, clipboardCopierProvider, stringTransformProvider, keyValueStoreProvider, overlayPausableProvider, eventForwarderProvider, mainThreadEventBusProvider, coreDatabaseHelperProvider, appPreferencesProvider, vaultSessionProvider, fingerprintCipherProvider);
        // The ToolbarActivity superclass injector is a no-op, so fields declared there are not set
        // by this injector.
        autoFillMenuActivityMembersInjector = AutoFillMenuActivityMembersInjector.create(MembersInjectors.<ToolbarActivity>noOp(), mainThreadEventBusProvider, contextProvider, appPreferencesProvider, vaultSessionProvider, recordsManagerProvider, layoutInflaterProvider, packageUtilsProvider, passwordStorageProvider);
        pmCustomImeServiceMembersInjector = PmCustomImeServiceMembersInjector.create(MembersInjectors.<InputMethodService>noOp(), mainThreadEventBusProvider, autofillShieldProvider, autofillManagerProvider);
        customImeEnablerActivityMembersInjector = CustomImeEnablerActivityMembersInjector.create(MembersInjectors.<Activity>noOp(), contextProvider, appPreferencesProvider, accessibilityOverlayProvider);
        autofillManagerMembersInjector = AutofillManagerMembersInjector.create(contextProvider, autofillShieldProvider, recordsManagerProvider);
        // The test activity receives pamcore objects such as the wrapper, records manager and
        // generator alongside the core-module facades.
        pamcoreTestActivityMembersInjector = PamcoreTestActivityMembersInjector.create(MembersInjectors.<Activity>noOp(), loginControllerProvider, syncFacadeProvider, recordsRepositoryProvider, recordsManagerProvider, pamPasswordGeneratorProvider, packageUtilsProvider, appPreferencesProvider, pamKeyValueStoreProvider, vaultSessionProvider, pamWrapperProvider, alternativeDomainsProvider);
        // Every handler injected through inject(BaseAutofillHandler) gets the overlay, package
        // utils and autofill manager.
        autofillHandlerMembersInjector = AutofillHandlerMembersInjector.create(accessibilityOverlayProvider, packageUtilsProvider, autofillManagerProvider);
        overlayPauseDelegateMembersInjector = OverlayPauseDelegateMembersInjector.create(accessibilityOverlayProvider);
        // The overlay manager takes nine providers, including overlayPermissionCheckerProvider,
        // which it shares with the IME controller.
        overlayManagerMembersInjector = OverlayManagerMembersInjector.create(contextProvider, windowManagerProvider, autofillManagerProvider, vaultSessionProvider, packageUtilsProvider, mainThreadEventBusProvider, appPreferencesProvider, recordsManagerProvider, overlayPermissionCheckerProvider);
        clipboardCopyDelegateMembersInjector = ClipboardCopyDelegateMembersInjector.create(clipboardCleanerProvider);
        eventForwarderMembersInjector = EventForwarderMembersInjector.create(mainThreadEventBusProvider);
        // The cleaner gets context, preferences and the event bus. ClipboardCopyDelegate reaches
        // the scoped cleaner only through clipboardCleanerProvider.
        clipboardCleanerMembersInjector = ClipboardCleanerMembersInjector.create(contextProvider, appPreferencesProvider, mainThreadEventBusProvider);
    }

    /**
     * Each overload hands its argument to the matching injector. Java picks the overload from the
     * argument's static type, so a reference typed as a supertype reaches that supertype's
     * injector.
     */
    @Override
    public void inject(PamKeyValueStore pamKeyValueStore) {
        pamKeyValueStoreMembersInjector.injectMembers(pamKeyValueStore);
    }

    @Override
    public void inject(VaultSession vaultSession) {
        vaultSessionMembersInjector.injectMembers(vaultSession);
    }

    @Override
    public void inject(LoginControllerImpl loginController) {
        loginControllerMembersInjector.injectMembers(loginController);
    }

    @Override
    public void inject(FingerprintCipherImpl fingerprintCipher) {
        fingerprintCipherMembersInjector.injectMembers(fingerprintCipher);
    }

    /**
     * Session objects are filled by the injector built from
     * ClipboardCleanupReceiverMembersInjector.
     */
    @Override
    public void inject(Session session) {
        sessionMembersInjector.injectMembers(session);
    }

    @Override
    public void inject(SyncManager syncManager) {
        syncManagerMembersInjector.injectMembers(syncManager);
    }

    @Override
    public void inject(CoreDatabaseHelper coreDatabaseHelper) {
        coreDatabaseHelperMembersInjector.injectMembers(coreDatabaseHelper);
    }

    @Override
    public void inject(TimeChangeReceiver timeChangeReceiver) {
        timeChangeReceiverMembersInjector.injectMembers(timeChangeReceiver);
    }

    @Override
    public void inject(AutoLogoutReceiver autoLogoutReceiver) {
        autoLogoutReceiverMembersInjector.injectMembers(autoLogoutReceiver);
    }

    @Override
    public void inject(AppPreferences appPreferences) {
        appPreferencesMembersInjector.injectMembers(appPreferences);
    }

    @Override
    public void inject(LoginLockout loginLockout) {
        loginLockoutMembersInjector.injectMembers(loginLockout);
    }

    @Override
    public void inject(RecordsManager recordsManager) {
        recordsManagerMembersInjector.injectMembers(recordsManager);
    }

    @Override
    public void inject(BackupManager backupManager) {
        backupManagerMembersInjector.injectMembers(backupManager);
    }

    @Override
    public void inject(KeyValueStoreAdapter keyValueStore) {
        keyValueStoreMembersInjector.injectMembers(keyValueStore);
    }

    @Override
    public void inject(ReorderedPasswordGenerator reorderedPasswordGenerator) {
        reorderedPasswordGeneratorMembersInjector.injectMembers(reorderedPasswordGenerator);
    }

    @Override
    public void inject(PamPasswordGenerator generator) {
        pamPasswordGeneratorMembersInjector.injectMembers(generator);
    }

    @Override
    public void inject(RecordsRepositoryImpl repository) {
        recordsRepositoryMembersInjector.injectMembers(repository);
    }

    @Override
    public void inject(SyncFacadeImpl syncFacade) {
        syncFacadeMembersInjector.injectMembers(syncFacade);
    }

    @Override
    public void inject(PackageNameTransform packageNameTransform) {
        packageNameTransformMembersInjector.injectMembers(packageNameTransform);
    }

    @Override
    public void inject(AutofillAccessibilityService service) {
        autofillAccessibilityServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(PasswordManager passwordManager) {
        passwordManagerMembersInjector.injectMembers(passwordManager);
    }

    @Override
    public void inject(AutoFillMenuActivity autoFillMenuActivity) {
        autoFillMenuActivityMembersInjector.injectMembers(autoFillMenuActivity);
    }

    @Override
    public void inject(PmCustomImeService pmCustomImeService) {
        pmCustomImeServiceMembersInjector.injectMembers(pmCustomImeService);
    }

    @Override
    public void inject(CustomImeEnablerActivity customImeEnablerActivity) {
        customImeEnablerActivityMembersInjector.injectMembers(customImeEnablerActivity);
    }

    @Override
    public void inject(AutofillManager autofillManager) {
        autofillManagerMembersInjector.injectMembers(autofillManager);
    }

    @Override
    public void inject(PamcoreTestActivity testActivity) {
        pamcoreTestActivityMembersInjector.injectMembers(testActivity);
    }

    /**
     * A subclass of BaseAutofillHandler with no overload of its own resolves here and gets the
     * base-class injector's three providers.
     */
    @Override
    public void inject(BaseAutofillHandler autofillHandler) {
        autofillHandlerMembersInjector.injectMembers(autofillHandler);
    }

    @Override
    public void inject(OverlayPauseDelegate overlayPauseDelegate) {
        overlayPauseDelegateMembersInjector.injectMembers(overlayPauseDelegate);
    }

    @Override
    public void inject(AccessibilityOverlay overlayManager) {
        overlayManagerMembersInjector.injectMembers(overlayManager);
    }

    @Override
    public void inject(ClipboardCopyDelegate clipboardCopyDelegate) {
        clipboardCopyDelegateMembersInjector.injectMembers(clipboardCopyDelegate);
    }

    /**
     * ClipboardManager2 objects passed here get only the event bus.
     */
    @Override
    public void inject(ClipboardManager2 eventForwarder) {
        eventForwarderMembersInjector.injectMembers(eventForwarder);
    }

    @Override
    public void inject(ClipboardCleaner clipboardCleaner) {
        clipboardCleanerMembersInjector.injectMembers(clipboardCleaner);
    }

    /**
     * Five modules must be set before build(); CoreModule has a no-arg constructor and is made in
     * build() when absent.
     */
    public static final class Builder {
        /**
         * All modules start null; build() rejects any of the first five still unset.
         */
        private SystemModule systemModule;
        private ViewModule viewModule;
        private PamcoreModule pamcoreModule;
        private DatabaseModule databaseModule;
        private FingerprintModule fingerprintModule;
        private CoreModule coreModule;

        private Builder() {
        }

        /**
         * Checks run in field order, so with both systemModule and viewModule missing the message
         * names systemModule. No setter exists for coreModule, so the first build() always creates
         * one. The builder then keeps it, and a second build() reuses that same CoreModule in a
         * new injector.
         */
        public AutofillInjector build() {
            if (systemModule == null) {
                throw new IllegalStateException("systemModule must be set");
            }
            if (viewModule == null) {
                throw new IllegalStateException("viewModule must be set");
            }
            if (pamcoreModule == null) {
                throw new IllegalStateException("pamcoreModule must be set");
            }
            if (databaseModule == null) {
                throw new IllegalStateException("databaseModule must be set");
            }
            if (fingerprintModule == null) {
                throw new IllegalStateException("fingerprintModule must be set");
            }
            if (coreModule == null) {
                coreModule = new CoreModule();
            }
            return new DaggerAutofillInjector(this);
        }

        /**
         * Takes the SystemModule and rejects null at once with a NullPointerException naming it,
         * so a bad argument fails here rather than in build(). Calling it again replaces the
         * earlier module, and returning this allows chaining.
         */
        public Builder setBaseCoreModule(SystemModule systemModule) {
            if (systemModule == null) {
                throw new NullPointerException("systemModule");
            }
            this.systemModule = systemModule;
            return this;
        }

        /**
         * Stores the ViewModule, with the same null check, replacement and chaining as the other
         * setters.
         */
        public Builder setAutofillModule(ViewModule viewModule) {
            if (viewModule == null) {
                throw new NullPointerException("viewModule");
            }
            this.viewModule = viewModule;
            return this;
        }

        /**
         * Stores the pamcore module, which most of the vault and record providers are built from.
         */
        public Builder setPamcoreModule(PamcoreModule pamcoreModule) {
            if (pamcoreModule == null) {
                throw new NullPointerException("pamcoreModule");
            }
            this.pamcoreModule = pamcoreModule;
            return this;
        }

        /**
         * Stores the database module behind the three database providers.
         */
        public Builder setDatabaseModule(DatabaseModule databaseModule) {
            if (databaseModule == null) {
                throw new NullPointerException("databaseModule");
            }
            this.databaseModule = databaseModule;
            return this;
        }

        /**
         * Stores the module that the unscoped key store, cipher and key generator providers call
         * on every get().
         */
        public Builder setFingerprintModule(FingerprintModule fingerprintModule) {
            if (fingerprintModule == null) {
                throw new NullPointerException("fingerprintModule");
            }
            this.fingerprintModule = fingerprintModule;
            return this;
        }
    }
}
