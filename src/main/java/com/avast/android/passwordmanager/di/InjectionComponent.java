/*
 * Declares one void inject overload for each kind of object that receives dependencies: the
 * application, activities, adapters and a nested view holder, services, a receiver, the database
 * helper and a DAO, a dialog, fragments, loaders, custom views and several helper types. The
 * interface holds no state and sets no order among the calls; a caller picks an overload by
 * passing its own instance. Every method shares the name inject, so Java decides which one runs
 * only from the argument's compile-time type. Types used here without an import, such as
 * SaveFormFragment or AppSettings2, must belong to this same di package.
 */
package com.avast.android.passwordmanager.di;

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
import com.avast.android.passwordmanager.database.AppDatabaseHelper;
import com.avast.android.passwordmanager.database.dao.DomainInfoDao;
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
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingIntroFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordCheckFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordSetFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinCheckFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinSetFragment;
import com.avast.android.passwordmanager.receiver.AuthorizationRequestReceiver;
import com.avast.android.passwordmanager.service.DeviceApprovalService;
import com.avast.android.passwordmanager.service.DomainInfoUpdateService;
import com.avast.android.passwordmanager.view.ChecklistItemView;
import com.avast.android.passwordmanager.view.CustomSearchView;
import com.avast.android.passwordmanager.view.PamEditText;
import com.avast.android.passwordmanager.view.RecordActionView;
import com.avast.android.passwordmanager.view.RecordView;

/**
 * Every overload is abstract and the interface has no default methods, so all behaviour comes from
 * an implementing class. A bare null literal matches every overload at once, so inject(null) is
 * rejected by the compiler as ambiguous. A null held in a typed variable compiles and reaches that
 * type's overload.
 */
public interface InjectionComponent {
    /**
     * A call compiles only when the argument's static type is one of these parameter types or a
     * subtype of one. A plain Application reference matches none of them, so the caller must hold
     * a PasswordManagerApplication.
     */
    void inject(PasswordManagerApplication application);

    /**
     * One overload per activity class. When an argument's type fits several parameters through
     * inheritance, Java picks the most specific one, and it decides this at compile time, not from
     * the runtime class.
     */
    void inject(AirBondPairingActivity airBondPairingActivity);

    void inject(AutofillSetupActivity autofillSetupActivity);

    void inject(AutofillSetupInfoActivity autofillSetupInfoActivity);

    void inject(AvastAccountActivity avastAccountActivity);

    void inject(ChangePasscodeActivity changePasscodeActivity);

    void inject(CredentialsDetailActivity credentialsDetailActivity);

    void inject(DeviceApprovalActivity deviceApprovalActivity);

    void inject(DeviceManagerActivity deviceManagerActivity);

    void inject(DeviceManagerDetailActivity deviceManagerDetailActivity);

    void inject(GenerateFingerprintKeyActivity generateFingerprintKeyActivity);

    void inject(OnboardingIntroActivity onboardingIntroActivity);

    void inject(RateUsDialogActivity rateUsDialogActivity);

    void inject(RecordsActivity recordsActivity);

    void inject(RestoreActivity restoreActivity);

    void inject(SecureNoteDetailActivity secureNoteDetailActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(StartActivity startActivity);

    void inject(VaultActivity vaultActivity);

    /**
     * Adapters each get their own overload. A call typed as one adapter never reaches another
     * adapter's method unless its type is a subtype of that adapter's type.
     */
    void inject(CredentialsHistoryListAdapter credentialsHistoryListAdapter);

    void inject(CredentialsListAdapter credentialsListAdapter);

    void inject(DevicesListAdapter devicesListAdapter);

    /**
     * The nested view holder has an overload separate from its enclosing SecureNoteListAdapter.
     * Passing the adapter selects the next overload, and passing the holder selects this one.
     */
    void inject(SecureNoteListAdapter.SecureNoteViewHolder secureNoteViewHolder);

    void inject(SecureNoteListAdapter secureNoteListAdapter);

    void inject(ServicesListAdapter servicesListAdapter);

    /**
     * Besides UI classes, background components such as this service, the database helper and a
     * DAO use the same interface, so one implementation serves every layer listed here.
     */
    void inject(AirBondTransactionService airBondTransactionService);

    void inject(AppDatabaseHelper appDatabaseHelper);

    void inject(DomainInfoDao domainInfoDao);

    /**
     * The dialog is injected through its own overload. AutoFillDialog matches no activity or
     * fragment parameter unless it extends one of those types.
     */
    void inject(AutoFillDialog autoFillDialog);

    /**
     * Fragment overloads start here. Each fragment class named below has its own entry, and
     * overload choice follows the reference type used at the call site.
     */
    void inject(CredentialsCreateOrUpdateFragment credentialsCreateOrUpdateFragment);

    void inject(CredentialsDetailFragment credentialsDetailFragment);

    void inject(CredentialsHistoryFragment credentialsHistoryFragment);

    void inject(CredentialsListFragment credentialsListFragment);

    void inject(DeleteLocalVaultFragment deleteLocalVaultFragment);

    void inject(DeviceManagerListFragment deviceManagerListFragment);

    void inject(DeviceManagerNotAuthorizedFragment deviceManagerNotAuthorizedFragment);

    void inject(DeviceManagerPendingFragment deviceManagerPendingFragment);

    void inject(DeviceManagerRemovalFragment deviceManagerRemovalFragment);

    void inject(DeviceManagerStopSyncFragment deviceManagerStopSyncFragment);

    void inject(FeedbackFragment feedbackFragment);

    void inject(FingerprintScreenFragment fingerprintScreenFragment);

    void inject(IconGeneratorFragment iconGeneratorFragment);

    void inject(PasscodeScreenLockedFragment passcodeScreenLockedFragment);

    void inject(RestoreIntroAuthFragment restoreIntroAuthFragment);

    void inject(RestoreIntroNoVaultFragment restoreIntroNoVaultFragment);

    void inject(SecureNoteCreateOrUpdateFragment secureNoteCreateOrUpdateFragment);

    void inject(SecureNotesListFragment secureNotesListFragment);

    void inject(ServiceListFragment serviceListFragment);

    /**
     * The development fragment is declared unconditionally, so this method exists in the interface
     * in every build that compiles it.
     */
    void inject(MainDeveloperFragment mainDeveloperFragment);

    /**
     * Onboarding fragments from the fragment.onboarding package, including the PIN and password
     * set and check screens, each have a separate overload.
     */
    void inject(AvastAccountEmailLoginFragment avastAccountEmailLoginFragment);

    void inject(AvastAccountOutroFragment avastAccountOutroFragment);

    void inject(AvastAccountRegistrationFragment avastAccountRegistrationFragment);

    void inject(OnboardingIntroFragment onboardingIntroFragment);

    void inject(OnboardingPasswordCheckFragment onboardingPasswordCheckFragment);

    void inject(OnboardingPasswordSetFragment onboardingPasswordSetFragment);

    void inject(OnboardingPinCheckFragment onboardingPinCheckFragment);

    void inject(OnboardingPinSetFragment onboardingPinSetFragment);

    /**
     * From here down to SectionsPagerAdapter the parameter types have no import. Java therefore
     * resolves them to classes in this di package.
     */
    void inject(SaveFormFragment saveFormFragment);

    void inject(DetailFragment detailFragment);

    void inject(LockScreenFragment lockScreenFragment);

    void inject(BaseDetailsFragment baseDetailsFragment);

    void inject(PasswordScreenFragment passwordScreenFragment);

    void inject(PinScreenFragment pinScreenFragment);

    /**
     * The targets are not limited to Android components: a listener, loaders, formatters and a
     * pager adapter are injected the same way.
     */
    void inject(CredentialsSelectionListener credentialsSelectionListener);

    void inject(SettingsFragment settingsFragment);

    void inject(AvastAccountFragment avastAccountFragment);

    void inject(MyAvastProgressFragment myAvastProgressFragment);

    /**
     * Loaders each have an overload. A reference typed as any of these four resolves to its own
     * method.
     */
    void inject(CredentialsLoader credentialsLoader);

    void inject(DeviceIdentityLoader deviceIdentityLoader);

    void inject(SecureNoteLoader secureNoteLoader);

    void inject(ServicesLoader servicesLoader);

    void inject(AppSettings2 appSettings2);

    /**
     * Parameter names in an interface method play no part in overload resolution. Only the
     * declared type, here BurgerTrackerImpl, decides which method a call reaches, and the same
     * holds for the CryptoStore and AccountInitializer overloads.
     */
    void inject(BurgerTrackerImpl burgerTrackerService);

    void inject(CryptoStore customIconProvider);

    void inject(AlternativeDomainProvider alternativeDomainProvider);

    void inject(EventBusSubscriber eventBusSubscriber);

    void inject(NoteTimestampFormatter noteTimestampFormatter);

    void inject(AppEventHandler appEventHandler);

    void inject(AccountInitializer analyticsTracker);

    /**
     * A reference typed as LockableActivity, EventedActivity or OnboardingBaseActivity selects
     * that overload even when the runtime object is a more specific activity that has its own
     * overload.
     */
    void inject(LockableActivity lockableActivity);

    void inject(EventedActivity eventedActivity);

    void inject(OnboardingBaseActivity onboardingBaseActivity);

    void inject(SectionsPagerAdapter sectionsPagerAdapter);

    /**
     * The receiver and the two services are injected through their own overloads rather than
     * through any activity or fragment type.
     */
    void inject(AuthorizationRequestReceiver authorizationRequestReceiver);

    void inject(DeviceApprovalService deviceApprovalService);

    void inject(DomainInfoUpdateService domainInfoUpdateService);

    /**
     * Custom views close the list. Each view type has its own overload, including PamEditText and
     * the record views.
     */
    void inject(ChecklistItemView checklistItemView);

    void inject(CustomSearchView customSearchView);

    void inject(PamEditText pamEditText);

    void inject(RecordActionView recordActionView);

    void inject(RecordView recordView);
}
