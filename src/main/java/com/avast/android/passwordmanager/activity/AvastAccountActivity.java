/*
 * Drives the account sign-in part of onboarding. Bus events from the onboarding fragments (Google,
 * Facebook, email login or sign-up, PIN entry) start work on the injected AccountLoginController.
 * Its AccountLoginListener callbacks come back here to update the progress text, show toasts or
 * dialogs, and post further bus events. Several of those callbacks post events that this same
 * activity subscribes to, so PIN requests, backup failures and final success are handled through
 * the bus rather than directly. The isSignUp flag, set before each connect call, decides in
 * onAccountConnected whether a new sign-up ends with a dialog or a login continues with its
 * tickets.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.account.activity.SocialActivityDelegate;
import com.avast.android.account.model.AvastAccount;
import com.avast.android.account.model.CustomTicket;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.dialog.CaptchaDialog;
import com.avast.android.passwordmanager.fragment.onboarding.AvastAccountEmailLoginFragment;
import com.avast.android.passwordmanager.fragment.onboarding.AvastAccountOutroFragment;
import com.avast.android.passwordmanager.fragment.onboarding.AvastAccountRegistrationFragment;
import com.avast.android.passwordmanager.di.AccountLoginController;
import android.support.v7.app.AlertDialog;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.ErrorMessageProvider;
import com.avast.android.passwordmanager.di.IdentityApprovedEvent;
import com.avast.android.passwordmanager.di.BackToLoginEvent;
import com.avast.android.passwordmanager.di.EmailClickedEvent;
import com.avast.android.passwordmanager.di.EmailLoginClickedEvent;
import com.avast.android.passwordmanager.di.AccountRefreshEvent;
import com.avast.android.passwordmanager.di.FacebookClickedEvent;
import com.avast.android.passwordmanager.di.GooglePlusClickedEvent;
import com.avast.android.passwordmanager.di.EverythingSuccessfulEvent;
import com.avast.android.passwordmanager.di.MyAvastStartUsingEvent;
import com.avast.android.passwordmanager.di.BackupFailedEvent;
import com.avast.android.passwordmanager.di.BackupStateEvent;
import com.avast.android.passwordmanager.di.LoginActivityResultEvent;
import com.avast.android.passwordmanager.di.OnboardingIntroSkippedEvent;
import com.avast.android.passwordmanager.di.PinNeededEvent;
import com.avast.android.passwordmanager.di.PinGoodEvent;
import com.avast.android.passwordmanager.di.PasscodeFragment;
import com.avast.android.passwordmanager.di.PasswordScreenFragment;
import com.avast.android.passwordmanager.di.MyAvastOnboardingEvents;
import com.avast.android.passwordmanager.di.KeyboardUtils;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.OnboardingBaseActivity;
import com.avast.android.passwordmanager.di.PushManager;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.ToastPresenter;

import java.util.List;

import javax.inject.Inject;

public class AvastAccountActivity extends OnboardingBaseActivity implements AccountLoginController.AccountLoginListener {

    /**
     * Created in onCreate and fed the onStart and activity-result calls, so social sign-in flows
     * receive their lifecycle and results through it.
     */
    private SocialActivityDelegate socialDelegate;
    /**
     * Records whether the last account action was an email sign-up. Google, Facebook and email
     * login set it to false before connecting, and onAccountConnected reads it to pick its branch.
     */
    private boolean isSignUp = false;

    @Inject
    public AvastAccountManager accountManager;

    @Inject
    public AccountLoginController presenter;

    @Inject
    public ToastPresenter messageDisplayer;

    @Inject
    public PushManager pushManager;

    @Inject
    public MyAvastOnboardingEvents syncHelper;

    @Inject
    public AppSettings2 settings2;

    /**
     * Starts the account screen with the window transition animation disabled and without asking
     * for a result.
     */
    public static void start(Activity activity) {
        activity.startActivity(createIntent(activity, AvastAccountActivity.class));
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Starts for result with request code 1 and the started_from_restore extra, so the caller gets
     * the result this activity sets when it finishes: RESULT_OK when it ends through
     * finishOnboarding.
     */
    public static void startFromRestore(Activity activity) {
        Intent intent = createIntent(activity, AvastAccountActivity.class);
        intent.putExtra("started_from_restore", true);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        // Injection must run before the next line, since presenter and the other @Inject fields
        // are null until then.
        PasswordManagerApplication.getAppComponent().inject(this);

        presenter.setListener(this);
        socialDelegate = new SocialActivityDelegate(this);
        socialDelegate.onCreate();

        // Entry from restore or from settings skips the intro, so the intro is marked as finished
        // here.
        if (startedFromRestore || startedFromSettings) {
            settings2.setOnboardingIntroFinished(true);
        }

        pushManager.attachActivity(this);
        // The bus and account-manager registrations made here are undone in onDestroy. Between the
        // two, the controller receives account-manager callbacks and this activity receives
        // onboarding events.
        onboardingEventBus.register(this);
        accountManager.registerListener(presenter);

    }

    /**
     * Once this device is registered for sync and no backup is pending for an authorized session,
     * opens the records and ends onboarding. Otherwise it shows the registration fragment, unless a
     * PasswordScreenFragment already fills the container.
     */
    @Override
    protected void showScreenForCurrentState() {
        // The condition reduces to "approved and not checkIdentityState(true)". Its opposite among
        // approved states, approved and checkIdentityState(true), is exactly the case in which
        // showRegistrationFragment picks the backup instance.
        if (approvalManager.isSelfIdentityApproved()
                && !(approvalManager.isSelfIdentityApproved() && approvalManager.checkIdentityState(true))) {
            RecordsActivity.startRecords(this);
            finishOnboarding();
        } else {
            if (accountManager.isConnected()) {
                Loggers.onboardingLog.info("Avast account already registered.");
            }

            // A PasswordScreenFragment already in the container is left in place, so this state
            // check never replaces an open passcode screen with registration.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.onboarding_fragment_container);
            if (fragment == null || !(fragment instanceof PasswordScreenFragment)) {
                showRegistrationFragment();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        socialDelegate.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onboardingEventBus.unregister(this);
        accountManager.unregisterListener(presenter);
    }

    @Subscribe
    public void onAvastAccountGooglePlusClicked(GooglePlusClickedEvent event) {
        // Social logins count as login, not sign-up, so isSignUp is cleared before the progress
        // text is shown and the controller connects.
        isSignUp = false;
        showProgress(context.getString(R.string.avast_account_connecting));
        presenter.connectWithGoogle();
    }

    @Subscribe
    public void onAvastAccountFacebookClicked(FacebookClickedEvent event) {
        isSignUp = false;
        showProgress(context.getString(R.string.avast_account_connecting));
        presenter.connectWithFacebook();
    }

    @Subscribe
    public void onAvastAccountEmailClickedEvent(EmailClickedEvent event) {
        // Restore entry gets the restore variant of the email login fragment; both variants use
        // the same tag.
        if (startedFromRestore) {
            showOnboardingFragment(AvastAccountEmailLoginFragment.newInstanceFromRestore(), "avast_account_login_fragment", true);
        } else {
            showOnboardingFragment(AvastAccountEmailLoginFragment.newInstance(), "avast_account_login_fragment", true);
        }
    }

    @Subscribe
    public void onAvastAccountEmailLoginClickedEvent(EmailLoginClickedEvent event) {
        // Hides the keyboard before progress shows. event.isLogin() picks between connecting an
        // existing account and signing up, and isSignUp records which one for onAccountConnected.
        KeyboardUtils.hideKeyboardLater(this);
        showProgress(getString(R.string.avast_account_connecting));
        if (event.isLogin()) {
            isSignUp = false;
            presenter.connectWithEmail(event.getEmail(), event.getPassword());
        } else {
            isSignUp = true;
            presenter.signUpWithEmail(event.getEmail(), event.getPassword());
        }
    }

    @Subscribe
    public void onOnboardingIntroSkippedEvent(OnboardingIntroSkippedEvent event) {
        finishOnboarding();
    }

    @Subscribe
    public void onBackToLoginEvent(BackToLoginEvent event) {
        showOnboardingFragment(AvastAccountEmailLoginFragment.newInstance(), "avast_account_login_fragment", false);
    }

    @Subscribe
    public void onEverythingSuccessfulEvent(EverythingSuccessfulEvent event) {
        // From restore, success finishes at once. Otherwise an outro fragment is shown, the
        // authorized variant when this device's identity is already approved.
        if (isStartedFromRestore()) {
            finishOnboarding();
        } else {
            if (approvalManager.isSelfIdentityApproved()) {
                showOnboardingFragment(AvastAccountOutroFragment.newAuthorizedInstance(), "my_avast_outro_fragment", false);
            } else {
                showOnboardingFragment(AvastAccountOutroFragment.newInstance(), "my_avast_outro_fragment", false);
            }
        }
    }

    @Subscribe
    public void onMyAvastStartUsing(MyAvastStartUsingEvent event) {
        finishOnboarding();
    }

    @Subscribe
    public void onIdentityApproved(IdentityApprovedEvent event) {
        // From settings, it waits 2000 ms before finishing and opening the device manager, and the
        // isFinishing check skips both if the activity was closed meanwhile. finishOnboarding runs
        // first because finish() only schedules the close, so this activity can still start
        // DeviceManagerActivity.
        if (startedFromSettings) {
            // Finish with a delay, then open the device manager
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        finishOnboarding();
                        DeviceManagerActivity.start(AvastAccountActivity.this);
                    }
                }
            }, 2000L);
        } else {
            finishOnboarding();
        }

    }

    @Subscribe
    public void onPinNeeded(PinNeededEvent event) {
        // While onboarding is shown, the progress fragment is removed first. The passcode fragment
        // for the stored password type is then added under the tag LockScreen, not replaced, so it
        // sits over whatever fills the container.
        if (isOnboardingShown()) {
            Fragment fragment = fragmentManager.findFragmentByTag("myavast_progress_fragment");
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
        }
        fragmentManager.beginTransaction().add(R.id.onboarding_fragment_container,
                PasscodeFragment.createBackupRestoreFragment(settings.getPasswordType()),
                "LockScreen").commit();
    }

    @Subscribe
    public void onBackupFailed(BackupFailedEvent event) {
        // Reached through the BackupFailedEvent that onBackupError posts. It returns to the
        // registration fragment, posts BackupStateEvent(true) for other subscribers and shows the
        // failure message.
        showRegistrationFragment();
        onboardingEventBus.post(new BackupStateEvent(true));
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onLoginActivityResultEvent(LoginActivityResultEvent event) {
        // Activity results delivered on the bus are fed into onActivityResult, so they reach the
        // social delegate the same way as direct results.
        onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
    }

    @Subscribe
    public void onPinGoodEvent(PinGoodEvent event) {
        // The PIN from the passcode screen goes back to the controller to continue the flow that
        // called onPinRequired.
        presenter.onPinEntered(event.getPin());
    }

    @Override
    public void onAccountConnected(final AvastAccount account, List<CustomTicket> ticketList) {
        // Stores the account email only when the controller supplies an account; a null account
        // leaves the stored username unchanged.
        if (account != null) {
            settings2.setConnectedAccountUsername(account.getEmail());
        }

        // A new sign-up stops here with a confirmation dialog, sign-up tracking and an
        // AccountRefreshEvent. Only a login goes on to post the sync-server status and pass its
        // ticket list to the controller.
        if (isSignUp) {
            hideProgress(true);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.avast_account_signed_up_title)
                    .setMessage(R.string.avast_account_signed_up_message)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            syncHelper.trackSignUp(freshStart);
            onboardingEventBus.post(new AccountRefreshEvent(true));
        } else {
            postStatus(getString(R.string.avast_account_connect_sync_server));

            presenter.onTicketsReceived(ticketList);
        }
    }

    @Override
    public void onAccountConnectionFailed(AvastAccount account, int errorCode) {
        // Hides progress, maps errorCode to a message through ErrorMessageProvider, and posts
        // AccountRefreshEvent(true) so subscribers refresh their account view.
        hideProgress(true);
        messageDisplayer.showToast(ErrorMessageProvider.getErrorMessage(context, errorCode));
        onboardingEventBus.post(new AccountRefreshEvent(true));
    }

    @Override
    public void onAccountDisconnected(AvastAccount avastAccount) {
        // Clears the stored username with an empty string, the counterpart of onAccountConnected
        // storing the email.
        settings2.setConnectedAccountUsername("");
        hideProgress(true);
        messageDisplayer.showToast(R.string.my_avast_disconnect_success);
        onboardingEventBus.post(new AccountRefreshEvent(true));
    }

    @Override
    public void onCaptchaRequired(String captchaUrl) {
        hideProgress(true);
        Loggers.appLog.debug("Captcha required: " + captchaUrl);
        // The presenter is the dialog's listener, so the entered captcha goes to the controller;
        // onCaptchaEntered only hides the keyboard and shows progress again.
        CaptchaDialog dialog = new CaptchaDialog(this, captchaUrl);
        dialog.setListener(presenter);
        dialog.show();
    }

    @Override
    public void onCaptchaEntered(String captcha) {
        KeyboardUtils.hideKeyboardLater(this);
        showProgress(getString(R.string.avast_account_connecting));
    }

    @Override
    public void onNoTicketsFound() {
        messageDisplayer.showToast(R.string.avast_account_no_tickets);
        hideProgress(true);
    }

    @Override
    public void onRegistrationEnded() {
        messageDisplayer.showToast(getString(R.string.avast_account_sync_server_failed));
        hideProgress(true);
    }

    @Override
    public void onBackupStarted() {
        // First step of the backup sequence. The following callbacks (vault created, registered,
        // authorized, sent) only change the status text of this progress display.
        showProgress(getString(R.string.backup_creating_vault));
    }

    @Override
    public void onBackupVaultCreated() {
        postStatus(getString(R.string.backup_registering_backup));
    }

    @Override
    public void onBackupRegistered() {
        postStatus(getString(R.string.backup_authorize_backup));
    }

    @Override
    public void onBackupAuthorized() {
        postStatus(getString(R.string.backup_sending_mail));
    }

    @Override
    public void onBackupSent() {
        postStatus(getString(R.string.backup_clean_up));
    }

    @Override
    public void onBackupError(String error) {
        // Posts rather than handling the error directly, so the failure is handled by
        // onBackupFailed as a bus subscriber.
        onboardingEventBus.post(new BackupFailedEvent(error));
    }

    @Override
    public void onRegistrationSucceeded() {
        // Success is signalled through EverythingSuccessfulEvent, which
        // onEverythingSuccessfulEvent turns into either finishing or an outro fragment.
        onboardingEventBus.post(new EverythingSuccessfulEvent());
        hideProgress(false);
    }

    @Override
    public void onPinRequired() {
        // Posted as PinNeededEvent so that onPinNeeded shows the passcode fragment; the PIN then
        // returns through onPinGoodEvent.
        onboardingEventBus.post(new PinNeededEvent());
    }

    @Override
    public void onConnectionCanceled() {
        hideProgress(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The social delegate sees each result before the base class does.
        socialDelegate.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Checks run in order. A running connection is cancelled, with status text shown and
        // restartRequired set. During registration or backup, Back only shows a toast and is
        // otherwise ignored. With an existing vault the activity finishes without setting a
        // result. Only otherwise does the default Back handling run.
        if (presenter.isConnecting()) {
            postStatus(getString(R.string.onboarding_canceling));
            presenter.requestCancel();
            restartRequired = true;
        } else if (presenter.isRegistering()) {
            messageDisplayer.showToast(R.string.onboarding_avast_account_cancel_registration);
        } else if (presenter.isBackupInProgress()) {
            messageDisplayer.showToast(R.string.onboarding_avast_account_cancel_backup);
        } else if (lockManager.vaultExists()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean shouldLockOnResume() {
        return false;
    }

    private void showRegistrationFragment() {
        // Approved and checkIdentityState(true) gives the backup variant. Otherwise, restore entry
        // gets the restore variant and every other case the plain one, all under one tag.
        if (approvalManager.isSelfIdentityApproved() && approvalManager.checkIdentityState(true)) {
            showOnboardingFragment(AvastAccountRegistrationFragment.newBackupInstance(), "my_avast_registration_fragment", false);
        } else if (startedFromRestore) {
            showOnboardingFragment(AvastAccountRegistrationFragment.newRestoreInstance(), "my_avast_registration_fragment", false);
        } else {
            showOnboardingFragment(AvastAccountRegistrationFragment.newInstance(), "my_avast_registration_fragment", false);
        }
    }

    @Override
    protected boolean isLockRequired() {
        return true;
    }

    private void finishOnboarding() {
        // Only a normal start enables the lock and opens the records. Every path still sets
        // RESULT_OK before finishing, which is what startFromRestore callers receive.
        if (isNormalStart()) {
            settings2.setLockEnabled(true);
            RecordsActivity.startRecords(this);
        }
        setResult(RESULT_OK);
        finish();
    }
}
