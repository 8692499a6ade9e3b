/*
 * Runs vault creation during onboarding: the user picks a password or PIN, confirms it, and the
 * vault is set up through login with that passcode on a background thread. Each step arrives as an
 * event on onboardingEventBus, which reaches this activity only between onResume and onPause. A
 * switch event swaps between password and PIN entry, a set event opens the matching confirm
 * screen, and a checked event starts creation. The restartRequired flag, shared by onBackPressed
 * and the creation task, lets a back press during progress cancel creation and delete the vault.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.BurgerTracker;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.KeyboardUtils;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.OnboardingBaseActivity;
import com.avast.android.passwordmanager.di.PasscodeCheckedEvent;
import com.avast.android.passwordmanager.di.PasswordSetEvent;
import com.avast.android.passwordmanager.di.PasswordSwitchTypeEvent;
import com.avast.android.passwordmanager.di.PinSetEvent;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.di.VaultEvents;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordCheckFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordSetFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinCheckFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinSetFragment;

public class VaultActivity extends OnboardingBaseActivity {

    /**
     * After a successful creation this settings object receives the passcode through setPin.
     */
    public AppSettings2 vaultStorage;
    public LoginController vaultStorageHelper;
    public TrackingDispatcher analyticsTracker;
    public BurgerTracker onboardingTracker;

    public static void start(Activity activity) {
        activity.startActivity(createIntent(activity, VaultActivity.class));
        activity.overridePendingTransition(0, 0);
    }

    public static void startForResult(Activity activity) {
        // Request code 1; onActivityResult here finishes with RESULT_OK regardless of which result
        // arrives.
        activity.startActivityForResult(createIntent(activity, VaultActivity.class), 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        // The public fields stay null until this injection, so nothing may use them earlier in
        // onCreate.
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so events posted while paused are
        // not handled here.
        onboardingEventBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onboardingEventBus.unregister(this);
    }

    @Override
    protected void showScreenForCurrentState() {
        // With no vault, the entry screen is shown only if the container is empty, so a resume
        // keeps the current step.
        if (!vaultStorageHelper.vaultExists()) {
            // User doesn't have a storage, create it; a resume keeps the screen already shown
            if (fragmentManager.findFragmentById(R.id.onboarding_fragment_container) == null) {
                showOnboardingFragment(OnboardingPasswordSetFragment.newInstance(), "onboarding_enter_password", false);
            }
        } else if (startedFromRestore) {
            // Return to restore handler
            finish();
        } else {
            // User does have storage, proceed to login
            AvastAccountActivity.start(VaultActivity.this);
            // The vault already exists, so this activity is closed and login continues in
            // AvastAccountActivity.
            finish();
        }
    }

    @Subscribe
    public void onPasswordSwitchType(final PasswordSwitchTypeEvent event) {
        KeyboardUtils.hideKeyboardLater(VaultActivity.this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Type 1 selects PIN entry, and every other value falls back to password entry.
                if (event.getType() == 1) {
                    showOnboardingFragment(OnboardingPinSetFragment.newInstance(), "pin_set_fragment", false);
                } else {
                    showOnboardingFragment(OnboardingPasswordSetFragment.newInstance(), "onboarding_enter_password", false);
                }
            }
        }, 100L);
    }

    @Subscribe
    public void onPasswordSetEvent(PasswordSetEvent event) {
        analyticsTracker.trackScreen("2.1-confirm-pass");
        showOnboardingFragment(OnboardingPasswordCheckFragment.newInstance(event.getPassword()), "onboarding_check_password", true);
    }

    @Subscribe
    public void onPinSetEvent(PinSetEvent event) {
        // PIN and password confirmation report the same screen name.
        analyticsTracker.trackScreen("2.1-confirm-pass");
        showOnboardingFragment(OnboardingPinCheckFragment.newInstance(event.getPin()), "pin_check_fragment", true);
    }

    @Subscribe
    public void onPasscodeCheckedEvent(final PasscodeCheckedEvent event) {
        KeyboardUtils.hideKeyboardLater(VaultActivity.this);
        createVault(event.getPasscode());
    }

    private void createVault(final String pin) {
        showProgress(getString(R.string.onboarding_creating_encrypted_vault));

        new AsyncTask<Void, Void, Boolean[]>() {
            @Override
            protected Boolean[] doInBackground(Void... voids) {
                // Starting at false makes every early or failed path report failure.
                Boolean[] result = {false};

                // Vault creation was cancelled
                if (restartRequired) {
                    return result;
                }

                // A failed login only logs, leaving the result false.
                if (!vaultStorageHelper.login(pin)) {
                    Loggers.onboardingLog.debug("Storage initVault failed.");
                } else if (!restartRequired) {
                    // Password type 1 is tracked as a digit vault and 0 as plain; any other type
                    // goes untracked but still counts as success.
                    if (settings.getPasswordType() == 1) {
                        analyticsTracker.trackEvent(VaultEvents.createDigit());
                    } else if (settings.getPasswordType() == 0) {
                        analyticsTracker.trackEvent(VaultEvents.createPlain());
                    }

                    result[0] = true;
                }

                return result;
            }

            @Override
            protected void onPostExecute(Boolean[] result) {
                // On cancel no UI is touched here; the delete task started in onBackPressed hides
                // the progress.
                if (restartRequired) {
                    restartRequired = false;
                    return;
                }

                if (result[0]) {
                    Loggers.onboardingLog.info("Storage created successfully");
                    // The passcode is stored only after creation succeeded.
                    vaultStorage.setPin(pin);

                    if (!startedFromRestore) {
                        AvastAccountActivity.start(VaultActivity.this);
                        finish();
                    } else {
                        // In the restore flow this activity is not finished and stays below the
                        // account screen.
                        AvastAccountActivity.startFromRestore(VaultActivity.this);
                    }
                } else {
                    String message = getString(R.string.onboarding_check_password_storage_creation_failed);
                    Toast.makeText(VaultActivity.this, message, Toast.LENGTH_SHORT).show();
                    // Hiding the progress on failure lets the user retry from the confirm screen.
                    hideProgress(true);
                }

                // Reached on success and on failure, but not after a cancel, which returned
                // earlier.
                onboardingTracker.trackFeatureToggled(result[0]);
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        if (isProgressShowing()) {
            // The flag is set before the vault is deleted so the running creation task sees the
            // cancel and skips success handling.
            restartRequired = true;

            postStatus(getString(R.string.onboarding_canceling));

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // Deletion runs off the main thread, like creation.
                    vaultStorageHelper.deleteVault();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    hideProgress(true);
                    restartRequired = false;
                }
            }.execute();
        } else {
            // Without progress showing, back behaves normally.
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isLockRequired() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, including a cancel, closes this activity with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

}
