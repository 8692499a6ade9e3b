/*
 * Wires the app's object graph by hand: a Builder collects six modules, the private constructor
 * runs initialize once, and initialize turns each module method into a provider and groups
 * providers into one members injector per injectable type. Every field is assigned there in
 * dependency order, because each statement reads fields set above it and a field read too early is
 * still null. After construction, callers hold the component as an AutofillInjector and pass
 * existing objects to the inject overloads, each of which forwards to the matching injector.
 * Providers are passed around instead of instances, so objects that refer to each other are
 * connected through their providers.
 */
package com.avast.android.passwordmanager.di;

import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;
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

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Provider;

import com.avast.android.passwordmanager.di.MembersInjector;
import com.avast.android.passwordmanager.di.MembersInjectors;
import com.avast.android.passwordmanager.di.ScopedProvider;

public final class AppComponent implements AutofillInjector {
    /**
     * All fields below are non-final but are written only in initialize, once per component, and
     * none is reset later, so every inject call sees the graph exactly as it was built.
     */
    private Provider<Context> contextProvider;
    private Provider<PamKeyValueStore> pamKeyValueStoreProvider;
    private MembersInjector<AppSettings> appSettingsMembersInjector;
    private Provider<AppSettings> appSettingsProvider;
    private MembersInjector<LoginLockout> loginLockoutMembersInjector;
    private Provider<VaultSession> vaultSessionProvider;
    private MembersInjector<VaultSessionListener> vaultSessionListenerMembersInjector;
    private Provider<AppEventBus> appEventBusProvider;
    private Provider<RecordsManager> recordsManagerProvider;
    private Provider<PackageUtils> packageUtilsProvider;
    private MembersInjector<RecordsPresenter> recordsPresenterMembersInjector;
    private MembersInjector<AnalyticsTracker> analyticsTrackerMembersInjector;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private MembersInjector<AnalyticsReporter> analyticsReporterMembersInjector;
    private MembersInjector<DatabaseOpenHelper> databaseOpenHelperMembersInjector;
    private Provider<PamWrapper> pamWrapperProvider;
    private MembersInjector<PamKeyValueStore> pamKeyValueStoreMembersInjector;
    private MembersInjector<PamKeyValueReader> pamKeyValueReaderMembersInjector;
    private Provider<InputMethodManager> inputMethodManagerProvider;
    private MembersInjector<KeyboardHelper> keyboardHelperMembersInjector;
    private Provider<KeyboardHelper> keyboardHelperProvider;
    private Provider<OverlayManager> overlayManagerProvider;
    private Provider<PackageManager> packageManagerProvider;
    private Provider<BrowserDetector> browserDetectorProvider;
    private Provider<ClipboardHelper> clipboardHelperProvider;
    private Provider<AutofillController> autofillControllerProvider;
    private Provider<SettingsWatcher> settingsWatcherProvider;
    private Provider<PamStatusReporter> pamStatusReporterProvider;
    private Provider<PamErrorHandler> pamErrorHandlerProvider;
    private Provider<PasswordPolicy> passwordPolicyProvider;
    private Provider<RecordChangeListener> recordChangeListenerProvider;
    private Provider<AutofillNotifier> autofillNotifierProvider;
    private Provider<UsageTracker> usageTrackerProvider;
    private Provider<PamEventListener> pamEventListenerProvider;
    private Provider<AccessibilityStateChecker> accessibilityStateCheckerProvider;
    private Provider<AutofillEventHandler> autofillEventHandlerProvider;
    private Provider<DatabaseOpenHelper> databaseOpenHelperProvider;
    private Provider<DatabaseUpgradeHandler> databaseUpgradeHandlerProvider;
    private MembersInjector<CoreApplication> coreApplicationMembersInjector;
    private Provider<NodeFinder> nodeFinderProvider;
    private Provider<UrlExtractor> urlExtractorProvider;
    private Provider<FieldClassifier> fieldClassifierProvider;
    private Provider<EventFilter> eventFilterProvider;
    private Provider<AppMatcher> appMatcherProvider;
    private Provider<FillExecutor> fillExecutorProvider;
    private MembersInjector<AutofillAccessibilityService> autofillAccessibilityServiceMembersInjector;
    private MembersInjector<FillHandler> fillHandlerMembersInjector;
    private Provider<WindowManager> windowManagerProvider;
    private Provider<FillHandler> fillHandlerProvider;
    private MembersInjector<OverlayManager> overlayManagerMembersInjector;
    private MembersInjector<PmCustomImeService> pmCustomImeServiceMembersInjector;
    private MembersInjector<VaultLockReceiver> vaultLockReceiverMembersInjector;
    private Provider<CoreDatabaseHelper> coreDatabaseHelperProvider;
    private Provider<DefaultDbConfig> defaultDbConfigProvider;
    private Provider<RecordDomainFiller> recordDomainFillerProvider;
    private Provider<RecordCache> recordCacheProvider;
    private MembersInjector<RecordsManager> recordsManagerMembersInjector;
    private Provider<LoginLockout> loginLockoutProvider;
    private Provider<BackupManager> backupManagerProvider;
    private Provider<ServiceStateChecker> serviceStateCheckerProvider;
    private Provider<AlarmManager> alarmManagerProvider;
    private MembersInjector<VaultSession> vaultSessionMembersInjector;
    private MembersInjector<AutofillEventHandler> autofillEventHandlerMembersInjector;
    private MembersInjector<PamPasswordGenerator> pamPasswordGeneratorMembersInjector;
    private Provider<PamPasswordGenerator> pamPasswordGeneratorProvider;
    private MembersInjector<PasswordGeneratorPresenter> passwordGeneratorPresenterMembersInjector;
    private MembersInjector<VaultGuardActivity> vaultGuardActivityMembersInjector;
    private MembersInjector<CustomImeEnablerActivity> customImeEnablerActivityMembersInjector;
    private MembersInjector<SyncManager> syncManagerMembersInjector;
    private Provider<SyncManager> syncManagerProvider;
    private MembersInjector<SyncBackupCoordinator> syncBackupCoordinatorMembersInjector;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private MembersInjector<AutoFillMenuActivity> autoFillMenuActivityMembersInjector;
    private MembersInjector<BackupManager> backupManagerMembersInjector;
    private MembersInjector<AutofillLauncher> autofillLauncherMembersInjector;
    private MembersInjector<SettingsScreen> settingsScreenMembersInjector;
    private MembersInjector<PamcoreTestActivity> pamcoreTestActivityMembersInjector;
    private Provider<KeyStore> keyStoreProvider;
    private Provider<Cipher> cipherProvider;
    private Provider<KeyGenerator> keyGeneratorProvider;
    private MembersInjector<FingerprintAuthManager> fingerprintAuthManagerMembersInjector;
    private MembersInjector<OverlayClient> overlayClientMembersInjector;
    private Provider<FingerprintAuthManager> fingerprintAuthManagerProvider;
    private MembersInjector<FingerprintDialog> fingerprintDialogMembersInjector;
    private MembersInjector<AppIconLoader> appIconLoaderMembersInjector;

    /**
     * Reached only from Builder.build, which has already rejected missing modules, so the assert
     * is a second guard that runs only with assertions enabled; initialize must finish before any
     * inject call.
     */
    private AppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder with no modules set, so builders never share state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds the whole graph in one pass, reading the module fields from the builder. Order
     * matters: a statement that passes a field along must come after the statement assigning it,
     * otherwise it hands null to that factory, which the shown factories catch only through an
     * assert when assertions are enabled. The shown factories' constructors only store their
     * arguments, so their module methods run on get(), not here.
     */
    private void initialize(Builder builder) {
        // Assigned first because most later statements take the context provider, among them the
        // ORM helper factory, the service state checker and the alarm manager factory.
        contextProvider = ScopedProvider.create(BaseCoreModuleProvideContextFactory.create(builder.baseCoreModule));
        pamKeyValueStoreProvider = ScopedProvider.create(PamcoreModuleProvidePamKeyValueStoreFactory.create(builder.pamcoreModule));
        // AppSettings' own injector draws on the key-value store provider set just above;
        // appSettingsProvider itself is only assigned on the next statement, and this injector
        // does not take it.
        appSettingsMembersInjector = AppSettingsMembersInjector.create(contextProvider, pamKeyValueStoreProvider);
        appSettingsProvider = ScopedProvider.create(BaseCoreModuleProvideAppSettingsFactory.create(builder.baseCoreModule));
        loginLockoutMembersInjector = LoginLockoutMembersInjector.create(appSettingsProvider);
        // The vault session provider is needed by the session listener injector on the next
        // statement and by many injectors further down, so it has to be set this early.
        vaultSessionProvider = ScopedProvider.create(PamcoreModuleProvideVaultSessionFactory.create(builder.pamcoreModule));
        vaultSessionListenerMembersInjector = VaultSessionListenerMembersInjector.create(vaultSessionProvider);
        appEventBusProvider = ScopedProvider.create(BaseCoreModuleProvideAppEventBusFactory.create(builder.baseCoreModule));
        recordsManagerProvider = ScopedProvider.create(PamcoreModuleProvideRecordsManagerFactory.create(builder.pamcoreModule));
        packageUtilsProvider = ScopedProvider.create(BaseCoreModuleProvidePackageUtilsFactory.create(builder.baseCoreModule));
        // All five providers passed here are already assigned above: settings, vault session,
        // event bus, records manager and package utilities.
        recordsPresenterMembersInjector = RecordsPresenterMembersInjector.create(appEventBusProvider, recordsManagerProvider, packageUtilsProvider, appSettingsProvider, vaultSessionProvider);
        analyticsTrackerMembersInjector = AnalyticsTrackerMembersInjector.create(contextProvider, appSettingsProvider, appEventBusProvider);
        analyticsTrackerProvider = ScopedProvider.create(BaseCoreModuleProvideAnalyticsTrackerFactory.create(builder.baseCoreModule));
        analyticsReporterMembersInjector = AnalyticsReporterMembersInjector.create(analyticsTrackerProvider);
        databaseOpenHelperMembersInjector = DatabaseOpenHelperMembersInjector.create(MembersInjectors.noOp(), appSettingsProvider);
        pamWrapperProvider = ScopedProvider.create(PamcoreModuleProvidePamWrapperFactory.create(builder.pamcoreModule));
        // The key-value store's injector takes vaultSessionProvider, while VaultSession's injector
        // further down takes pamKeyValueStoreProvider; each side reaches the other through a
        // provider rather than an instance.
        pamKeyValueStoreMembersInjector = PamKeyValueStoreMembersInjector.create(pamWrapperProvider, contextProvider, vaultSessionProvider);
        pamKeyValueReaderMembersInjector = PamKeyValueReaderMembersInjector.create(pamKeyValueStoreProvider);
        inputMethodManagerProvider = ScopedProvider.create(AutofillModuleProvideInputMethodManagerFactory.create(builder.autofillModule));
        keyboardHelperMembersInjector = KeyboardHelperMembersInjector.create(appEventBusProvider, contextProvider, inputMethodManagerProvider);
        // Built from the injector assigned just above, so that statement must stay first; unlike
        // most providers here it is not wrapped in ScopedProvider.
        keyboardHelperProvider = KeyboardHelperFactory.create(keyboardHelperMembersInjector);
        overlayManagerProvider = ScopedProvider.create(AutofillModuleProvideOverlayManagerFactory.create(builder.autofillModule));
        packageManagerProvider = ScopedProvider.create(BaseCoreModuleProvidePackageManagerFactory.create(builder.baseCoreModule));
        // Needs overlayManagerProvider and packageManagerProvider from the two statements above;
        // like the clipboard helper on the next statement, it is not wrapped in ScopedProvider.
        browserDetectorProvider = BrowserDetectorFactory.create(contextProvider, overlayManagerProvider, packageManagerProvider);
        clipboardHelperProvider = ClipboardHelperFactory.create(contextProvider);
        // First use of builder.defaultModule, which build fills in when it was never set, so it is
        // not null here. The keyboard helper, browser detector, package utilities and clipboard
        // providers it takes are all assigned above.
        autofillControllerProvider = ScopedProvider.create(DefaultModuleProvideAutofillControllerFactory.create(builder.defaultModule, keyboardHelperProvider, browserDetectorProvider, packageUtilsProvider, clipboardHelperProvider));
        settingsWatcherProvider = ScopedProvider.create(DefaultModuleProvideSettingsWatcherFactory.create(builder.defaultModule, appSettingsProvider));
        pamStatusReporterProvider = ScopedProvider.create(DefaultModuleProvidePamStatusReporterFactory.create(builder.defaultModule));
        pamErrorHandlerProvider = ScopedProvider.create(DefaultModuleProvidePamErrorHandlerFactory.create(builder.defaultModule));
        passwordPolicyProvider = ScopedProvider.create(DefaultModuleProvidePasswordPolicyFactory.create(builder.defaultModule));
        recordChangeListenerProvider = ScopedProvider.create(DefaultModuleProvideRecordChangeListenerFactory.create(builder.defaultModule));
        autofillNotifierProvider = ScopedProvider.create(DefaultModuleProvideAutofillNotifierFactory.create(builder.defaultModule));
        usageTrackerProvider = ScopedProvider.create(DefaultModuleProvideUsageTrackerFactory.create(builder.defaultModule));
        pamEventListenerProvider = ScopedProvider.create(DefaultModuleProvidePamEventListenerFactory.create(builder.defaultModule));
        accessibilityStateCheckerProvider = ScopedProvider.create(DefaultModuleProvideAccessibilityStateCheckerFactory.create(builder.defaultModule));
        autofillEventHandlerProvider = ScopedProvider.create(DefaultModuleProvideAutofillEventHandlerFactory.create(builder.defaultModule));
        // On each get() the wrapped factory fetches a Context from contextProvider and asks
        // DatabaseModule for a helper, which goes through OrmLite's OpenHelperManager.getHelper.
        databaseOpenHelperProvider = ScopedProvider.create(DatabaseModuleProvideOrmHelperFactory.create(builder.databaseModule, contextProvider));
        databaseUpgradeHandlerProvider = ScopedProvider.create(DefaultModuleProvideDatabaseUpgradeHandlerFactory.create(builder.defaultModule));
        // Takes sixteen providers, the last being the database upgrade handler assigned just
        // above, so this statement cannot move any higher.
        coreApplicationMembersInjector = CoreApplicationMembersInjector.create(autofillControllerProvider, settingsWatcherProvider, pamStatusReporterProvider, pamErrorHandlerProvider, passwordPolicyProvider, recordChangeListenerProvider, autofillNotifierProvider, usageTrackerProvider, pamEventListenerProvider, accessibilityStateCheckerProvider, autofillEventHandlerProvider, appEventBusProvider, databaseOpenHelperProvider, appSettingsProvider, vaultSessionProvider, databaseUpgradeHandlerProvider);
        nodeFinderProvider = ScopedProvider.create(AutofillModuleProvideNodeFinderFactory.create(builder.autofillModule));
        urlExtractorProvider = ScopedProvider.create(AutofillModuleProvideUrlExtractorFactory.create(builder.autofillModule));
        fieldClassifierProvider = ScopedProvider.create(AutofillModuleProvideFieldClassifierFactory.create(builder.autofillModule));
        eventFilterProvider = ScopedProvider.create(AutofillModuleProvideEventFilterFactory.create(builder.autofillModule));
        appMatcherProvider = ScopedProvider.create(AutofillModuleProvideAppMatcherFactory.create(builder.autofillModule));
        fillExecutorProvider = ScopedProvider.create(AutofillModuleProvideFillExecutorFactory.create(builder.autofillModule));
        // Needs the six autofill providers assigned directly above plus six earlier ones; all
        // twelve must exist before this statement runs.
        autofillAccessibilityServiceMembersInjector = AutofillAccessibilityServiceMembersInjector.create(MembersInjectors.noOp(), contextProvider, overlayManagerProvider, keyboardHelperProvider, appEventBusProvider, appSettingsProvider, vaultSessionProvider, nodeFinderProvider, urlExtractorProvider, fieldClassifierProvider, eventFilterProvider, appMatcherProvider, fillExecutorProvider);
        fillHandlerMembersInjector = FillHandlerMembersInjector.create(contextProvider, keyboardHelperProvider, recordsManagerProvider);
        windowManagerProvider = ScopedProvider.create(AutofillModuleProvideWindowManagerFactory.create(builder.autofillModule));
        // The fill handler provider is taken by the overlay manager and IME service injectors that
        // follow and by the autofill launcher injector further down.
        fillHandlerProvider = ScopedProvider.create(AutofillModuleProvideFillHandlerFactory.create(builder.autofillModule));
        // Uses windowManagerProvider and fillHandlerProvider from the two statements above. This
        // injector exists alongside overlayManagerProvider, which comes from the autofill module.
        overlayManagerMembersInjector = OverlayManagerMembersInjector.create(contextProvider, windowManagerProvider, fillHandlerProvider, vaultSessionProvider, packageUtilsProvider, appEventBusProvider, appSettingsProvider, recordsManagerProvider, clipboardHelperProvider);
        pmCustomImeServiceMembersInjector = PmCustomImeServiceMembersInjector.create(MembersInjectors.noOp(), appEventBusProvider, keyboardHelperProvider, fillHandlerProvider);
        vaultLockReceiverMembersInjector = VaultLockReceiverMembersInjector.create(MembersInjectors.noOp(), contextProvider, appEventBusProvider, vaultSessionProvider);
        coreDatabaseHelperProvider = ScopedProvider.create(DatabaseModuleProvideDatabaseHelperFactory.create(builder.databaseModule));
        // Starts a chain that must stay in this order: database config, then domain filler, then
        // record cache, then the records manager injector that takes both. If the domain filler
        // statement moved above this one, its factory would receive a null config provider and
        // trip its assert, or with assertions off fail with NullPointerException on the first
        // get().
        defaultDbConfigProvider = ScopedProvider.create(DatabaseModuleProvideDbConfigFactory.create(builder.databaseModule));
        recordDomainFillerProvider = ScopedProvider.create(PamcoreModuleProvideRecordDomainFillerFactory.create(builder.pamcoreModule, defaultDbConfigProvider));
        // Takes the domain filler provider from the statement above; one get() here reaches
        // through the filler to the database config.
        recordCacheProvider = ScopedProvider.create(PamcoreModuleProvideRecordCacheFactory.create(builder.pamcoreModule, recordDomainFillerProvider));
        recordsManagerMembersInjector = RecordsManagerMembersInjector.create(recordChangeListenerProvider, vaultSessionProvider, pamWrapperProvider, packageUtilsProvider, contextProvider, appSettingsProvider, coreDatabaseHelperProvider, databaseOpenHelperProvider, recordCacheProvider, appEventBusProvider, recordDomainFillerProvider);
        loginLockoutProvider = ScopedProvider.create(PamcoreModuleProvideLoginLockoutFactory.create(builder.pamcoreModule));
        backupManagerProvider = ScopedProvider.create(PamcoreModuleProvideBackupManagerFactory.create(builder.pamcoreModule));
        serviceStateCheckerProvider = ScopedProvider.create(ServiceStateCheckerFactory.create(contextProvider));
        alarmManagerProvider = ScopedProvider.create(BaseCoreModuleProvideAlarmManagerFactory.create(builder.baseCoreModule, contextProvider));
        // VaultSession's injector needs the login lockout, backup manager, service state checker
        // and alarm manager providers assigned in the four statements above.
        vaultSessionMembersInjector = VaultSessionMembersInjector.create(contextProvider, pamWrapperProvider, appEventBusProvider, appSettingsProvider, loginLockoutProvider, backupManagerProvider, serviceStateCheckerProvider, pamKeyValueStoreProvider, alarmManagerProvider);
        autofillEventHandlerMembersInjector = AutofillEventHandlerMembersInjector.create(appEventBusProvider);
        pamPasswordGeneratorMembersInjector = PamPasswordGeneratorMembersInjector.create(pamWrapperProvider);
        pamPasswordGeneratorProvider = ScopedProvider.create(PamcoreModuleProvidePamPasswordGeneratorFactory.create(builder.pamcoreModule));
        passwordGeneratorPresenterMembersInjector = PasswordGeneratorPresenterMembersInjector.create(pamPasswordGeneratorProvider);
        vaultGuardActivityMembersInjector = VaultGuardActivityMembersInjector.create(MembersInjectors.noOp(), vaultSessionProvider);
        customImeEnablerActivityMembersInjector = CustomImeEnablerActivityMembersInjector.create(MembersInjectors.noOp(), contextProvider, appSettingsProvider, overlayManagerProvider);
        syncManagerMembersInjector = SyncManagerMembersInjector.create(pamWrapperProvider, vaultSessionProvider, appEventBusProvider, appSettingsProvider, backupManagerProvider);
        syncManagerProvider = ScopedProvider.create(PamcoreModuleProvideSyncManagerFactory.create(builder.pamcoreModule));
        // Depends on syncManagerProvider from the statement above and on backupManagerProvider
        // assigned earlier.
        syncBackupCoordinatorMembersInjector = SyncBackupCoordinatorMembersInjector.create(syncManagerProvider, backupManagerProvider);
        layoutInflaterProvider = ScopedProvider.create(AutofillModuleProvideLayoutInflaterFactory.create(builder.autofillModule));
        // Also takes layoutInflaterProvider from the statement above and the database config
        // provider from the record chain earlier.
        autoFillMenuActivityMembersInjector = AutoFillMenuActivityMembersInjector.create(MembersInjectors.noOp(), appEventBusProvider, contextProvider, appSettingsProvider, vaultSessionProvider, recordsManagerProvider, layoutInflaterProvider, packageUtilsProvider, defaultDbConfigProvider);
        backupManagerMembersInjector = BackupManagerMembersInjector.create(pamWrapperProvider, appSettingsProvider, contextProvider, appEventBusProvider);
        autofillLauncherMembersInjector = AutofillLauncherMembersInjector.create(overlayManagerProvider, packageUtilsProvider, fillHandlerProvider);
        settingsScreenMembersInjector = SettingsScreenMembersInjector.create(MembersInjectors.noOp(), appSettingsProvider, settingsWatcherProvider);
        // Takes eleven providers, every one assigned earlier, including the database helper
        // provider from the record chain.
        pamcoreTestActivityMembersInjector = PamcoreTestActivityMembersInjector.create(MembersInjectors.noOp(), pamStatusReporterProvider, recordChangeListenerProvider, pamErrorHandlerProvider, recordsManagerProvider, pamPasswordGeneratorProvider, packageUtilsProvider, appSettingsProvider, pamKeyValueStoreProvider, vaultSessionProvider, pamWrapperProvider, coreDatabaseHelperProvider);
        // The three crypto providers are plain factories, not wrapped in ScopedProvider, so every
        // get() reruns the FingerprintModule method: a fresh KeyStore.getInstance,
        // KeyGenerator.getInstance or Cipher.getInstance each time, and a cipher request also
        // fetches a new KeyStore first. A lookup failure in the module yields null, which the
        // factory turns into NullPointerException.
        keyStoreProvider = KeyStoreModuleProvideKeyStoreFactory.create(builder.fingerprintModule);
        // Must follow the key store provider it is given.
        cipherProvider = KeyStoreModuleProvideCipherFactory.create(builder.fingerprintModule, keyStoreProvider);
        keyGeneratorProvider = KeyStoreModuleProvideKeyGeneratorFactory.create(builder.fingerprintModule);
        // FingerprintAuthManager's injector; it must come before the scoped provider two
        // statements below, which is built from it.
        fingerprintAuthManagerMembersInjector = FingerprintAuthManagerMembersInjector.create(contextProvider, keyStoreProvider, cipherProvider, keyGeneratorProvider, appSettingsProvider, vaultSessionProvider, pamPasswordGeneratorProvider);
        overlayClientMembersInjector = OverlayClientMembersInjector.create(overlayManagerProvider);
        // The factory here is built from the injector above, and FingerprintDialog's injector on
        // the next statement needs this provider, which fixes the order of all three.
        fingerprintAuthManagerProvider = ScopedProvider.create(FingerprintAuthManagerFactory.create(fingerprintAuthManagerMembersInjector));
        fingerprintDialogMembersInjector = FingerprintDialogMembersInjector.create(fingerprintAuthManagerProvider);
        appIconLoaderMembersInjector = AppIconLoaderMembersInjector.create(packageUtilsProvider);
    }

    /**
     * Every inject overload hands its argument to the injector made for its type in initialize and
     * returns nothing; they rely on initialize having completed, which the constructor guarantees.
     */
    @Override
    public void inject(AppSettings appSettings) {
        appSettingsMembersInjector.injectMembers(appSettings);
    }

    @Override
    public void inject(LoginLockout loginLockout) {
        loginLockoutMembersInjector.injectMembers(loginLockout);
    }

    @Override
    public void inject(VaultSessionListener vaultSessionListener) {
        vaultSessionListenerMembersInjector.injectMembers(vaultSessionListener);
    }

    @Override
    public void inject(RecordsPresenter recordsPresenter) {
        recordsPresenterMembersInjector.injectMembers(recordsPresenter);
    }

    @Override
    public void inject(AnalyticsTracker analyticsTracker) {
        analyticsTrackerMembersInjector.injectMembers(analyticsTracker);
    }

    @Override
    public void inject(AnalyticsReporter analyticsReporter) {
        analyticsReporterMembersInjector.injectMembers(analyticsReporter);
    }

    @Override
    public void inject(DatabaseOpenHelper databaseOpenHelper) {
        databaseOpenHelperMembersInjector.injectMembers(databaseOpenHelper);
    }

    @Override
    public void inject(PamKeyValueStore pamKeyValueStore) {
        pamKeyValueStoreMembersInjector.injectMembers(pamKeyValueStore);
    }

    @Override
    public void inject(PamKeyValueReader pamKeyValueReader) {
        pamKeyValueReaderMembersInjector.injectMembers(pamKeyValueReader);
    }

    /**
     * Application injection fans out to the sixteen providers given to this injector, the widest
     * set in the component.
     */
    @Override
    public void inject(CoreApplication coreApplication) {
        coreApplicationMembersInjector.injectMembers(coreApplication);
    }

    @Override
    public void inject(AutofillAccessibilityService service) {
        autofillAccessibilityServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(FillHandler fillHandler) {
        fillHandlerMembersInjector.injectMembers(fillHandler);
    }

    @Override
    public void inject(OverlayManager overlayManager) {
        overlayManagerMembersInjector.injectMembers(overlayManager);
    }

    @Override
    public void inject(PmCustomImeService service) {
        pmCustomImeServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(VaultLockReceiver vaultLockReceiver) {
        vaultLockReceiverMembersInjector.injectMembers(vaultLockReceiver);
    }

    /**
     * PamcoreModule creates RecordsManager with a no-argument constructor; the eleven providers of
     * this injector are how this component supplies its dependencies.
     */
    @Override
    public void inject(RecordsManager recordsManager) {
        recordsManagerMembersInjector.injectMembers(recordsManager);
    }

    /**
     * VaultSession likewise comes from a no-argument constructor in PamcoreModule; its injector
     * carries nine providers.
     */
    @Override
    public void inject(VaultSession vaultSession) {
        vaultSessionMembersInjector.injectMembers(vaultSession);
    }

    @Override
    public void inject(AutofillEventHandler autofillEventHandler) {
        autofillEventHandlerMembersInjector.injectMembers(autofillEventHandler);
    }

    @Override
    public void inject(PamPasswordGenerator pamPasswordGenerator) {
        pamPasswordGeneratorMembersInjector.injectMembers(pamPasswordGenerator);
    }

    @Override
    public void inject(PasswordGeneratorPresenter passwordGeneratorPresenter) {
        passwordGeneratorPresenterMembersInjector.injectMembers(passwordGeneratorPresenter);
    }

    @Override
    public void inject(VaultGuardActivity vaultGuardActivity) {
        vaultGuardActivityMembersInjector.injectMembers(vaultGuardActivity);
    }

    @Override
    public void inject(CustomImeEnablerActivity activity) {
        customImeEnablerActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SyncManager syncManager) {
        syncManagerMembersInjector.injectMembers(syncManager);
    }

    @Override
    public void inject(SyncBackupCoordinator syncBackupCoordinator) {
        syncBackupCoordinatorMembersInjector.injectMembers(syncBackupCoordinator);
    }

    @Override
    public void inject(AutoFillMenuActivity activity) {
        autoFillMenuActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BackupManager backupManager) {
        backupManagerMembersInjector.injectMembers(backupManager);
    }

    @Override
    public void inject(AutofillLauncher autofillLauncher) {
        autofillLauncherMembersInjector.injectMembers(autofillLauncher);
    }

    @Override
    public void inject(SettingsScreen settingsScreen) {
        settingsScreenMembersInjector.injectMembers(settingsScreen);
    }

    @Override
    public void inject(PamcoreTestActivity activity) {
        pamcoreTestActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(OverlayClient overlayClient) {
        overlayClientMembersInjector.injectMembers(overlayClient);
    }

    @Override
    public void inject(FingerprintDialog fingerprintDialog) {
        fingerprintDialogMembersInjector.injectMembers(fingerprintDialog);
    }

    @Override
    public void inject(AppIconLoader appIconLoader) {
        appIconLoaderMembersInjector.injectMembers(appIconLoader);
    }

    /**
     * Mutable holder for the modules. Five of them have setters that reject null at once;
     * defaultModule has no setter, so build always creates it.
     */
    public static final class Builder {
        private BaseCoreModule baseCoreModule;
        private DefaultModule defaultModule;
        private AutofillModule autofillModule;
        private PamcoreModule pamcoreModule;
        private DatabaseModule databaseModule;
        private FingerprintModule fingerprintModule;

        /**
         * Private, so AppComponent.builder() is the way to obtain one.
         */
        private Builder() {
        }

        /**
         * Checks the modules in a fixed order and throws IllegalStateException naming the first
         * one missing. For example, with only baseCoreModule and databaseModule set, the message
         * is about autofillModule even though pamcoreModule and fingerprintModule are missing too.
         * The builder is not cleared, so calling build again makes a second component with its own
         * providers over the same module objects, reusing the defaultModule made the first time.
         */
        public AutofillInjector build() {
            if (baseCoreModule == null) {
                throw new IllegalStateException("baseCoreModule must be set");
            }
            // The default module has a no-arg constructor and is created on demand.
            if (defaultModule == null) {
                defaultModule = new DefaultModule();
            }
            if (autofillModule == null) {
                throw new IllegalStateException("autofillModule must be set");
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
            return new AppComponent(this);
        }

        /**
         * Each setter throws NullPointerException for a null argument right away, so build's null
         * checks only catch modules never set; a second call replaces the earlier module, and
         * returning this allows chaining.
         */
        public Builder baseCoreModule(BaseCoreModule baseCoreModule) {
            if (baseCoreModule == null) {
                throw new NullPointerException("baseCoreModule");
            }
            this.baseCoreModule = baseCoreModule;
            return this;
        }

        public Builder autofillModule(AutofillModule autofillModule) {
            if (autofillModule == null) {
                throw new NullPointerException("autofillModule");
            }
            this.autofillModule = autofillModule;
            return this;
        }

        public Builder pamcoreModule(PamcoreModule pamcoreModule) {
            if (pamcoreModule == null) {
                throw new NullPointerException("pamcoreModule");
            }
            this.pamcoreModule = pamcoreModule;
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            if (databaseModule == null) {
                throw new NullPointerException("databaseModule");
            }
            this.databaseModule = databaseModule;
            return this;
        }

        public Builder fingerprintModule(FingerprintModule fingerprintModule) {
            if (fingerprintModule == null) {
                throw new NullPointerException("fingerprintModule");
            }
            this.fingerprintModule = fingerprintModule;
            return this;
        }
    }
}
