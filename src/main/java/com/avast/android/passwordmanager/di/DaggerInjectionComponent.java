/*
 * Builds one object graph for the application and hands its members to activities, fragments,
 * views, adapters, loaders, services and helpers on request. The private constructor runs
 * initialize, initializeMore and initializeRest in that order; each step wraps module or factory
 * calls into Provider objects and combines those providers into MembersInjector objects kept in
 * fields. Most shared providers are wrapped in ScopedProvider, so every injector that receives the
 * same field sees the same cached instance for the life of this component. Each inject overload
 * only forwards its argument to the matching injector field, so every field must be set before any
 * inject call. Instances come only from Builder.build(), which checks that the required modules
 * are present and fills in defaults for the optional ones.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.AvastAccountManager;
import com.avast.android.airbond.AirBond;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.activity.AirBondPairingActivity;
import com.avast.android.passwordmanager.activity.AutofillSetupActivity;
import com.avast.android.passwordmanager.activity.AutofillSetupInfoActivity;
import com.avast.android.passwordmanager.activity.AvastAccountActivity;
import com.avast.android.passwordmanager.activity.ChangePasscodeActivity;
import com.avast.android.passwordmanager.activity.CredentialsDetailActivity;
import com.avast.android.passwordmanager.activity.DeviceApprovalActivity;
import com.avast.android.passwordmanager.activity.DeviceManagerActivity;
import com.avast.android.passwordmanager.activity.DeviceManagerDetailActivity;
import com.avast.android.passwordmanager.activity.GenerateFingerprintKeyActivity;
import com.avast.android.passwordmanager.activity.OnboardingIntroActivity;
import com.avast.android.passwordmanager.activity.RateUsDialogActivity;
import com.avast.android.passwordmanager.activity.RecordsActivity;
import com.avast.android.passwordmanager.activity.RestoreActivity;
import com.avast.android.passwordmanager.activity.SecureNoteDetailActivity;
import com.avast.android.passwordmanager.activity.SettingsActivity;
import com.avast.android.passwordmanager.activity.StartActivity;
import com.avast.android.passwordmanager.activity.VaultActivity;
import com.avast.android.passwordmanager.adapter.CredentialsHistoryListAdapter;
import com.avast.android.passwordmanager.adapter.CredentialsListAdapter;
import com.avast.android.passwordmanager.adapter.DevicesListAdapter;
import com.avast.android.passwordmanager.adapter.SecureNoteListAdapter;
import com.avast.android.passwordmanager.adapter.ServicesListAdapter;
import com.avast.android.passwordmanager.airbond.AirBondTransactionService;
import com.avast.android.passwordmanager.airbond.rest.IAirBondEndpoint;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.avast.android.passwordmanager.database.AppDatabaseHelper;
import com.avast.android.passwordmanager.database.AppDatabaseHelper_MembersInjector;
import com.avast.android.passwordmanager.database.dao.DomainInfoDao;
import com.avast.android.passwordmanager.database.dao.DomainInfoDao_MembersInjector;
import com.avast.android.passwordmanager.dialog.AutoFillDialog;
import com.avast.android.passwordmanager.fragment.CredentialsCreateOrUpdateFragment;
import com.avast.android.passwordmanager.fragment.CredentialsDetailFragment;
import com.avast.android.passwordmanager.fragment.CredentialsHistoryFragment;
import com.avast.android.passwordmanager.fragment.CredentialsListFragment;
import com.avast.android.passwordmanager.fragment.DeleteLocalVaultFragment;
import com.avast.android.passwordmanager.fragment.DeviceManagerListFragment;
import com.avast.android.passwordmanager.fragment.DeviceManagerNotAuthorizedFragment;
import com.avast.android.passwordmanager.fragment.DeviceManagerPendingFragment;
import com.avast.android.passwordmanager.fragment.DeviceManagerRemovalFragment;
import com.avast.android.passwordmanager.fragment.DeviceManagerStopSyncFragment;
import com.avast.android.passwordmanager.fragment.FeedbackFragment;
import com.avast.android.passwordmanager.fragment.FingerprintScreenFragment;
import com.avast.android.passwordmanager.fragment.IconGeneratorFragment;
import com.avast.android.passwordmanager.fragment.PasscodeScreenLockedFragment;
import com.avast.android.passwordmanager.fragment.RestoreIntroAuthFragment;
import com.avast.android.passwordmanager.fragment.RestoreIntroNoVaultFragment;
import com.avast.android.passwordmanager.fragment.SecureNoteCreateOrUpdateFragment;
import com.avast.android.passwordmanager.fragment.SecureNotesListFragment;
import com.avast.android.passwordmanager.fragment.ServiceListFragment;
import com.avast.android.passwordmanager.fragment.development.MainDeveloperFragment;
import com.avast.android.passwordmanager.fragment.onboarding.AvastAccountEmailLoginFragment;
import com.avast.android.passwordmanager.fragment.onboarding.AvastAccountOutroFragment;
import com.avast.android.passwordmanager.fragment.onboarding.AvastAccountRegistrationFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingAbstractPinFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingIntroFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordCheckFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordSetFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinCheckFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinSetFragment;
import com.avast.android.passwordmanager.fragment.onboarding.PinViewHelper;
import com.avast.android.passwordmanager.receiver.AuthorizationRequestReceiver;
import com.avast.android.passwordmanager.service.DeviceApprovalService;
import com.avast.android.passwordmanager.service.DomainInfoUpdateService;
import com.avast.android.passwordmanager.view.ChecklistItemView;
import com.avast.android.passwordmanager.view.CustomSearchView;
import com.avast.android.passwordmanager.view.PamEditText;
import com.avast.android.passwordmanager.view.RecordActionView;
import com.avast.android.passwordmanager.view.RecordView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * The dependency graph lives entirely in these fields. They are written once while the constructor
 * runs and only read after that, so one component gives one consistent set of shared instances to
 * every inject call.
 */
public final class DaggerInjectionComponent implements InjectionComponent {
  /**
   * Provider fields hold the way to obtain a dependency. Those wrapped in ScopedProvider return
   * the same instance on every get(); the others get no caching added here. Each field keeps its
   * given name even where the name differs from its declared type, and the type is what the
   * factories and injectors depend on.
   */
  private Provider<KeyValueStore> notificationManager;

  private Provider<AppSettings> passwordRepository;

  private Provider<LoginController> licenseManager;

  private Provider<StringTransform> trackingManager;

  private Provider<Context> context;

  /**
   * MembersInjector fields fill the injectable fields of an object that already exists. The inject
   * methods below call them, and some are also passed into other injectors or factories.
   */
  private MembersInjector<AppSettings2> appSettingsMembersInjector;

  private Provider<MainThreadBus> notificationHelper;

  private Provider<SyncFacade> billingManager;

  private Provider<AppSettings2> themeHelper;

  private Provider<GoogleAnalyticsTracker> googleAnalyticsTracker;

  private Provider<TrackingDispatcher> trackingDispatcher;

  private Provider<BurgerTracker> burgerTracker;

  private MembersInjector<LockableActivity> lockableActivityMembersInjector;

  private Provider<RegistrationPreferences> registrationPreferences;

  private Provider<RecordsRepository> syncManager;

  private Provider<PushManager> pushManager;

  private Provider<EventHelper> eventHelper;

  private Provider<ScreenshotListener> sessionHelper;

  private Provider<AccountInitializer> analyticsTracker;

  private Provider<PartnerIdMigrator> partnerIdMigrator;

  private Provider<AvastAccountManager> avastAccountManager;

  private Provider<AvastAccountConfig> avastAccountConfig;

  private MembersInjector<PasswordManagerApplication> passwordManagerApplicationMembersInjector;

  private Provider<LayoutInflater> layoutInflater;

  private MembersInjector<RecordView> recordViewMembersInjector;

  private Provider<Vault> vault;

  private Provider<AutofillHelper> cryptoHelper;

  private Provider<AutoFillPresenter> autoFillPresenter;

  private MembersInjector<RecordsActivity> recordsActivityInjector;

  private MembersInjector<EventedActivity> eventedActivityInjector;

  private MembersInjector<SecureNoteDetailActivity> secureNoteDetailActivityInjector;

  private Provider<AppDatabaseHelper> appDatabaseHelper;

  private Provider<PasswordStorage> passwordStorage;

  private MembersInjector<CredentialsDetailActivity> credentialsDetailActivityInjector;

  private MembersInjector<SettingsActivity> settingsActivityInjector;

  private MembersInjector<StartActivity> startActivityInjector;

  private Provider<AirBond> airBond;

  private Provider<Client> client;

  private Provider<Converter> converter;

  private Provider<IAirBondEndpoint> airBondEndpoint;

  /**
   * Created when the field is initialised, before the constructor body runs, so initialize and
   * initializeMore can already store providers in its airBondStatusProvider and serviceProvider
   * fields. It is final, so the holder object itself is never replaced.
   */
  private final AirBondDependencies _com_avast_android_airbond_AirBondDependencies = new AirBondDependencies();

  private Provider<AirBondActivationPresenter> airBondActivationPresenter;

  private MembersInjector<AirBondPairingActivity> airBondPairingActivityInjector;

  private MembersInjector<DeviceApprovalActivity> deviceApprovalActivityInjector;

  private MembersInjector<MainDeveloperFragment> mainDeveloperFragmentInjector;

  private MembersInjector<PasscodeFragment> passcodeFragmentInjector;

  private MembersInjector<EventBusSubscriber> eventBusSubscriberMembersInjector;

  /**
   * One shared EventBusSubscriber for the whole component. Its factory gets
   * eventBusSubscriberMembersInjector, so the cached instance receives its members through the
   * same injector that inject(EventBusSubscriber) uses.
   */
  private Provider<EventBusSubscriber> eventBusSubscriber;

  private MembersInjector<PasswordScreenFragment> passwordScreenFragmentInjector;

  private MembersInjector<PinScreenFragment> pinScreenFragmentInjector;

  private MembersInjector<PasscodeScreenLockedFragment> passcodeScreenLockedFragmentInjector;

  private MembersInjector<BaseDetailsFragment> baseDetailsFragmentInjector;

  private MembersInjector<DetailFragment> detailFragmentInjector;

  private Provider<ClipboardCopier> autofillManager;

  private MembersInjector<CredentialsDetailFragment> credentialsDetailFragmentInjector;

  private Provider<WindowManager> windowManager;

  private MembersInjector<IconGeneratorFragment> iconGeneratorFragmentInjector;

  /**
   * Injector for the BaseListFragment base of the credentials list, used as the first argument
   * when the credentials list fragment injector is built.
   */
  private MembersInjector<BaseListFragment<CredentialsLite>> baseListFragmentMembersInjector;

  private Provider<CryptoStore> cryptoStore;

  private MembersInjector<CredentialsListAdapter> credentialsListAdapterMembersInjector;

  /**
   * Adapter providers such as this one are built from the adapter's own members injector. An
   * adapter obtained through the provider is therefore filled the same way as one passed to the
   * matching inject method.
   */
  private Provider<CredentialsListAdapter> credentialsListAdapter;

  private MembersInjector<CredentialsListFragment> credentialsListFragmentInjector;

  /**
   * Built from the same arguments as baseListFragmentMembersInjector, but typed for SecureNote. A
   * second field is needed because the generic type parameter differs and the secure notes list
   * fragment injector needs the SecureNote form.
   */
  private MembersInjector<BaseListFragment<SecureNote>> baseListFragmentMembersInjector2;

  private Provider<NoteTimestampFormatter> preferenceHelper;

  private MembersInjector<SecureNoteListAdapter> secureNoteListAdapterMembersInjector;

  private Provider<SecureNoteListAdapter> secureNoteListAdapter;

  private MembersInjector<SecureNotesListFragment> secureNotesListFragmentInjector;

  private MembersInjector<ServicesListAdapter> servicesListAdapterMembersInjector;

  private Provider<ServicesListAdapter> servicesListAdapter;

  private MembersInjector<ServiceListFragment> serviceListFragmentInjector;

  private Provider<OverlayPermissionChecker> overlayPermissionChecker;

  private Provider<FingerprintManager> fingerprintManager;

  private Provider<FingerprintCipherProvider> passwordStore;

  private Provider<ShortcutManager> shortcutManager;

  private Provider<ShortcutPublisher> shortcutPublisher;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<SaveFormFragment> saveFormFragmentInjector;

  private Provider<PausableOverlay> accessibilityManager;

  private Provider<PasswordGenerator> dataStore;

  private MembersInjector<CredentialsCreateOrUpdateFragment> credentialsCreateOrUpdateFragmentInjector;

  private MembersInjector<OnboardingPasswordSetFragment> onboardingPasswordSetFragmentInjector;

  private MembersInjector<OnboardingPasswordCheckFragment> onboardingPasswordCheckFragmentInjector;

  private MembersInjector<OnboardingAbstractPinFragment> onboardingAbstractPinFragmentInjector;

  private MembersInjector<OnboardingPinSetFragment> onboardingPinSetFragmentInjector;

  private MembersInjector<OnboardingPinCheckFragment> onboardingPinCheckFragmentInjector;

  private Provider<OnboardingIntroPagerAdapter> onboardingIntroPagerAdapter;

  private MembersInjector<OnboardingIntroFragment> onboardingIntroFragmentInjector;

  private MembersInjector<FeedbackFragment> feedbackFragmentInjector;

  private MembersInjector<SectionsPagerAdapter> sectionsPagerAdapterMembersInjector;

  private MembersInjector<CredentialsLoader> credentialsLoaderMembersInjector;

  private MembersInjector<SecureNoteLoader> secureNoteLoaderMembersInjector;

  private MembersInjector<ServicesLoader> servicesLoaderMembersInjector;

  private MembersInjector<AppDatabaseHelper> appDatabaseHelperMembersInjector;

  private MembersInjector<DomainInfoDao> domainInfoDaoMembersInjector;

  private MembersInjector<DomainInfoUpdateService> domainInfoUpdateServiceMembersInjector;

  private MembersInjector<AirBondTransactionService> airBondTransactionServiceMembersInjector;

  private MembersInjector<RecordActionView> recordActionViewMembersInjector;

  private MembersInjector<PamEditText> pamEditTextMembersInjector;

  private Provider<MyAvastOnboardingEvents> myAvastOnboardingEvents;

  private MembersInjector<AvastAccountFragment> avastAccountFragmentInjector;

  private MembersInjector<AvastAccountRegistrationFragment> avastAccountRegistrationFragmentInjector;

  private MembersInjector<AvastAccountEmailLoginFragment> avastAccountEmailLoginFragmentInjector;

  private MembersInjector<AvastAccountOutroFragment> avastAccountOutroFragmentInjector;

  private MembersInjector<AppEventHandler> appEventHandlerMembersInjector;

  private MembersInjector<NoteTimestampFormatter> preferenceHelperMembersInjector;

  private MembersInjector<CryptoStore> cryptoStoreMembersInjector;

  private MembersInjector<DevicesListAdapter> devicesListAdapterMembersInjector;

  private MembersInjector<DeviceIdentityLoader> deviceIdentityLoaderMembersInjector;

  private Provider<DevicesListAdapter> devicesListAdapter;

  private MembersInjector<DeviceManagerListFragment> deviceManagerListFragmentInjector;

  private MembersInjector<DeviceManagerStopSyncFragment> deviceManagerStopSyncFragmentInjector;

  private Provider<NotificationHelper> clipboardHelper;

  private MembersInjector<DeviceManagerPendingFragment> deviceManagerPendingFragmentInjector;

  private MembersInjector<DeviceManagerRemovalFragment> deviceManagerRemovalFragmentInjector;

  private MembersInjector<DeviceManagerNotAuthorizedFragment> deviceManagerNotAuthorizedFragmentInjector;

  private MembersInjector<DeviceManagerActivity> deviceManagerActivityInjector;

  private MembersInjector<ChangePasscodeActivity> changePasscodeActivityInjector;

  private MembersInjector<SecureNoteCreateOrUpdateFragment> secureNoteCreateOrUpdateFragmentInjector;

  private MembersInjector<RestoreActivity> restoreActivityInjector;

  private MembersInjector<MyAvastProgressFragment> myAvastProgressFragmentInjector;

  private MembersInjector<DeviceManagerDetailActivity> deviceManagerDetailActivityInjector;

  private MembersInjector<SecureNoteListAdapter.SecureNoteViewHolder> secureNoteViewHolderMembersInjector;

  private MembersInjector<RestoreIntroNoVaultFragment> restoreIntroNoVaultFragmentInjector;

  private MembersInjector<RestoreIntroAuthFragment> restoreIntroAuthFragmentInjector;

  private Provider<ApiConfig> apiConfig;

  private Provider<PartnerIdManager> partnerIdManager;

  private Provider<AppConfig2> appConfig2;

  private Provider<EventQueue> eventQueue;

  private MembersInjector<BurgerTrackerImpl> burgerTrackerImplMembersInjector;

  private MembersInjector<CredentialsHistoryListAdapter> credentialsHistoryListAdapterMembersInjector;

  private Provider<CredentialsHistoryListAdapter> credentialsHistoryListAdapter;

  private MembersInjector<CredentialsHistoryFragment> credentialsHistoryFragmentInjector;

  private MembersInjector<AccountInitializer> analyticsTrackerMembersInjector;

  private MembersInjector<DeleteLocalVaultFragment> deleteLocalVaultFragmentInjector;

  private MembersInjector<PinViewHelper> pinViewHelperMembersInjector;

  private Provider<FingerprintAuthHandlerFactory> fingerprintAuthHandlerFactoryProvider;

  private MembersInjector<FingerprintScreenFragment> fingerprintScreenFragmentInjector;

  private MembersInjector<GenerateFingerprintKeyActivity> generateFingerprintKeyActivityInjector;

  private MembersInjector<OnboardingIntroActivity> onboardingIntroActivityInjector;

  private MembersInjector<OnboardingBaseActivity> onboardingBaseActivityInjector;

  private MembersInjector<VaultActivity> vaultActivityInjector;

  private MembersInjector<AccountLoginController> accountLoginControllerMembersInjector;

  private Provider<AccountLoginController> accountLoginController;

  private Provider<ToastPresenter> toastPresenter;

  private MembersInjector<AvastAccountActivity> avastAccountActivityInjector;

  private Provider<MarketIntentHelper> fileHelper;

  private Provider<LockHelper> lockHelper;

  private MembersInjector<RateUsDialogActivity> rateUsDialogActivityInjector;

  private MembersInjector<AutofillSetupActivity> autofillSetupActivityInjector;

  private MembersInjector<ChecklistItemView> checklistItemViewMembersInjector;

  private MembersInjector<AlternativeDomainProvider> alternativeDomainProviderMembersInjector;

  private MembersInjector<AutofillSetupInfoActivity> autofillSetupInfoActivityInjector;

  private MembersInjector<CustomSearchView> customSearchViewMembersInjector;

  private MembersInjector<CredentialsSelectionListener> credentialsSelectionListenerMembersInjector;

  private MembersInjector<DeviceApprovalService> deviceApprovalServiceMembersInjector;

  private MembersInjector<AuthorizationRequestReceiver> authorizationRequestReceiverMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already checked or defaulted every
   * module that the initialize methods read.
   */
  private DaggerInjectionComponent(Builder builder) {
    // Checked only when the runtime enables assertions. Without them a null builder fails at its
    // first field access inside initialize.
    assert builder != null;
    // The three methods must run in this order. initializeMore and initializeRest read provider
    // and injector fields that initialize sets, and a field read before its assignment would hand
    // a null into the factory that captured it.
    initialize(builder);
    initializeMore(builder);
    initializeRest(builder);
  }

  /**
   * Entry point for callers: set the modules on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First stage of wiring. Each statement reads only fields assigned above it in this method,
   * because a factory captures the current value of a field at the moment it is called. Moving a
   * line above the one that assigns its input would freeze a null inside that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wrapping the module factory in ScopedProvider makes the first get() create the instance and
    // every later get() return it. Every injector that receives this field then shares one
    // instance.
    this.notificationManager = ScopedProvider.create(SyncSchedulerProvider.create(builder.appModule2));

    this.passwordRepository = ScopedProvider.create(SettingsRepositoryProvider.create(builder.appModule2));

    this.licenseManager = ScopedProvider.create(LicenseManagerProvider.create(builder.appModule2));

    this.trackingManager = ScopedProvider.create(CredentialsCacheProvider.create(builder.appModule2));

    // The Context provider comes from appModule and is scoped. Many factories below take it as
    // input, so it has to be assigned before them.
    this.context = ScopedProvider.create(ContextFactory.create(builder.appModule));

    // Built without a supertype injector argument, unlike the injectors that start with
    // MembersInjectors.noOp(). The five providers passed in must already be assigned, which is why
    // the four appModule2 providers and the context come first.
    this.appSettingsMembersInjector =
        AppSettingsMembersInjector.create(
            notificationManager,
            passwordRepository,
            licenseManager,
            trackingManager,
            context);

    // Scoped, so the same instance reaches the lockable activity, evented activity, list fragment,
    // settings and device manager injectors below.
    this.notificationHelper = ScopedProvider.create(NotificationHelperFactory.create(builder.appModule));

    this.billingManager = ScopedProvider.create(PreferencesRepositoryProvider.create(builder.appModule2));

    // Depends on the context provider, so it comes after the context assignment. Its AppSettings2
    // output feeds many later injectors and factories, including the partner migrator, the
    // database helper and the tracking configuration.
    this.themeHelper = ScopedProvider.create(ThemeHelperFactory.create(builder.appModule, context));

    // The Google Analytics tracker is built first because the tracking dispatcher factory on the
    // next statement takes it as input.
    this.googleAnalyticsTracker =
        ScopedProvider.create(GoogleAnalyticsTrackerFactory.create(builder.trackingModule, context));

    // The dispatcher wraps the scoped analytics tracker provider and is itself scoped. All screens
    // that take trackingDispatcher therefore share one dispatcher, which shares one tracker.
    this.trackingDispatcher =
        ScopedProvider.create(
            TrackingDispatcherFactory.create(builder.trackingModule, googleAnalyticsTracker));

    this.burgerTracker = ScopedProvider.create(BurgerTrackerFactory.create(builder.trackingModule));

    // Base injector for LockableActivity. It starts from noOp(), so no further supertype members
    // are filled. Many activity injectors below receive it as their first argument: records,
    // settings, pairing, device approval, device manager, change passcode, restore, rate-us,
    // autofill setup and the onboarding base. Each of those therefore fills the same inherited
    // lockable members before its own.
    this.lockableActivityMembersInjector =
        LockableActivityMembersInjector.create(
            MembersInjectors.noOp(),
            licenseManager,
            context,
            notificationHelper,
            billingManager,
            themeHelper,
            passwordRepository,
            trackingDispatcher,
            burgerTracker);

    // Registration preferences depend only on the context. The push manager and the pairing and
    // transaction code below all take this one scoped instance.
    this.registrationPreferences =
        ScopedProvider.create(RegistrationPreferencesFactory.create(context));

    this.syncManager = ScopedProvider.create(RecordRepositoryProvider.create(builder.appModule2));

    // The push manager takes eight providers, so all of them must be set first, including
    // syncManager on the statement above. Scoping it lets the application, pairing presenter,
    // login controller and account activity share one instance.
    this.pushManager =
        ScopedProvider.create(
            PushManagerFactory.create(
                registrationPreferences,
                licenseManager,
                billingManager,
                context,
                notificationHelper,
                themeHelper,
                syncManager,
                burgerTracker));

    this.eventHelper = ScopedProvider.create(EventHelperFactory.create(builder.appModule));

    this.sessionHelper = ScopedProvider.create(SessionHelperFactory.create(builder.appModule));

    this.analyticsTracker =
        ScopedProvider.create(AnalyticsTrackerFactory.create(builder.appModule));

    // Not wrapped in ScopedProvider, so no caching is added here; each get() goes straight to the
    // factory.
    this.partnerIdMigrator =
        PartnerIdMigratorFactory.create(context, themeHelper);

    // The account manager and account config use builder.accountModule. Builder.build() creates
    // that module with its no-argument constructor when none was set, so these lines never see a
    // null module.
    this.avastAccountManager =
        ScopedProvider.create(AccountManagerFactory.create(builder.accountModule, context));

    this.avastAccountConfig =
        ScopedProvider.create(AccountConfigFactory.create(builder.accountModule, context));

    // The application injector gathers the largest set of application-wide services: push,
    // settings, sync, notification and event helpers, account manager and config. All of them are
    // scoped except partnerIdMigrator.
    this.passwordManagerApplicationMembersInjector =
        PasswordManagerApplicationMembersInjector.create(
            MembersInjectors.noOp(),
            pushManager,
            themeHelper,
            passwordRepository,
            licenseManager,
            syncManager,
            notificationManager,
            notificationHelper,
            eventHelper,
            sessionHelper,
            analyticsTracker,
            partnerIdMigrator,
            avastAccountManager,
            avastAccountConfig);

    this.layoutInflater = ScopedProvider.create(LayoutInflaterFactory.create(builder.appModule));

    // Record views get the scoped context, layout inflater, record repository and tracking
    // dispatcher; the noOp() first argument means no supertype members are filled.
    this.recordViewMembersInjector =
        RecordViewMembersInjector.create(
            MembersInjectors.noOp(),
            context,
            layoutInflater,
            syncManager,
            trackingDispatcher);

    // The vault comes from appModule2 and is scoped. The autofill presenter, settings fragment and
    // both autofill setup activity injectors share it.
    this.vault = ScopedProvider.create(SessionManagerProvider.create(builder.appModule2));

    this.cryptoHelper = ScopedProvider.create(CryptoHelperFactory.create(builder.appModule));

    // Not scoped, so no caching is added here even though its inputs are scoped; each get() goes
    // to the factory with the shared dependencies.
    this.autoFillPresenter =
        AutoFillPresenterFactory.create(
            context,
            vault,
            notificationHelper,
            passwordRepository,
            burgerTracker,
            cryptoHelper);

    // Passes lockableActivityMembersInjector first so records activities also receive the
    // LockableActivity members. PackageUtilsSupplier.getInstance() is evaluated once here, so the
    // injector keeps that single value rather than a provider.
    this.recordsActivityInjector =
        RecordsActivityInjector.create(
            lockableActivityMembersInjector,
            notificationHelper,
            PackageUtilsSupplier.getInstance(),
            pushManager,
            autoFillPresenter,
            trackingDispatcher,
            licenseManager);

    // EventedActivity injection builds on LockableActivity injection and adds the notification
    // helper.
    this.eventedActivityInjector =
        EventedActivityMembersInjector.create(lockableActivityMembersInjector, notificationHelper);

    // A three-level chain: secure note detail activities get the LockableActivity members, then
    // the EventedActivity members, then their own tracking and repository members.
    this.secureNoteDetailActivityInjector =
        SecureNoteDetailActivityInjector.create(
            eventedActivityInjector, notificationHelper, trackingDispatcher, syncManager);

    // The database helper and the secure storage both come from builder.databaseModule2, which
    // build() requires, so neither factory receives a null module.
    this.appDatabaseHelper =
        ScopedProvider.create(DatabaseHelperFactory.create(builder.databaseModule2, context));

    this.passwordStorage =
        ScopedProvider.create(SecureStorageFactory.create(builder.databaseModule2));

    // Credentials detail activities also extend the evented chain. The database helper and
    // password storage above must be assigned before this call.
    this.credentialsDetailActivityInjector =
        CredentialsDetailActivityMembersInjector.create(
            eventedActivityInjector,
            syncManager,
            appDatabaseHelper,
            passwordStorage,
            trackingDispatcher);

    this.settingsActivityInjector =
        SettingsActivityInjector.create(
            lockableActivityMembersInjector,
            notificationHelper,
            billingManager);

    // Starts from noOp(), so start activities do not get the LockableActivity members that the
    // other activity injectors share.
    this.startActivityInjector =
        StartActivityInjector.create(
            MembersInjectors.noOp(),
            themeHelper,
            licenseManager,
            billingManager,
            trackingDispatcher);

    // The AirBond instance, HTTP client and converter come from builder.airBondModule2. The
    // endpoint on the following statement needs the client and converter, so those two are
    // assigned first.
    this.airBond = ScopedProvider.create(AirBondFactory.create(builder.airBondModule2));

    this.client = ScopedProvider.create(ClientFactory.create(builder.airBondModule2));

    this.converter = ScopedProvider.create(ConverterFactory.create(builder.airBondModule2));

    this.airBondEndpoint =
        ScopedProvider.create(
            AirBondEndpointFactory.create(builder.airBondModule2, client, converter));

    // The status provider is stored in the AirBondDependencies holder rather than in its own
    // field. The presenter below reads it back from there, so this assignment must come before the
    // presenter is built.
    this._com_avast_android_airbond_AirBondDependencies.airBondStatusProvider =
        ScopedProvider.create(AirBondStatusFactory.create(registrationPreferences));

    // The activation presenter is scoped, so every pairing activity injected by one component
    // shares one presenter with its AirBond, endpoint, status and registration state.
    this.airBondActivationPresenter =
        ScopedProvider.create(
            AirBondPresenterFactory.create(
                airBond,
                airBondEndpoint,
                _com_avast_android_airbond_AirBondDependencies.airBondStatusProvider,
                registrationPreferences,
                pushManager,
                context,
                trackingDispatcher,
                burgerTracker));

    this.airBondPairingActivityInjector =
        AirBondPairingActivityMembersInjector.create(
            lockableActivityMembersInjector, airBondActivationPresenter, trackingDispatcher);

    // Device approval activities share the lockable base injector, then add the two appModule2
    // providers and the notification helper.
    this.deviceApprovalActivityInjector =
        DeviceApprovalActivityMembersInjector.create(
            lockableActivityMembersInjector,
            billingManager,
            licenseManager,
            notificationHelper);

    // The developer fragment injector needs only the settings and license providers and no
    // supertype members.
    this.mainDeveloperFragmentInjector =
        MainDeveloperFragment_MembersInjector.create(
            MembersInjectors.noOp(), passwordRepository, licenseManager);

    // Despite the field's name, this is built by BaseActivityMembersInjector. It serves as the
    // first argument for the password screen, pin screen and fingerprint screen fragment
    // injectors, which therefore fill its four members first.
    this.passcodeFragmentInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            notificationHelper,
            context,
            passwordRepository,
            billingManager);

    // Built from the context alone. The same injector is passed to the subscriber factory below
    // and used by inject(EventBusSubscriber), so both paths fill the same members.
    this.eventBusSubscriberMembersInjector =
        EventBusSubscriberMembersInjector.create(context);

    // Scoped, so all list adapters, list fragments, the pin and password screens and the
    // onboarding check fragments that take eventBusSubscriber get the same instance.
    this.eventBusSubscriber =
        ScopedProvider.create(EventBusSubscriberFactory.create(eventBusSubscriberMembersInjector));

    // The password screen fragment receives the shared passcode fragment members first, then eight
    // of its own, including the shared event bus subscriber.
    this.passwordScreenFragmentInjector =
        PasswordScreenFragmentInjector.create(
            passcodeFragmentInjector,
            context,
            notificationHelper,
            licenseManager,
            themeHelper,
            billingManager,
            trackingDispatcher,
            eventBusSubscriber);

    this.pinScreenFragmentInjector =
        ProviderMembersInjector.create(
            passcodeFragmentInjector,
            licenseManager,
            context,
            trackingDispatcher,
            passwordRepository,
            eventBusSubscriber,
            notificationHelper);

    // The locked passcode screen starts from noOp(), so it does not get the members that
    // passcodeFragmentInjector fills for the other passcode screens.
    this.passcodeScreenLockedFragmentInjector =
        PasscodeScreenLockedFragmentInjector.create(
            MembersInjectors.noOp(),
            context,
            passwordRepository,
            trackingDispatcher,
            billingManager);

    // Base for the detail fragment chain: detailFragmentInjector wraps it and
    // credentialsDetailFragmentInjector wraps that, so a credentials detail fragment is filled at
    // three levels.
    this.baseDetailsFragmentInjector =
        BaseDetailsFragmentMembersInjector.create(
            MembersInjectors.noOp(), notificationHelper, syncManager);

    this.detailFragmentInjector =
        DetailFragmentMembersInjector.create(baseDetailsFragmentInjector, trackingDispatcher);

    // The secure storage provider from appModule2 is stored in autofillManager. The credentials
    // detail fragment and credentials history adapter injectors read it.
    this.autofillManager = ScopedProvider.create(SecureStorageProvider.create(builder.appModule2));

    this.credentialsDetailFragmentInjector =
        CredentialsDetailFragmentMembersInjector.create(
            detailFragmentInjector,
            context,
            trackingDispatcher,
            cryptoHelper,
            autofillManager,
            appDatabaseHelper);

    // The window manager is scoped and is used only by the icon generator and the two list adapter
    // injectors below.
    this.windowManager = ScopedProvider.create(WindowManagerFactory.create(builder.appModule));

    this.iconGeneratorFragmentInjector =
        IconGeneratorFragmentInjector.create(
            MembersInjectors.noOp(),
            context,
            notificationHelper,
            layoutInflater,
            windowManager,
            syncManager,
            passwordStorage,
            trackingDispatcher);

    // List fragment base members: settings, license, notification helper and record repository.
    // The credentials list fragment injector passes this in as its first argument.
    this.baseListFragmentMembersInjector =
        BaseListFragmentMembersInjector.create(
            MembersInjectors.noOp(),
            passwordRepository,
            licenseManager,
            notificationHelper,
            syncManager);

    // The crypto store comes from databaseModule2 and is needed by the credentials and secure note
    // adapter injectors and the shortcut publisher below.
    this.cryptoStore = ScopedProvider.create(CryptoStoreFactory.create(builder.databaseModule2));

    this.credentialsListAdapterMembersInjector =
        CredentialsListAdapterInjector.create(
            MembersInjectors.noOp(),
            context,
            windowManager,
            licenseManager,
            themeHelper,
            cryptoStore,
            passwordStorage,
            eventBusSubscriber);

    // The credentials list adapter provider is not wrapped in ScopedProvider, so no caching is
    // added here. Its factory is built from the adapter injector above, so that injector must be
    // set first.
    this.credentialsListAdapter =
        CredentialsListAdapterFactory.create(credentialsListAdapterMembersInjector);

    // The credentials list fragment receives the shared list base members, then the context, event
    // bus subscriber, adapter provider and preferences repository.
    this.credentialsListFragmentInjector =
        CredentialsListFragmentMembersInjector.create(
            baseListFragmentMembersInjector,
            context,
            eventBusSubscriber,
            credentialsListAdapter,
            billingManager);

    this.baseListFragmentMembersInjector2 =
        BaseListFragmentMembersInjector.create(
            MembersInjectors.noOp(),
            passwordRepository,
            licenseManager,
            notificationHelper,
            syncManager);

    // The timestamp formatter is scoped and shared; only the secure note list adapter injector
    // takes it.
    this.preferenceHelper = ScopedProvider.create(PreferenceHelperFactory.create(builder.appModule));

    this.secureNoteListAdapterMembersInjector =
        SecureNoteListAdapterMembersInjector.create(
            MembersInjectors.noOp(),
            themeHelper,
            context,
            windowManager,
            preferenceHelper,
            cryptoStore,
            trackingDispatcher,
            licenseManager,
            eventBusSubscriber);

    this.secureNoteListAdapter =
        SecureNoteListAdapterFactory.create(secureNoteListAdapterMembersInjector);

    // Same pattern as the credentials list: the SecureNote list base injector first, then the
    // adapter provider and the rest.
    this.secureNotesListFragmentInjector =
        SecureNotesListFragmentMembersInjector.create(
            baseListFragmentMembersInjector2,
            context,
            eventBusSubscriber,
            secureNoteListAdapter,
            billingManager,
            notificationHelper,
            trackingDispatcher,
            syncManager);

    // The services adapter only needs context and password storage, and its provider is built from
    // this injector on the next statement.
    this.servicesListAdapterMembersInjector =
        ServicesListAdapterMembersInjector.create(
            MembersInjectors.noOp(), context, passwordStorage);

    this.servicesListAdapter = ServicesListAdapterFactory.create(servicesListAdapterMembersInjector);

    this.serviceListFragmentInjector =
        ServiceListFragmentMembersInjector.create(
            MembersInjectors.noOp(),
            context,
            servicesListAdapter,
            notificationHelper,
            trackingDispatcher);

    // Not scoped, so no caching is added here; the settings fragment and the autofill setup
    // activity both take it.
    this.overlayPermissionChecker = PermissionHelperFactory.create(context);

    // The fingerprint manager uses builder.fingerprintModule, which build() requires, and is
    // scoped. The fingerprint auth handler factory provider in initializeMore also reads it.
    this.fingerprintManager =
        ScopedProvider.create(FingerprintManagerFactory.create(builder.fingerprintModule));

    this.passwordStore = ScopedProvider.create(KeyManagerProvider.create(builder.appModule2));

    // The shortcut manager provider is not scoped, but the shortcut publisher that consumes it is,
    // so within the publisher it is obtained through one cached object.
    this.shortcutManager = ShortcutManagerFactory.create(builder.appModule);

    // The scoped shortcut publisher takes six providers, all assigned above. The settings fragment
    // injector and the app event handler injector share it.
    this.shortcutPublisher =
        ScopedProvider.create(
            ShortcutPublisherFactory.create(
                context,
                shortcutManager,
                cryptoHelper,
                syncManager,
                passwordStorage,
                cryptoStore));

    // The settings fragment injector needs sixteen providers, so it is built near the end of this
    // stage after all of them exist, including the fingerprint manager, key store, permission
    // checker and shortcut publisher.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            context,
            notificationHelper,
            passwordRepository,
            themeHelper,
            licenseManager,
            billingManager,
            vault,
            autoFillPresenter,
            cryptoHelper,
            trackingDispatcher,
            burgerTracker,
            overlayPermissionChecker,
            fingerprintManager,
            passwordStore,
            shortcutPublisher);

    // Save form fragments are filled with the detail base members first. The credentials and
    // secure note create-or-update injectors in initializeMore wrap this one.
    this.saveFormFragmentInjector =
        SaveFormFragmentMembersInjector.create(baseDetailsFragmentInjector, notificationHelper);

    // These two appModule2 providers are assigned here, though initialize itself does not read
    // them. The credentials create-or-update and email login injectors in initializeMore do.
    this.accessibilityManager =
        ScopedProvider.create(TrackingManagerProvider.create(builder.appModule2));

    this.dataStore = ScopedProvider.create(DomainRepositoryProvider.create(builder.appModule2));
  }

  /**
   * Second stage of wiring. It reads many fields assigned in initialize, such as context,
   * notificationHelper, saveFormFragmentInjector and lockableActivityMembersInjector, so the
   * constructor must run it after initialize.
   */
  @SuppressWarnings("unchecked")
  private void initializeMore(final Builder builder) {
    // The credentials create-or-update fragment chain: save form members, which include the detail
    // base members, then seven members of its own.
    this.credentialsCreateOrUpdateFragmentInjector =
        CredentialsCreateOrUpdateFragmentMembersInjector.create(
            saveFormFragmentInjector,
            context,
            notificationHelper,
            passwordStorage,
            trackingDispatcher,
            accessibilityManager,
            dataStore);

    this.onboardingPasswordSetFragmentInjector =
        OnboardingPasswordSetFragmentInjector.create(
            MembersInjectors.noOp(), notificationHelper, trackingDispatcher);

    this.onboardingPasswordCheckFragmentInjector =
        OnboardingPasswordCheckFragmentInjector.create(
            MembersInjectors.noOp(), notificationHelper, eventBusSubscriber);

    // Shared base for the two onboarding pin fragments below; it must be assigned before them
    // because they capture it as their first argument.
    this.onboardingAbstractPinFragmentInjector =
        OnboardingAbstractPinFragmentInjector.create(
            MembersInjectors.noOp(),
            notificationHelper,
            context,
            passwordRepository);

    this.onboardingPinSetFragmentInjector =
        OnboardingPinSetFragmentInjector.create(
            onboardingAbstractPinFragmentInjector, notificationHelper, trackingDispatcher);

    this.onboardingPinCheckFragmentInjector =
        OnboardingPinCheckFragmentInjector.create(
            onboardingAbstractPinFragmentInjector,
            notificationHelper,
            licenseManager,
            eventBusSubscriber);

    // The onboarding pager adapter provider is not scoped and is handed as a provider to the intro
    // fragment injector on the next statement.
    this.onboardingIntroPagerAdapter =
        OnboardingIntroPagerAdapterFactory.create(
            MembersInjectors.noOp(), context, notificationHelper);

    this.onboardingIntroFragmentInjector =
        OnboardingIntroFragmentInjector.create(
            MembersInjectors.noOp(),
            context,
            notificationHelper,
            trackingDispatcher,
            onboardingIntroPagerAdapter);

    // Feedback fragments receive the account manager from the account module, either the one the
    // caller set or the default that build() created.
    this.feedbackFragmentInjector =
        FeedbackFragmentMembersInjector.create(
            MembersInjectors.noOp(),
            themeHelper,
            avastAccountManager,
            context,
            licenseManager);

    this.sectionsPagerAdapterMembersInjector =
        SectionsPagerAdapterInjector.create(MembersInjectors.noOp(), context);

    // The three loader injectors need only one data source each: the record repository for
    // credentials and notes, and password storage for services.
    this.credentialsLoaderMembersInjector =
        CredentialsLoaderInjector.create(
            MembersInjectors.noOp(), syncManager);

    this.secureNoteLoaderMembersInjector =
        SecureNoteLoaderInjector.create(
            MembersInjectors.noOp(), syncManager);

    this.servicesLoaderMembersInjector =
        ServicesLoaderInjector.create(
            MembersInjectors.noOp(), passwordStorage);

    // Database helper instances get only the AppSettings2 provider. The helper itself is created
    // by the appDatabaseHelper provider in initialize.
    this.appDatabaseHelperMembersInjector =
        AppDatabaseHelper_MembersInjector.create(
            MembersInjectors.noOp(), themeHelper);

    // No supertype argument is passed here, unlike the DomainInfoUpdateService injector on the
    // next statement, which starts from noOp().
    this.domainInfoDaoMembersInjector =
        DomainInfoDao_MembersInjector.create(appDatabaseHelper, themeHelper, context);

    this.domainInfoUpdateServiceMembersInjector =
        DomainInfoUpdateServiceMembersInjector.create(
            MembersInjectors.noOp(), appDatabaseHelper, themeHelper, context);

    // The second provider stored in the AirBondDependencies holder is scoped and built from the
    // context. The transaction service injector on the next statement reads it back from the
    // holder.
    this._com_avast_android_airbond_AirBondDependencies.serviceProvider =
        ScopedProvider.create(PendingTransactionStoreFactory.create(context));

    // The transaction service shares the scoped AirBond, endpoint and registration preferences
    // with the pairing presenter built in initialize, so both see the same instances.
    this.airBondTransactionServiceMembersInjector =
        AirBondTransactionServiceMembersInjector.create(
            MembersInjectors.noOp(),
            airBond,
            airBondEndpoint,
            registrationPreferences,
            _com_avast_android_airbond_AirBondDependencies.serviceProvider,
            notificationHelper,
            trackingDispatcher);

    this.recordActionViewMembersInjector =
        RecordActionViewMembersInjector.create(MembersInjectors.noOp(), layoutInflater);

    this.pamEditTextMembersInjector =
        PamEditTextMembersInjector.create(
            MembersInjectors.noOp(), licenseManager);

    // The onboarding events object uses builder.trackingModule and the scoped analytics tracker,
    // so it reports through the same tracker as the dispatcher.
    this.myAvastOnboardingEvents =
        ScopedProvider.create(
            MyAvastOnboardingEventsFactory.create(builder.trackingModule, googleAnalyticsTracker));

    // Base for the account fragments: the registration and email login injectors below take it as
    // their first argument, while the outro injector starts from noOp() instead.
    this.avastAccountFragmentInjector =
        AvastAccountFragment_MembersInjector.create(
            MembersInjectors.noOp(), notificationHelper, myAvastOnboardingEvents);

    this.avastAccountRegistrationFragmentInjector =
        AvastAccountRegistrationFragment_MembersInjector.create(
            avastAccountFragmentInjector,
            context,
            burgerTracker,
            themeHelper);

    this.avastAccountEmailLoginFragmentInjector =
        AvastAccountEmailLoginFragment_MembersInjector.create(
            avastAccountFragmentInjector, accessibilityManager);

    this.avastAccountOutroFragmentInjector =
        AvastAccountOutroFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            notificationHelper,
            licenseManager);

    // App event handlers receive seven shared providers and no supertype argument.
    this.appEventHandlerMembersInjector =
        AppEventHandlerMembersInjector.create(
            billingManager,
            notificationHelper,
            context,
            themeHelper,
            trackingDispatcher,
            burgerTracker,
            shortcutPublisher);

    // The injector for the NoteTimestampFormatter type is built from the context alone. It fills
    // instances passed to inject(NoteTimestampFormatter), separate from the scoped provider of
    // that type in initialize.
    this.preferenceHelperMembersInjector = NoteTimestampFormatterMembersInjector.create(
        context);

    // Likewise, CryptoStore instances passed to inject(CryptoStore) get only the context through
    // this injector.
    this.cryptoStoreMembersInjector = CustomIconProviderMembersInjector.create(
        context);

    this.devicesListAdapterMembersInjector = DevicesListAdapterInjector.create(
        MembersInjectors.noOp(),
        context,
        eventBusSubscriber);

    this.deviceIdentityLoaderMembersInjector = DeviceIdentityLoaderInjector.create(
        MembersInjectors.noOp(),
        billingManager,
        licenseManager);

    // The device list adapter provider is built from the adapter injector assigned two statements
    // earlier, and is passed as a provider to the device manager list fragment injector.
    this.devicesListAdapter = DevicesListAdapterFactory.create(
        devicesListAdapterMembersInjector);

    this.deviceManagerListFragmentInjector = DeviceManagerListFragmentMembersInjector.create(
        MembersInjectors.noOp(),
        notificationHelper,
        devicesListAdapter,
        avastAccountManager,
        trackingDispatcher,
        billingManager,
        themeHelper);

    this.deviceManagerStopSyncFragmentInjector = DeviceManagerStopSyncFragmentMembersInjector.create(
        MembersInjectors.noOp(),
        billingManager,
        trackingDispatcher,
        avastAccountManager);

    // The scoped helper is assigned before the pending fragment injector and, in initializeRest,
    // the approval service and authorization receiver injectors, all of which take it.
    this.clipboardHelper = ScopedProvider.create(ClipboardHelperFactory.create(builder.appModule));

    this.deviceManagerPendingFragmentInjector = DeviceManagerPendingFragmentMembersInjector.create(
        MembersInjectors.noOp(),
        billingManager,
        context,
        trackingDispatcher,
        clipboardHelper,
        burgerTracker);

    this.deviceManagerRemovalFragmentInjector = DeviceManagerRemovalFragmentMembersInjector.create(
        MembersInjectors.noOp(), billingManager, trackingDispatcher);

    this.deviceManagerNotAuthorizedFragmentInjector = DeviceManagerNotAuthorizedFragmentMembersInjector.create(
        MembersInjectors.noOp(), licenseManager);

    // Device manager, change passcode, restore and device detail activities all start from the
    // lockable base injector, so they share its inherited members.
    this.deviceManagerActivityInjector = DeviceManagerActivityMembersInjector.create(
        lockableActivityMembersInjector, billingManager, trackingDispatcher);

    this.changePasscodeActivityInjector = ChangePasscodeActivityMembersInjector.create(
        lockableActivityMembersInjector, notificationHelper, trackingDispatcher, burgerTracker);

    // Secure note create-or-update fragments reuse the save form chain, so they get the same
    // detail base members as the credentials form.
    this.secureNoteCreateOrUpdateFragmentInjector = SecureNoteCreateOrUpdateFragmentMembersInjector.create(
        saveFormFragmentInjector, notificationHelper, trackingDispatcher);

    this.restoreActivityInjector = RestoreActivityInjector.create(
        lockableActivityMembersInjector, licenseManager, billingManager, syncManager);

    this.myAvastProgressFragmentInjector = MyAvastProgressFragmentInjector.create(
        MembersInjectors.noOp(), notificationHelper);

    this.deviceManagerDetailActivityInjector = DeviceManagerDetailActivityMembersInjector.create(
        lockableActivityMembersInjector, trackingDispatcher);

    this.secureNoteViewHolderMembersInjector = SecureNoteViewHolderMembersInjector.create(
        MembersInjectors.noOp(), trackingDispatcher);

    this.restoreIntroNoVaultFragmentInjector = RestoreIntroNoVaultFragmentMembersInjector.create(
        MembersInjectors.noOp(), trackingDispatcher);

    this.restoreIntroAuthFragmentInjector = RestoreIntroAuthFragmentMembersInjector.create(
        MembersInjectors.noOp(), trackingDispatcher);

    // Tracking configuration chain: apiConfig feeds partnerIdManager, which feeds appConfig2,
    // which feeds eventQueue. Each is scoped, so every step must come after the one it reads.
    this.apiConfig = ScopedProvider.create(ApiConfigFactory.create(builder.trackingModule, context));

    this.partnerIdManager =
        ScopedProvider.create(PartnerIdManagerFactory.create(builder.trackingModule, apiConfig));

    this.appConfig2 =
        ScopedProvider.create(AppConfig2Factory.create(
            builder.trackingModule,
            context,
            themeHelper,
            partnerIdManager));

    this.eventQueue =
        ScopedProvider.create(EventQueueFactory.create(
            builder.trackingModule,
            context,
            appConfig2));

    // Instances of BurgerTrackerImpl are filled with the scoped event queue built by the chain
    // above plus four shared settings providers.
    this.burgerTrackerImplMembersInjector = BurgerTrackerImplMembersInjector.create(
        eventQueue,
        licenseManager,
        themeHelper,
        billingManager,
        passwordRepository);

    // The history adapter injector and the provider built from it on the next statement both come
    // before the history fragment injector that takes the provider.
    this.credentialsHistoryListAdapterMembersInjector = CredentialsHistoryListAdapterInjector.create(
        MembersInjectors.noOp(), context, autofillManager);

    this.credentialsHistoryListAdapter = CredentialsHistoryListAdapterFactory.create(
        credentialsHistoryListAdapterMembersInjector);

    this.credentialsHistoryFragmentInjector = CredentialsHistoryFragmentMembersInjector.create(
        MembersInjectors.noOp(),
        notificationHelper,
        context,
        syncManager,
        credentialsHistoryListAdapter);

    // Instances of AccountInitializer are filled here with six shared providers. The scoped
    // provider of that type in initialize is built from appModule, not from this injector.
    this.analyticsTrackerMembersInjector = AccountInitializerMembersInjector.create(
        themeHelper,
        licenseManager,
        passwordRepository,
        syncManager,
        notificationHelper,
        avastAccountManager);

    this.deleteLocalVaultFragmentInjector = DeleteLocalVaultFragmentMembersInjector.create(
        MembersInjectors.noOp(),
        context,
        trackingDispatcher,
        licenseManager,
        billingManager);

    // Pin view helpers get the context, notification helper and settings repository, with no
    // supertype argument.
    this.pinViewHelperMembersInjector = PinViewHelperInjector.create(context,
        notificationHelper,
        passwordRepository);

    // Not scoped, so no caching is added here. It depends on the fingerprint manager from
    // initialize and is passed as a provider to the fingerprint screen injector below.
    this.fingerprintAuthHandlerFactoryProvider = FingerprintAuthHandlerFactoryProvider.create(
        context, fingerprintManager);

    // Fingerprint screens get the shared passcode fragment members first, then the key store from
    // appModule2 and the auth handler factory provider from the previous statement.
    this.fingerprintScreenFragmentInjector = FingerprintScreenFragmentInjector.create(
        passcodeFragmentInjector,
        licenseManager,
        context,
        notificationHelper,
        trackingDispatcher,
        passwordRepository,
        passwordStore,
        fingerprintAuthHandlerFactoryProvider);

    // delegatingTo hands the activity to the lockable base injector unchanged, so a
    // GenerateFingerprintKeyActivity gets exactly the LockableActivity members and nothing else.
    this.generateFingerprintKeyActivityInjector = MembersInjectors.delegatingTo(lockableActivityMembersInjector);

    this.onboardingIntroActivityInjector = OnboardingIntroActivityMembersInjector.create(
        MembersInjectors.noOp(), notificationHelper, themeHelper);

    // The onboarding base chain: lockable members, then the notification helper. The vault
    // activity and avast account activity injectors build on it, so it must be assigned first.
    this.onboardingBaseActivityInjector = OnboardingBaseActivityMembersInjector.create(
        lockableActivityMembersInjector, notificationHelper);

    this.vaultActivityInjector = VaultActivityInjector.create(
        onboardingBaseActivityInjector,
        themeHelper,
        licenseManager,
        trackingDispatcher,
        burgerTracker);

    // The login controller injector takes seven providers, including the push manager and the
    // credentials cache provider stored in trackingManager.
    this.accountLoginControllerMembersInjector = AccountLoginControllerMembersInjector.create(
        licenseManager,
        billingManager,
        themeHelper,
        avastAccountManager,
        pushManager,
        trackingManager,
        context);

    // The login controller provider is not scoped. It is built from the injector above and passed
    // as a provider to the account activity injector.
    this.accountLoginController =
        AccountLoginControllerFactory.create(accountLoginControllerMembersInjector);

    this.toastPresenter = ToastPresenterFactory.create(context);

    // Account activities get three levels of members: lockable, onboarding base, then their own,
    // including the login controller and toast presenter providers.
    this.avastAccountActivityInjector = AvastAccountActivityMembersInjector.create(
        onboardingBaseActivityInjector,
        themeHelper,
        pushManager,
        avastAccountManager,
        accountLoginController,
        myAvastOnboardingEvents,
        toastPresenter);

    // The file and lock helpers are scoped appModule providers; only the rate-us dialog injector
    // on the following statement reads them.
    this.fileHelper = ScopedProvider.create(FileHelperFactory.create(builder.appModule));

    this.lockHelper = ScopedProvider.create(LockHelperFactory.create(builder.appModule));

    this.rateUsDialogActivityInjector = RateUsDialogActivityInjector.create(
        lockableActivityMembersInjector, burgerTracker, fileHelper, lockHelper, notificationHelper, themeHelper);

    // The autofill setup activity shares the vault and permission checker with the settings
    // fragment through the same providers.
    this.autofillSetupActivityInjector = AutofillSetupActivityMembersInjector.create(
        lockableActivityMembersInjector, notificationHelper, vault, overlayPermissionChecker);

    this.checklistItemViewMembersInjector = ChecklistItemViewMembersInjector.create(
        MembersInjectors.noOp(), context, layoutInflater);
  }

  /**
   * Last stage of wiring. It only reads fields assigned in the two earlier stages, so it must run
   * after both.
   */
  @SuppressWarnings("unchecked")
  private void initializeRest(final Builder builder) {
    // Fills alternative domain providers with the scoped database helper, the same instance the
    // DomainInfoDao and update service injectors use.
    this.alternativeDomainProviderMembersInjector = AlternativeDomainProviderMembersInjector.create(
        appDatabaseHelper);

    this.autofillSetupInfoActivityInjector = AutofillSetupInfoActivityMembersInjector.create(
        lockableActivityMembersInjector, vault);

    this.customSearchViewMembersInjector = CustomSearchViewMembersInjector.create(
        MembersInjectors.noOp(), context, layoutInflater, syncManager, trackingDispatcher);

    // Credentials selection listeners receive the notification helper and the crypto helper, with
    // no supertype argument.
    this.credentialsSelectionListenerMembersInjector =
        SelectionListenerMembersInjector.create(notificationHelper, cryptoHelper);

    // The approval service and the authorization receiver on the next statement both take the
    // scoped clipboard helper and license providers, so they see the same instances as the device
    // manager pending fragment.
    this.deviceApprovalServiceMembersInjector = DeviceApprovalServiceMembersInjector.create(
        MembersInjectors.noOp(),
        notificationHelper,
        billingManager,
        licenseManager,
        clipboardHelper,
        themeHelper);

    this.authorizationRequestReceiverMembersInjector =
        AuthorizationRequestReceiverMembersInjector.create(
            MembersInjectors.noOp(),
            context,
            clipboardHelper,
            licenseManager);
  }

  /**
   * Each inject overload below passes its argument to one injector field, and Java picks the
   * overload by the argument's declared type. An object typed as a base class, such as
   * LockableActivity, therefore gets only the base members unless the caller uses the concrete
   * type.
   */
  @Override
  public void inject(AppSettings2 themeHelper) {
    appSettingsMembersInjector.injectMembers(themeHelper);
  }

  @Override
  public void inject(LockableActivity lockableActivity) {
    lockableActivityMembersInjector.injectMembers(lockableActivity);
  }

  /**
   * Fills the application object with the application-wide services gathered in initialize.
   */
  @Override
  public void inject(PasswordManagerApplication application) {
    passwordManagerApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(RecordView recordView) {
    recordViewMembersInjector.injectMembers(recordView);
  }

  @Override
  public void inject(RecordsActivity activity) {
    recordsActivityInjector.injectMembers(activity);
  }

  /**
   * Fills a secure note detail activity through its three-level chain: lockable, evented, then its
   * own members.
   */
  @Override
  public void inject(SecureNoteDetailActivity activity) {
    secureNoteDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CredentialsDetailActivity activity) {
    credentialsDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(StartActivity startActivity) {
    startActivityInjector.injectMembers(startActivity);
  }

  @Override
  public void inject(AirBondPairingActivity airBondPairingActivity) {
    airBondPairingActivityInjector.injectMembers(airBondPairingActivity);
  }

  @Override
  public void inject(DeviceApprovalActivity deviceApprovalActivity) {
    deviceApprovalActivityInjector.injectMembers(deviceApprovalActivity);
  }

  @Override
  public void inject(MainDeveloperFragment mainDeveloperFragment) {
    mainDeveloperFragmentInjector.injectMembers(mainDeveloperFragment);
  }

  @Override
  public void inject(PasswordScreenFragment passwordScreenFragment) {
    // The password, pin and fingerprint screen fragments each get the shared passcode fragment
    // members first through their injector's first argument.
    passwordScreenFragmentInjector.injectMembers(passwordScreenFragment);
  }

  @Override
  public void inject(PinScreenFragment pinScreenFragment) {
    pinScreenFragmentInjector.injectMembers(pinScreenFragment);
  }

  @Override
  public void inject(PasscodeScreenLockedFragment passcodeScreenLockedFragment) {
    passcodeScreenLockedFragmentInjector.injectMembers(passcodeScreenLockedFragment);
  }

  @Override
  public void inject(CredentialsDetailFragment credentialsDetailFragment) {
    credentialsDetailFragmentInjector.injectMembers(credentialsDetailFragment);
  }

  @Override
  public void inject(IconGeneratorFragment iconGeneratorFragment) {
    iconGeneratorFragmentInjector.injectMembers(iconGeneratorFragment);
  }

  @Override
  public void inject(CredentialsListFragment credentialsListFragment) {
    // The credentials list fragment receives a provider for its adapter; the adapter obtained from
    // it is filled by the same injector that inject(CredentialsListAdapter) uses.
    credentialsListFragmentInjector.injectMembers(credentialsListFragment);
  }

  @Override
  public void inject(SecureNotesListFragment secureNotesListFragment) {
    secureNotesListFragmentInjector.injectMembers(secureNotesListFragment);
  }

  @Override
  public void inject(ServiceListFragment serviceListFragment) {
    serviceListFragmentInjector.injectMembers(serviceListFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(CredentialsCreateOrUpdateFragment credentialsCreateOrUpdateFragment) {
    credentialsCreateOrUpdateFragmentInjector.injectMembers(credentialsCreateOrUpdateFragment);
  }

  @Override
  public void inject(OnboardingPasswordSetFragment onboardingPasswordSetFragment) {
    onboardingPasswordSetFragmentInjector.injectMembers(onboardingPasswordSetFragment);
  }

  @Override
  public void inject(OnboardingPasswordCheckFragment onboardingPasswordCheckFragment) {
    onboardingPasswordCheckFragmentInjector.injectMembers(onboardingPasswordCheckFragment);
  }

  @Override
  public void inject(OnboardingPinSetFragment onboardingPinSetFragment) {
    onboardingPinSetFragmentInjector.injectMembers(onboardingPinSetFragment);
  }

  @Override
  public void inject(OnboardingPinCheckFragment onboardingPinCheckFragment) {
    onboardingPinCheckFragmentInjector.injectMembers(onboardingPinCheckFragment);
  }

  @Override
  public void inject(OnboardingIntroFragment onboardingIntroFragment) {
    onboardingIntroFragmentInjector.injectMembers(onboardingIntroFragment);
  }

  @Override
  public void inject(FeedbackFragment feedbackFragment) {
    feedbackFragmentInjector.injectMembers(feedbackFragment);
  }

  @Override
  public void inject(SecureNoteListAdapter secureNoteListAdapter) {
    secureNoteListAdapterMembersInjector.injectMembers(secureNoteListAdapter);
  }

  @Override
  public void inject(SectionsPagerAdapter sectionsPagerAdapter) {
    sectionsPagerAdapterMembersInjector.injectMembers(sectionsPagerAdapter);
  }

  @Override
  public void inject(CredentialsListAdapter credentialsListAdapter) {
    credentialsListAdapterMembersInjector.injectMembers(credentialsListAdapter);
  }

  @Override
  public void inject(CredentialsLoader credentialsLoader) {
    credentialsLoaderMembersInjector.injectMembers(credentialsLoader);
  }

  @Override
  public void inject(SecureNoteLoader secureNoteLoader) {
    secureNoteLoaderMembersInjector.injectMembers(secureNoteLoader);
  }

  @Override
  public void inject(ServicesLoader servicesLoader) {
    servicesLoaderMembersInjector.injectMembers(servicesLoader);
  }

  @Override
  public void inject(AppDatabaseHelper appDatabaseHelper) {
    appDatabaseHelperMembersInjector.injectMembers(appDatabaseHelper);
  }

  @Override
  public void inject(DomainInfoDao domainInfoDao) {
    domainInfoDaoMembersInjector.injectMembers(domainInfoDao);
  }

  @Override
  public void inject(DomainInfoUpdateService domainInfoUpdateService) {
    domainInfoUpdateServiceMembersInjector.injectMembers(domainInfoUpdateService);
  }

  @Override
  public void inject(AirBondTransactionService airBondTransactionService) {
    airBondTransactionServiceMembersInjector.injectMembers(airBondTransactionService);
  }

  @Override
  public void inject(RecordActionView recordActionView) {
    recordActionViewMembersInjector.injectMembers(recordActionView);
  }

  @Override
  public void inject(PamEditText pamEditText) {
    pamEditTextMembersInjector.injectMembers(pamEditText);
  }

  @Override
  public void inject(AvastAccountFragment avastAccountFragment) {
    avastAccountFragmentInjector.injectMembers(avastAccountFragment);
  }

  @Override
  public void inject(AvastAccountRegistrationFragment avastAccountRegistrationFragment) {
    avastAccountRegistrationFragmentInjector.injectMembers(avastAccountRegistrationFragment);
  }

  @Override
  public void inject(AvastAccountEmailLoginFragment avastAccountEmailLoginFragment) {
    avastAccountEmailLoginFragmentInjector.injectMembers(avastAccountEmailLoginFragment);
  }

  @Override
  public void inject(AvastAccountOutroFragment avastAccountOutroFragment) {
    avastAccountOutroFragmentInjector.injectMembers(avastAccountOutroFragment);
  }

  @Override
  public void inject(AppEventHandler appEventHandler) {
    appEventHandlerMembersInjector.injectMembers(appEventHandler);
  }

  @Override
  public void inject(NoteTimestampFormatter preferenceHelper) {
    preferenceHelperMembersInjector.injectMembers(preferenceHelper);
  }

  @Override
  public void inject(CryptoStore cryptoStore) {
    cryptoStoreMembersInjector.injectMembers(cryptoStore);
  }

  /**
   * Uses a no-op injector, so the dialog's fields are left as they are; the overload exists so
   * callers can pass an AutoFillDialog like any other type.
   */
  @Override
  public void inject(AutoFillDialog autoFillDialog) {
    MembersInjectors.<Object>noOp().injectMembers(autoFillDialog);
  }

  @Override
  public void inject(DevicesListAdapter devicesListAdapter) {
    devicesListAdapterMembersInjector.injectMembers(devicesListAdapter);
  }

  @Override
  public void inject(DeviceIdentityLoader deviceIdentityLoader) {
    deviceIdentityLoaderMembersInjector.injectMembers(deviceIdentityLoader);
  }

  @Override
  public void inject(DeviceManagerListFragment deviceManagerListFragment) {
    deviceManagerListFragmentInjector.injectMembers(deviceManagerListFragment);
  }

  @Override
  public void inject(DeviceManagerStopSyncFragment deviceManagerStopSyncFragment) {
    deviceManagerStopSyncFragmentInjector.injectMembers(deviceManagerStopSyncFragment);
  }

  @Override
  public void inject(DeviceManagerPendingFragment deviceManagerPendingFragment) {
    deviceManagerPendingFragmentInjector.injectMembers(deviceManagerPendingFragment);
  }

  @Override
  public void inject(DeviceManagerRemovalFragment deviceManagerRemovalFragment) {
    deviceManagerRemovalFragmentInjector.injectMembers(deviceManagerRemovalFragment);
  }

  @Override
  public void inject(DeviceManagerNotAuthorizedFragment deviceManagerNotAuthorizedFragment) {
    deviceManagerNotAuthorizedFragmentInjector.injectMembers(deviceManagerNotAuthorizedFragment);
  }

  @Override
  public void inject(DeviceManagerActivity deviceManagerActivity) {
    deviceManagerActivityInjector.injectMembers(deviceManagerActivity);
  }

  @Override
  public void inject(ServicesListAdapter servicesListAdapter) {
    servicesListAdapterMembersInjector.injectMembers(servicesListAdapter);
  }

  /**
   * Also a no-op: a LockScreenFragment passed here gets no fields filled.
   */
  @Override
  public void inject(LockScreenFragment lockScreenFragment) {
    MembersInjectors.<Object>noOp().injectMembers(lockScreenFragment);
  }

  @Override
  public void inject(ChangePasscodeActivity activity) {
    changePasscodeActivityInjector.injectMembers(activity);
  }

  /**
   * Intermediate types in the fragment chains, such as SaveFormFragment, BaseDetailsFragment and
   * DetailFragment, can also be injected on their own; then only the members of that level and the
   * levels below it are filled.
   */
  @Override
  public void inject(SaveFormFragment fragment) {
    saveFormFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDetailsFragment baseDetailsFragment) {
    baseDetailsFragmentInjector.injectMembers(baseDetailsFragment);
  }

  @Override
  public void inject(DetailFragment detailFragment) {
    detailFragmentInjector.injectMembers(detailFragment);
  }

  @Override
  public void inject(EventedActivity eventedActivity) {
    eventedActivityInjector.injectMembers(eventedActivity);
  }

  @Override
  public void inject(SecureNoteCreateOrUpdateFragment secureNoteCreateOrUpdateFragment) {
    secureNoteCreateOrUpdateFragmentInjector.injectMembers(secureNoteCreateOrUpdateFragment);
  }

  @Override
  public void inject(RestoreActivity activity) {
    restoreActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyAvastProgressFragment myAvastProgressFragment) {
    myAvastProgressFragmentInjector.injectMembers(myAvastProgressFragment);
  }

  @Override
  public void inject(DeviceManagerDetailActivity activity) {
    deviceManagerDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SecureNoteListAdapter.SecureNoteViewHolder secureNoteViewHolder) {
    secureNoteViewHolderMembersInjector.injectMembers(secureNoteViewHolder);
  }

  @Override
  public void inject(RestoreIntroNoVaultFragment restoreIntroNoVaultFragment) {
    restoreIntroNoVaultFragmentInjector.injectMembers(restoreIntroNoVaultFragment);
  }

  @Override
  public void inject(RestoreIntroAuthFragment restoreIntroAuthFragment) {
    restoreIntroAuthFragmentInjector.injectMembers(restoreIntroAuthFragment);
  }

  @Override
  public void inject(BurgerTrackerImpl burgerTrackerImpl) {
    burgerTrackerImplMembersInjector.injectMembers(burgerTrackerImpl);
  }

  /**
   * Fills an EventBusSubscriber that was created elsewhere. The scoped eventBusSubscriber provider
   * fills its own instance through the same injector.
   */
  @Override
  public void inject(EventBusSubscriber eventBusSubscriber) {
    eventBusSubscriberMembersInjector.injectMembers(eventBusSubscriber);
  }

  @Override
  public void inject(CredentialsHistoryFragment credentialsHistoryFragment) {
    credentialsHistoryFragmentInjector.injectMembers(credentialsHistoryFragment);
  }

  @Override
  public void inject(CredentialsHistoryListAdapter credentialsHistoryListAdapter) {
    credentialsHistoryListAdapterMembersInjector.injectMembers(credentialsHistoryListAdapter);
  }

  @Override
  public void inject(AccountInitializer analyticsTracker) {
    analyticsTrackerMembersInjector.injectMembers(analyticsTracker);
  }

  @Override
  public void inject(DeleteLocalVaultFragment deleteLocalVaultFragment) {
    deleteLocalVaultFragmentInjector.injectMembers(deleteLocalVaultFragment);
  }

  @Override
  public void inject(FingerprintScreenFragment fingerprintScreenFragment) {
    fingerprintScreenFragmentInjector.injectMembers(fingerprintScreenFragment);
  }

  @Override
  public void inject(GenerateFingerprintKeyActivity generateFingerprintKeyActivity) {
    // Delegates straight to the lockable base injector through the delegatingTo wrapper.
    generateFingerprintKeyActivityInjector.injectMembers(generateFingerprintKeyActivity);
  }

  @Override
  public void inject(OnboardingIntroActivity onboardingIntroActivity) {
    onboardingIntroActivityInjector.injectMembers(onboardingIntroActivity);
  }

  @Override
  public void inject(VaultActivity vaultActivity) {
    // Vault activities get lockable members, then onboarding base members, then their own.
    vaultActivityInjector.injectMembers(vaultActivity);
  }

  @Override
  public void inject(OnboardingBaseActivity onboardingBaseActivity) {
    onboardingBaseActivityInjector.injectMembers(onboardingBaseActivity);
  }

  @Override
  public void inject(AvastAccountActivity avastAccountActivity) {
    avastAccountActivityInjector.injectMembers(avastAccountActivity);
  }

  @Override
  public void inject(RateUsDialogActivity rateUsDialogActivity) {
    rateUsDialogActivityInjector.injectMembers(rateUsDialogActivity);
  }

  @Override
  public void inject(AutofillSetupActivity autofillSetupActivity) {
    autofillSetupActivityInjector.injectMembers(autofillSetupActivity);
  }

  @Override
  public void inject(ChecklistItemView checklistItemView) {
    checklistItemViewMembersInjector.injectMembers(checklistItemView);
  }

  @Override
  public void inject(AlternativeDomainProvider alternativeDomainProvider) {
    alternativeDomainProviderMembersInjector.injectMembers(alternativeDomainProvider);
  }

  @Override
  public void inject(AutofillSetupInfoActivity autofillSetupInfoActivity) {
    autofillSetupInfoActivityInjector.injectMembers(autofillSetupInfoActivity);
  }

  @Override
  public void inject(CustomSearchView customSearchView) {
    customSearchViewMembersInjector.injectMembers(customSearchView);
  }

  @Override
  public void inject(CredentialsSelectionListener credentialsSelectionListener) {
    credentialsSelectionListenerMembersInjector.injectMembers(credentialsSelectionListener);
  }

  @Override
  public void inject(DeviceApprovalService deviceApprovalService) {
    deviceApprovalServiceMembersInjector.injectMembers(deviceApprovalService);
  }

  @Override
  public void inject(AuthorizationRequestReceiver authorizationRequestReceiver) {
    // Fills an authorization request receiver with the context, clipboard helper and license
    // providers.
    authorizationRequestReceiverMembersInjector.injectMembers(authorizationRequestReceiver);
  }

  /**
   * Collects the module instances that the initialize methods read. Every setter rejects null at
   * once, and build() checks the remaining gaps before it creates the component.
   */
  public static final class Builder {
    /**
     * Five of these modules must be set by the caller. accountModule and trackingModule get a
     * default in build() when left unset.
     */
    private AppModule2 appModule2;

    private AppModule appModule;

    private DatabaseModule2 databaseModule2;

    private AccountModule accountModule;

    private TrackingModule trackingModule;

    private AirBondModule2 airBondModule2;

    private FingerprintModule fingerprintModule;

    /**
     * Private, so a Builder is only obtained through DaggerInjectionComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks the modules in a fixed order and throws on the first missing required one. For
     * example, with only appModule2 and appModule set, the databaseModule2 check throws before the
     * defaults for the account and tracking modules are created. When every check passes, the
     * constructor wires the whole graph at once.
     */
    public InjectionComponent build() {
      if (appModule2 == null) {
        throw new IllegalStateException("pmCoreLibModule must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException("baseAppModule must be set");
      }
      if (databaseModule2 == null) {
        throw new IllegalStateException("databaseModule must be set");
      }
      // A missing account module is replaced by one from its no-argument constructor instead of
      // failing; the account manager and account config factories read it.
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      // The tracking module is defaulted the same way, since the analytics, dispatcher, onboarding
      // event and event queue factories all read builder.trackingModule.
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      // The AirBond module and the fingerprint module are required. Without them the AirBond,
      // client, converter and fingerprint manager factories would receive a null module.
      if (airBondModule2 == null) {
        throw new IllegalStateException("airBondModule must be set");
      }
      if (fingerprintModule == null) {
        throw new IllegalStateException("fingerprintModule must be set");
      }
      // The component reads the builder's fields only inside its constructor, so later setter
      // calls on this builder do not change a component already built.
      return new DaggerInjectionComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException. A call with a module sets or replaces the
     * stored one, so the last call before build() wins.
     */
    public Builder appModule2(AppModule2 appModule2) {
      if (appModule2 == null) {
        throw new NullPointerException("pmCoreLibModule");
      }
      this.appModule2 = appModule2;
      return this;
    }

    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("baseAppModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder databaseModule2(DatabaseModule2 databaseModule) {
      if (databaseModule == null) {
        throw new NullPointerException("databaseModule");
      }
      this.databaseModule2 = databaseModule;
      return this;
    }

    /**
     * Optional: if never called, build() supplies a default account module; passing null still
     * throws instead of falling back to the default.
     */
    public Builder accountModule(AccountModule avastAccountModule) {
      if (avastAccountModule == null) {
        throw new NullPointerException("avastAccountModule");
      }
      this.accountModule = avastAccountModule;
      return this;
    }

    /**
     * Same rule as accountModule: optional, defaulted in build(), but a null argument throws.
     */
    public Builder trackingModule(TrackingModule trackingModule) {
      if (trackingModule == null) {
        throw new NullPointerException("trackingModule");
      }
      this.trackingModule = trackingModule;
      return this;
    }

    /**
     * Required before build(); null is rejected here and a missing value is rejected in build()
     * with an IllegalStateException.
     */
    public Builder airBondModule2(AirBondModule2 airBondModule) {
      if (airBondModule == null) {
        throw new NullPointerException("airBondModule");
      }
      this.airBondModule2 = airBondModule;
      return this;
    }

    /**
     * Required before build(); it is the only source of the fingerprint manager provider built in
     * initialize.
     */
    public Builder fingerprintModule(FingerprintModule fingerprintModule) {
      if (fingerprintModule == null) {
        throw new NullPointerException("fingerprintModule");
      }
      this.fingerprintModule = fingerprintModule;
      return this;
    }
  }
}
