/*
 * Drives the first-run flow as a series of fragments swapped in one container, moved forward by
 * Otto bus events that the fragments post and the @Subscribe handlers here consume. The activity
 * is registered on the bus only between onResume and onPause, and replaceFragment does nothing
 * unless the resumed flag is set. onPostResume picks the starting screen from the intro flag,
 * storage and vault state. Vault creation runs on an AsyncTask behind a progress fragment that
 * hides the current fragments and later removes or re-shows them. finishOnboarding is the common
 * exit and always sets RESULT_OK.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.avast.android.account.AvastAccount;
import com.avast.android.passwordmanager.PamCoreComponent;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.pamcore.PamcoreClient;
import com.avast.android.passwordmanager.core.pamcore.VaultManager;
import com.avast.android.passwordmanager.core.pamcore.VaultState;
import com.avast.android.passwordmanager.di.CloseActivityEvent;
import com.avast.android.passwordmanager.events.onboarding.ActivityResultEvent;
import com.avast.android.passwordmanager.events.onboarding.BackupFailedEvent;
import com.avast.android.passwordmanager.events.onboarding.EmailLoginEvent;
import com.avast.android.passwordmanager.events.onboarding.EverythingSuccessfulEvent;
import com.avast.android.passwordmanager.events.onboarding.HideProgressEvent;
import com.avast.android.passwordmanager.events.onboarding.IntroFinishedEvent;
import com.avast.android.passwordmanager.events.onboarding.IntroSkippedEvent;
import com.avast.android.passwordmanager.events.onboarding.MyAvastRegisteredEvent;
import com.avast.android.passwordmanager.events.onboarding.OnboardingPasswordSetEvent;
import com.avast.android.passwordmanager.events.onboarding.PasscodeCheckedEvent;
import com.avast.android.passwordmanager.events.onboarding.PasswordSwitchTypeEvent;
import com.avast.android.passwordmanager.events.onboarding.PinNeededEvent;
import com.avast.android.passwordmanager.events.onboarding.PinSetEvent;
import com.avast.android.passwordmanager.events.onboarding.ShowProgressEvent;
import com.avast.android.passwordmanager.events.onboarding.SkipEvent;
import com.avast.android.passwordmanager.events.onboarding.StartUsingEvent;
import com.avast.android.passwordmanager.events.onboarding.UseAppEvent;
import com.avast.android.passwordmanager.fragment.LockScreenFragment;
import com.avast.android.passwordmanager.fragment.PasscodeSetupFragment;
import com.avast.android.passwordmanager.fragment.onboarding.BackPressAwareFragment;
import com.avast.android.passwordmanager.fragment.onboarding.MyAvastEmailLoginFragment;
import com.avast.android.passwordmanager.fragment.onboarding.MyAvastOutroFragment;
import com.avast.android.passwordmanager.fragment.onboarding.MyAvastRegistrationFragment;
import com.avast.android.passwordmanager.fragment.onboarding.MyAvastRegistrationSuccessfulFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingIntroFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordCheckFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordSetFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinCheckFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinSetFragment;
import com.avast.android.passwordmanager.fragment.onboarding.ProgressFragment;
import com.avast.android.passwordmanager.settings.OnboardingPreferences;
import com.avast.android.passwordmanager.tracking.TrackingEvents;
import com.avast.android.passwordmanager.utils.KeyboardUtils;
import com.avast.android.passwordmanager.utils.Logs;
import com.avast.android.tracking.Tracker;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Onboarding activity which coordinates the first time initialization of the application. This activity cooperates with
 * fragments placed in the {@link com.avast.android.passwordmanager.R.layout#activity_onboarding} layout.
 */
public class OnboardingActivity extends BaseActivity {

    /**
     * Launches without a result, so the RESULT_OK set by finishOnboarding reaches no caller.
     */
    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static void startForResult(Activity activity) {
        // Uses request code 1; the caller receives RESULT_OK when the flow ends through
        // finishOnboarding.
        activity.startActivityForResult(createIntent(activity), 1);
    }

    private static Intent createIntent(Context context) {
        Intent i = new Intent(context, OnboardingActivity.class);
        // Each flag is true only when the caller is an instance of that activity class; onCreate
        // reads both flags back, and they select restore, settings or fresh-start behaviour.
        i.putExtra("started_from_settings", context instanceof SettingsActivity);
        i.putExtra("started_from_restore", context instanceof RestoreActivity);
        return i;
    }

    @Inject
    Bus eventBus;

    @Inject
    OnboardingPreferences onboardingPrefs;

    @Inject
    VaultState vaultState;

    @Inject
    PamcoreClient storage;

    @Inject
    PamCoreComponent pamCoreComponent;

    @Inject
    AvastAccount myAvastAccount;

    @Inject
    VaultManager vault;

    @Inject
    Tracker tracker;


    /**
     * Holds the last progress request so onPostResume can show the progress screen again after the
     * activity returns to the foreground.
     */
    private ShowProgressEvent progressEvent;
    /**
     * Set by onShowProgress and cleared by onHideProgress even when the activity is not resumed,
     * so onPostResume re-shows progress only if no hide came in between.
     */
    private boolean progressShowing = false;
    private FragmentManager fragmentManager;
    /**
     * Tags of the fragments hidden under the progress fragment; onHideProgress removes or re-shows
     * them and then empties the list.
     */
    private ArrayList<String> fragmentTags = new ArrayList<String>();
    /**
     * Both flags stay false when the intent carries no extras.
     */
    private boolean startedFromSettings;
    private boolean startedFromRestore;

    /**
     * User submitted a new password. Let's check if he confirms that.
     */
    @Subscribe
    public void onOnboardingPasswordSetEvent(OnboardingPasswordSetEvent event) {
        tracker.trackScreen("2.1-confirm-pass");

        // Added to the back stack, so Back returns to the password entry screen; the check
        // fragment gets the first password to compare against.
        replaceFragment(OnboardingPasswordCheckFragment.newInstance(event.getPassword()), "onboarding_check_password", true);
    }

    /**
     * User submitted a new pin. Let's check if he confirms that.
     */
    @Subscribe
    public void onPinSetEvent(PinSetEvent event) {
        // Added to the back stack like the password check, so Back returns to PIN entry.
        replaceFragment(OnboardingPinCheckFragment.newInstance(event.getPin()), "pin_check_fragment", true);
    }

    /**
     * User has checked password correctly. Initialize new encrypted vault.
     */
    @Subscribe
    public void onPasscodeCheckedEvent(PasscodeCheckedEvent event) {
        KeyboardUtils.hideKeyboard(this);
        // The keyboard is hidden first, so the progress screen posted by createEncryptedVault is
        // not covered by it.
        createEncryptedVault(event.getPasscode());
    }

    /**
     * Shows progress, checks and initializes storage off the main thread, then either continues to
     * registration or shows a toast and restores the hidden screen.
     */
    private void createEncryptedVault(final String password) {

        eventBus.post(new ShowProgressEvent("Creating encrypted vault", false));

        new AsyncTask<Void, Void, Boolean[]>() {
            @Override
            protected Boolean[] doInBackground(Void... params) {
                // A one-element array lets the anonymous callback write the outcome; it starts
                // false, so any path that never reaches onSuccess reports failure.
                final Boolean[] results = new Boolean[]{false};

                // A rejected password returns false at once, and initialize is never called.
                if (!storage.checkPassword(password)) {
                    return results;
                }

                storage.initialize(password, new PamcoreClient.InitCallback() {

                    @Override
                    public void onSuccess() {
                        // Only the "pin" and "plaintext" types send a tracking event; any other
                        // type still counts as success.
                        if (passwordSettings.getPasswordType().equals("pin")) {
                            tracker.trackEvent(TrackingEvents.pinVaultCreated());
                        } else if (passwordSettings.getPasswordType().equals("plaintext")) {
                            tracker.trackEvent(TrackingEvents.passwordVaultCreated());
                        }

                        results[0] = true;
                    }

                    @Override
                    public void onFailure(long staleThreadId) {
                        markFailed();
                    }

                    @Override
                    public void onError(long threadId) {
                        markFailed();
                    }

                    @Override
                    public void onCancelled() {
                        markFailed();
                    }

                    // Shared by the three failure callbacks: it forces the result to false and
                    // logs a warning.
                    private void markFailed() {
                        results[0] = false;
                        Logs.MAIN.warn("Storage init failed.");
                    }
                }, false);

                return results;
            }

            @Override
            protected void onPostExecute(Boolean[] result) {
                // onPostExecute runs on the main thread, so it can change fragments and show a
                // toast here.
                if (result[0]) {
                    onStorageCreated(password);
                } else {
                    String text = getString(R.string.onboarding_check_password_storage_creation_failed);
                    Toast.makeText(OnboardingActivity.this, text, Toast.LENGTH_SHORT).show();
                    // false tells onHideProgress to show the hidden fragments again, so the user
                    // returns to the confirmation screen and can retry.
                    eventBus.post(new HideProgressEvent(false));
                }
            }
        }.execute();
    }

    /**
     * Notifies the vault manager, saves the passcode, which onPostResume later uses to reopen
     * storage, and moves to registration without a back-stack entry.
     */
    private void onStorageCreated(String password) {
        Logs.MAIN.info("Storage created successfully");
        vault.onVaultCreated();
        onboardingPrefs.setPasscode(password);
        tracker.trackScreen("2.4-my-avast");
        replaceFragment(MyAvastRegistrationFragment.newInstance(isStartedFromSettingsOrRestore()), "my_avast_registration_fragment", false);
        // Posted after the replace, so onHideProgress with true removes the previously hidden
        // password screens instead of showing them again.
        eventBus.post(new HideProgressEvent(true));

    }

    /**
     * User skipped the onboarding.
     */
    @Subscribe
    public void onOnboardingSkippedEvent(SkipEvent event) {
        KeyboardUtils.hideKeyboard(this);
        finishOnboarding();
    }

    /**
     * Started MyAvast login screen.
     */
    @Subscribe
    public void onMyAvastLoginClickedEvent(EmailLoginEvent event) {
        replaceFragment(MyAvastEmailLoginFragment.newInstance(), "my_avast_login_fragment", true);
    }

    /**
     * Some repeatable task requested progress dialog behaviour.
     */
    @Subscribe
    public void onShowProgress(ShowProgressEvent event) {
        // The request is stored even when nothing can be shown now, so onPostResume can show it
        // once the activity is resumed.
        KeyboardUtils.hideKeyboard(this);
        progressShowing = true;
        progressEvent = event;

        // If a progress fragment is already on top, only the stored event is updated; while not
        // resumed, nothing is changed in the fragment manager.
        if (!isProgressFragmentShown() && resumed) {

            // getFragments can contain null entries, hence the null check; each visible fragment
            // is hidden in its own transaction and its tag recorded.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null && fragment.isVisible()) {
                    fragmentManager.beginTransaction().hide(fragment).commit();
                    fragmentTags.add(fragment.getTag());
                }
            }

            Fragment fragment = ProgressFragment.newInstance(event);
            // add rather than replace, so the hidden fragments stay in the manager and can be
            // shown again on failure.
            fragmentManager.beginTransaction().add(R.id.onboarding_fragment_container, fragment, "myavast_progress_fragment").commit();
        }
    }

    private boolean isProgressFragmentShown() {
        // True only when the fragment currently in the container is a ProgressFragment.
        return fragmentManager.findFragmentById(R.id.onboarding_fragment_container) instanceof ProgressFragment;
    }

    /**
     * The progress dialog should be dismissed, some repetable task is done.
     */
    @Subscribe
    public void onHideProgress(HideProgressEvent event) {
        progressShowing = false;

        if (resumed) {
            if (isProgressFragmentShown()) {
                Fragment fragment = fragmentManager.findFragmentByTag("myavast_progress_fragment");
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commit();
                }
            }


            // On success the hidden screens are stale and get removed. On failure they are shown
            // again, e.g. the password check screen returns after a failed vault creation.
            if (event.isSuccessful()) {
                for (String tag : fragmentTags) {
                    if (fragmentManager.findFragmentByTag(tag) != null) {
                        fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag(tag)).commit();
                    }
                }
            } else {
                for (String tag : fragmentTags) {
                    if (fragmentManager.findFragmentByTag(tag) != null) {
                        fragmentManager.beginTransaction().show(fragmentManager.findFragmentByTag(tag)).commit();
                    }
                }
            }

            // Emptied so the next progress cycle records only the fragments it hides itself.
            fragmentTags.clear();

            // Looked up by tag whatever fragment is on top, so a progress fragment that is no
            // longer the container's current fragment is removed as well.
            Fragment progressFragment = fragmentManager.findFragmentByTag("myavast_progress_fragment");
            if (progressFragment != null) {
                fragmentManager.beginTransaction().remove(progressFragment).commit();
            }
        }
    }

    /**
     * MyAvast registration has finished successfully. Let's do some additional stuff and move forward.
     */
    @Subscribe
    public void onMyAvastRegistered(MyAvastRegisteredEvent event) {
        // Not added to the back stack; Back on this screen finishes the activity (see
        // onBackPressed).
        replaceFragment(MyAvastRegistrationSuccessfulFragment.newInstance(), "my_avast_registration_successful_fragment", false);
    }

    /**
     * Switch to login fragment without adding it to the back stack.
     */
    @Subscribe
    public void onBackToLoginEvent(StartUsingEvent event) {
        replaceFragment(MyAvastEmailLoginFragment.newInstance(), "my_avast_login_fragment", false);
    }

    /**
     * MyAvast login finished successfully. Finish onboarding or show the outro.
     */
    @Subscribe
    public void onEverythingSuccessfulEvent(EverythingSuccessfulEvent event) {
        // A restore run ends here with no outro; otherwise the outro variant depends on whether
        // the vault has a backup.
        if (isStartedFromRestore()) {
            finishOnboarding();
        } else {
            if (vaultState.hasBackup()) {
                replaceFragment(MyAvastOutroFragment.newBackupInstance(), "my_avast_outro_fragment", false);
            } else {
                replaceFragment(MyAvastOutroFragment.newInstance(), "my_avast_outro_fragment", false);
            }
        }
    }

    /**
     * User decided to end onboarding and try the app.
     */
    @Subscribe
    public void onMyAvastStartUsingClicked(UseAppEvent event) {
        finishOnboarding();
    }

    /**
     * Password type has switched from pin to password or vice versa. Let's show appropriate layout.
     */
    @Subscribe
    public void onPasswordSwitchType(final PasswordSwitchTypeEvent event) {
        KeyboardUtils.hideKeyboard(this);

        // The swap runs 100 ms later through a Handler on the current thread's looper; any type
        // other than "pin" gets the password screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event.getPasswordType().equals("pin")) {
                    replaceFragment(OnboardingPinSetFragment.newInstance(), "pin_set_fragment", false);
                } else {
                    replaceFragment(OnboardingPasswordSetFragment.newInstance(), "onboarding_enter_password", false);
                }
            }
        }, 100);
    }

    /**
     * Drops any progress fragment and adds a LockScreenFragment on top for the stored password
     * type; fragmentTags is left untouched here.
     */
    @Subscribe
    public void onPinNeeded(PinNeededEvent event) {
        // the lock screen is shown instead of the progress fragment
        if (isProgressFragmentShown()) {
            Fragment progressFragment = fragmentManager.findFragmentByTag("myavast_progress_fragment");
            if (progressFragment != null) {
                fragmentManager.beginTransaction().remove(progressFragment).commit();
            }
        }

        String type = passwordSettings.getPasswordType();
        // Uses add with no resumed check, unlike replaceFragment.
        fragmentManager.beginTransaction().add(R.id.onboarding_fragment_container, LockScreenFragment.newInstance(type), "LockScreen").commit();
    }

    /**
     * Returns to registration, calls onHideProgress directly with success so the hidden fragments
     * are removed, then shows the failure message.
     */
    @Subscribe
    public void onBackupFailed(BackupFailedEvent event) {
        replaceFragment(MyAvastRegistrationFragment.newInstance(isStartedFromSettingsOrRestore()), "my_avast_registration_fragment", false);
        onHideProgress(new HideProgressEvent(true));
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Terminate activity.
     */
    @Subscribe
    public void onCloseActivity(CloseActivityEvent event) {
        finish();
    }

    /**
     * On first start, intro screens are presented to user before asking to enter password.
     */
    @Subscribe
    public void onIntroFinished(IntroFinishedEvent event) {
        // Added to the back stack, and the intro flag is saved, so onPostResume will not show the
        // intro again.
        replaceFragment(OnboardingPasswordSetFragment.newInstance(), "onboarding_enter_password", true);
        onboardingPrefs.setIntroShown(true);
    }

    /**
     * On first start, intro screens are presented to user before asking to enter password.
     */
    @Subscribe
    public void onIntroSkipped(IntroSkippedEvent event) {
        replaceFragment(OnboardingPasswordSetFragment.newInstance(), "onboarding_enter_password", true);
        onboardingPrefs.setIntroShown(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras can be null when the intent has none, and then both start-mode flags keep their
        // false defaults.
        if (getIntent().getExtras() != null) {
            startedFromSettings = getIntent().getExtras().getBoolean("started_from_settings", false);
            startedFromRestore = getIntent().getExtras().getBoolean("started_from_restore", false);
        }

        PasswordManagerApplication.getComponent().inject(this);

        setContentView(R.layout.activity_onboarding);

        if (startedFromRestore || startedFromSettings) {
            // Restore and settings runs skip the intro by marking it as already shown.
            onboardingPrefs.setIntroShown(true);
        }

        pamCoreComponent.attach(this);

        // Assigned in onCreate, before onResume registers the bus handlers that use it.
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the unregister in onPause; a handler that runs while this activity is
        // unregistered misses any bus event it posts.
        eventBus.register(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // A pending progress request is re-shown from a fresh copy of the stored event; otherwise
        // the starting screen is chosen from persisted state in the order below.
        if (progressShowing && progressEvent != null) {
            onShowProgress(new ShowProgressEvent(progressEvent.getMessage(), progressEvent.isCancelable()));
        } else {
            if (!onboardingPrefs.isIntroShown()) {
                replaceFragment(OnboardingIntroFragment.newInstance(), "onboarding_intro", false);
            } else if (!storage.isStorageCreated()) {
                // PIN or password entry is shown only when the container is empty, so a screen
                // already on display is not replaced when the activity resumes.
                if (fragmentManager.findFragmentById(R.id.onboarding_fragment_container) == null) {
                    replaceFragment(OnboardingPasswordSetFragment.newInstance(), "onboarding_enter_password", true);
                }
            } else if (vaultState.isCreated() && (!vaultState.hasBackup() || !vaultState.isBackupConnected())) {
                // A created vault with no backup, or with a backup that is not connected, needs no
                // more onboarding.
                finishOnboarding();
            } else {
                // Reopens storage with the saved passcode only when storage is closed and a
                // non-empty passcode is stored; no callback is passed.
                if (!storage.isOpened() && !onboardingPrefs.getPasscode().equals("")) {
                    storage.initialize(onboardingPrefs.getPasscode(), null, false);
                }

                // Only logs; the registration fragment is shown either way.
                if (myAvastAccount.isConnected()) {
                    Logs.MAIN.info("MyAvast already registered.");
                }

                replaceFragment(MyAvastRegistrationFragment.newInstance(isStartedFromSettingsOrRestore()), "my_avast_registration_fragment", false);
            }
        }
    }

    /**
     * Silently drops the change when not resumed; the animate flag only decides whether the
     * transaction is added to the back stack under the same tag.
     */
    private void replaceFragment(Fragment fragment, String tag, boolean animate) {
        if (resumed) {
            if (animate) {
                fragmentManager.beginTransaction().replace(R.id.onboarding_fragment_container, fragment, tag).addToBackStack(tag).commit();
            } else {
                fragmentManager.beginTransaction().replace(R.id.onboarding_fragment_container, fragment, tag).commit();
            }
        }
    }

    /**
     * @return Whether the onboarding is running for fresh start or not.
     */
    private boolean isFreshStart() {
        // True only when neither start-mode flag is set, i.e. the activity was not started from
        // settings or restore.
        return !startedFromRestore && !startedFromSettings;
    }

    private boolean isStartedFromSettingsOrRestore() {
        return startedFromRestore || startedFromSettings;
    }

    private boolean isStartedFromRestore() {
        return startedFromRestore;
    }

    @Override
    protected void onPause() {
        super.onPause();

        eventBus.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every activity result on the bus after the superclass call, so subscribing
        // fragments receive it.
        eventBus.post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {

        // Back is handled per screen: registration, success and outro screens finish; progress
        // forwards Back only to a BackPressAwareFragment; others use default handling.
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.onboarding_fragment_container);

        if (currentFragment instanceof MyAvastRegistrationSuccessfulFragment) {
            finish();
        } else if (currentFragment instanceof MyAvastOutroFragment) {
            // marks the onboarding as finished
            onboardingPrefs.setOnboardingFinished(true);
            finish();
        } else if (currentFragment instanceof ProgressFragment) {
            // A progress fragment that does not implement BackPressAwareFragment swallows Back
            // entirely.
            if (currentFragment instanceof BackPressAwareFragment) {
                ((BackPressAwareFragment) currentFragment).onBackPressed();
            }
        } else if (currentFragment instanceof MyAvastRegistrationFragment) {
            finish();
        } else if (currentFragment instanceof LockScreenFragment && !(currentFragment instanceof PasscodeSetupFragment)) {
            // this condition prevent exit from pin screen without succesful entering
            eventBus.post(new BackupFailedEvent("Passcode for backup not provided."));
        } else {
            // Default handling pops the back stack, e.g. from password check back to password
            // entry.
            super.onBackPressed();
        }
    }

    /**
     * On a fresh start sets onboarding as finished and opens records screen, then finishes with RESULT_OK.
     */
    private void finishOnboarding() {
        // Only a fresh start marks onboarding finished and opens the records screen; settings and
        // restore runs just return RESULT_OK to their caller.
        if (isFreshStart()) {
            onboardingPrefs.setOnboardingFinished(true);
            RecordsActivity.start(this);
        }

        setResult(RESULT_OK);
        finish();
    }
}
