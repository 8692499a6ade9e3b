/*
 * Guards vault screens behind the app lock. onCreate injects the shared services, reads the
 * extra_pin_finish flag, applies FLAG_SECURE when screenshots are off and registers logoutEvents
 * for the whole lifetime, while lockEvents is registered only between onResume and onPause. After
 * fragments resume, updateLockState either extends auto-lock, shows a lock fragment under the
 * LockScreen tag over the content view, or finishes the activity. Touches push auto-lock back, a
 * login event removes the lock fragment, and a Timer reopens the lock screen when the stored
 * unlock timestamp passes.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.StartActivity;
import com.avast.android.passwordmanager.fragment.FingerprintScreenFragment;
import com.avast.android.passwordmanager.fragment.PasscodeScreenLockedFragment;
import com.avast.android.passwordmanager.service.DeviceApprovalService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Abstract activity class that controls app lock/unlock and provides lock timer.
 */
public abstract class LockableActivity extends AppBaseActivity {

    /**
     * Public, non-final fields so the members injector can assign them directly; they stay null
     * until the inject call in onCreate.
     */
    public LoginController lockManager;

    public Context context;

    public MainThreadBus eventBus;

    public SyncFacade approvalManager;

    public AppSettings2 vaultManager;

    public AppSettings settings;

    public TrackingDispatcher analytics;

    public BurgerTracker sessionManager;

    /**
     * Set true in onResume and false in onPause; showFragment and OnboardingBaseActivity check it
     * so that no fragment transactions are committed while paused.
     */
    public boolean resumed = false;

    /**
     * Holds at most one pending lock-screen task; scheduleLockScreen replaces it and onDestroy
     * cancels it.
     */
    private Timer lockTimer;

    /**
     * Registered only while resumed, so lock, login and fingerprint events do not touch fragments
     * of a paused screen.
     */
    private LockEventHandler lockEvents = new LockEventHandler();

    /**
     * Stays registered from onCreate to onDestroy, so logout, screenshot and vault-deletion events
     * are handled even while paused.
     */
    private LogoutEventHandler logoutEvents = new LogoutEventHandler();

    /**
     * Taken from the launching intent's extra_pin_finish; when true, a successful login restarts
     * device approval and closes this screen.
     */
    private boolean pinFinishRequested;

    /**
     * Used by updateLockState when the session is not unlocked: true shows the lock screen, false
     * closes the activity.
     */
    abstract protected boolean isLockRequired();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection comes right after super.onCreate because the next lines read settings and
        // register on eventBus.
        PasswordManagerApplication.getAppComponent().inject(this);

        if (getIntent().getExtras() != null) {
            pinFinishRequested = getIntent().getExtras().getBoolean("extra_pin_finish");
        }

        // When screenshots are disabled, FLAG_SECURE stops screenshots and screen capture of this
        // window; it is applied only here, at creation.
        if (!settings.isScreenshotEnabled()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        eventBus.register(logoutEvents);
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventBus.register(lockEvents);

        resumed = true;

        sessionManager.trackInteractiveModeStarted();

        // The default is true; subclasses can override shouldLockOnResume to resume without
        // re-enabling auto-lock.
        if (shouldLockOnResume()) {
            lockManager.enableAutoLock();
        }
    }

    /**
     * should be locked when activity resumes?
     *
     * @return locked
     */
    protected boolean shouldLockOnResume() {
        return true;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Lock state is checked here, after onResume has set resumed to true, so the lock fragment
        // transaction in showFragment is not skipped.
        updateLockState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // updateLockState runs again on the next resume, so events missed while unregistered are
        // covered then.
        eventBus.unregister(lockEvents);

        resumed = false;

        hideKeyboardIfEditing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(logoutEvents);
        // Cancels any pending lock-screen task so the timer thread does not call back into a
        // destroyed activity.
        if (lockTimer != null) {
            lockTimer.cancel();
            lockTimer = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch pushes back the auto-lock deadline, but only after setup is complete; the
        // event is always passed on.
        if (vaultManager.isSetupComplete()) {
            lockManager.scheduleAutoLock();
        }

        return super.dispatchTouchEvent(event);
    }

    // handles passcode/fingerprint screens visibility
    class LockEventHandler {

        private LockEventHandler() {
        }

        /**
         * Removes the lock fragment and starts an immediate sync; when launched with
         * extra_pin_finish it also resumes device approval and closes itself.
         */
        @Subscribe
        public void onLoginEvent(LoginEvent loginEvent) {
            Loggers.appLog.debug("Device onLoginEvent ");
            analytics.trackEvent(VaultEvents.unlockPassword());

            removeLockScreen();
            setApprovalEnabled(true);

            if (pinFinishRequested) {
                resumeApprovalProcess();
                closeActivity();
            }
        }

        private void resumeApprovalProcess() {
            // Forwards the sender id and approval action extras of the launching intent to
            // DeviceApprovalService.
            if (getIntent() != null) {
                Loggers.appLog.debug("Device resumeApprovalProcess ");
                Intent intent = DeviceApprovalService.createIntent(context,
                        getIntent().getStringExtra("extra_sender_id"),
                        getIntent().getStringExtra("extra_approval_action"));
                startService(intent);
            }
        }

        @Subscribe
        public void onLogoutEvent(LogoutEvent logoutEvent) {
            hideKeyboardIfEditing();
            updateLockState();
        }

        @Subscribe
        public void onLockEvent(LockEvent lockEvent) {
            hideKeyboardIfEditing();
            updateLockState();
        }

        @Subscribe
        public void onCloseActivityEvent(CloseActivityEvent e) {
            finish();
        }

        /**
         * Always asks for type 2, the value showLockFragment uses for fingerprint; showFragment
         * ignores it if a fingerprint fragment already holds the LockScreen tag.
         */
        @Subscribe
        public void onFingerprintAuthenticationRequested(SwitchToFingerprintEvent e) {
            Fragment startFragment = LockScreenFragment.createStartFragment(
                    settings.getUnlockPinTimestamp(), 2);
            showFragment(startFragment, true);
        }

        /**
         * animate false skips the fingerprint branch of showLockFragment, so the stored password
         * type decides the screen.
         */
        @Subscribe
        public void onFingerprintDismissRequested(GoToKeyboardEvent e) {
            showLockFragment(false);
        }

        /**
         * Hides the keyboard after a delay, then shows the locked passcode screen without a
         * transition, arms the timer that reopens the lock screen, and locks the session.
         */
        @Subscribe
        public void onReceiveLockedEvent(FingerprintLockoutEvent receiveLockedEvent) {
            KeyboardUtils.hideKeyboardLater(LockableActivity.this);
            lockApp();
        }

        private void lockApp() {
            scheduleLockScreen();
            showFragment(PasscodeScreenLockedFragment.newInstance(), false);
            lockManager.lockSession();
        }
    }

    class LogoutEventHandler {

        private LogoutEventHandler() {
        }

        /**
         * Refreshes every BaseListFragment 250 ms later; getFragments can return null, hence the
         * check before the loop.
         */
        @Subscribe
        public void onLogoutEvent(LogoutEvent e) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getSupportFragmentManager().getFragments() != null) {
                        for (Fragment f : getSupportFragmentManager().getFragments()) {
                            if (f instanceof BaseListFragment) {
                                BaseListFragment baseListFragment = (BaseListFragment) f;

                                baseListFragment.refresh();
                            }
                        }
                    }
                }
            }, 250);
        }

        /**
         * FLAG_SECURE is applied only in onCreate, so this screen cannot pick up the new setting
         * without being recreated.
         */
        @Subscribe
        public void onScreenshotAvailabilityChanged(ScreenshotAvailabilityEvent e) {
            finish();
        }

        @Subscribe
        public void onLoginEvent(LoginEvent e) {
            invalidateOptionsMenu();
        }

        @Subscribe
        public void onLocalVaultDeletedEvent(LocalVaultDeletedEvent e) {
            closeActivity();
        }
    }

    private void closeActivity() {
        // overridePendingTransition(0, 0) right after finish suppresses the exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Hide keyboard when a text field has the focus.
     */
    private void hideKeyboardIfEditing() {
        if (getWindow().getCurrentFocus() instanceof EditText) {
            KeyboardUtils.hideKeyboardLater(this);
        }
    }

    /**
     * Resolve vault access from lock fragment or finish activity.
     */
    private void updateLockState() {
        // Without a vault there is nothing to unlock, so the screen is left as it is.
        if (!lockManager.vaultExists()) {
            return;
        }

        // An unlocked session only refreshes the auto-lock deadline; a locked or logged-out one
        // shows the lock screen if isLockRequired says so, otherwise the activity closes.
        if (lockManager.isLoggedIn() && !lockManager.isSessionLocked()) {
            lockManager.scheduleAutoLock();
        } else if (isLockRequired()) {
            // show lock fragment
            showLockScreen();
        } else {
            closeActivity();
        }
    }

    /**
     * Show lock fragment, fingerprint unlock allowed.
     */
    private void showLockScreen() {
        showLockFragment(true);
    }

    /**
     * Show lock fragment with remaining lock timer.
     */
    private void showLockFragment(boolean animate) {
        // Example: fingerprint enabled and animate true gives type 2 and the fingerprint screen
        // name; animate false with stored type 1 tracks the digit screen; any other stored type is
        // tracked as plain password.
        long lockTime = settings.getUnlockPinTimestamp();
        // start with last selected unlock method
        int startWithPasswordType = settings.getPasswordType();

        // fingerprint is enabled by user and allowed for this call
        if (settings.isFingerprintEnabled() && animate) {
            // fingerprint unlock method set
            startWithPasswordType = 2;
            analytics.trackScreen("200-fingerprint");
        } else if (startWithPasswordType == 1) {
            // track screen view
            analytics.trackScreen("200-digit-pass");
        } else {
            analytics.trackScreen("210-plain-pass");
        }

        Fragment startFragment = LockScreenFragment.createStartFragment(
                lockTime, startWithPasswordType);

        // show fragment transition animation except for locked screen
        boolean showFragmentTransition = true;
        // A locked fragment appears without animation and arms the timer that replaces it with the
        // lock screen once the unlock timestamp passes.
        if (startFragment instanceof PasscodeScreenLockedFragment) {
            showFragmentTransition = false;
            scheduleLockScreen();
        }
        showFragment(startFragment, showFragmentTransition);
    }

    /**
     * Remove the current lock screen fragment.
     */
    public void removeLockScreen() {
        KeyboardUtils.hideKeyboardLater(this);
        Fragment lockScreen = findLockScreenFragment();
        if (lockScreen != null) {
            // The removal is committed asynchronously; if no fragment has the LockScreen tag,
            // nothing happens.
            getSupportFragmentManager().beginTransaction().remove(lockScreen).commit();
        }
    }

    /**
     * Find currently used lock fragment.
     *
     * @return fragment instance, null if not found
     */
    private Fragment findLockScreenFragment() {
        return getSupportFragmentManager().findFragmentByTag("LockScreen");
    }

    /**
     * Show lock fragment.
     */
    private void showFragment(Fragment fragment, boolean withTransition) {
        // Skips the transaction while paused, or when a fingerprint fragment is already shown and
        // another would replace it, so a second fingerprint request leaves the current one on
        // screen.
        if (resumed && !(
                getSupportFragmentManager().findFragmentByTag("LockScreen")
                        instanceof FingerprintScreenFragment &&
                        fragment instanceof FingerprintScreenFragment)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // animate fragment appearance
            if (withTransition) {
                transaction.setCustomAnimations(R.anim.fragment_enter_fast, R.anim.fragment_exit_fast);
            }
            // The LockScreen tag lets findLockScreenFragment and the fingerprint check above find
            // this fragment; replace puts it over the whole content view.
            transaction.replace(android.R.id.content, fragment, "LockScreen");
            transaction.commit();
        }
    }

    /**
     * Schedule a task that shows the lock screen when unlock timestamp expires.
     */
    private void scheduleLockScreen() {
        // Example: a timestamp 5000 ms ahead gives delay 5000 and the lock screen reappears after
        // 5 s; a past timestamp gives a negative delay, which Timer.schedule would reject, so
        // nothing is scheduled.
        long delay = settings.getUnlockPinTimestamp() - System.currentTimeMillis();

        if (delay >= 0) {
            if (lockTimer != null) {
                // Cancelling the old timer keeps at most one pending task and ends its thread.
                lockTimer.cancel();
                lockTimer.purge();
            }

            lockTimer = new Timer();
            lockTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the fragment work is posted
                    // back to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLockScreen();
                        }
                    });
                }
            }, delay);
        }
    }

    public void setApprovalEnabled(final boolean approvalEnabled) {
        // The sync call runs inside a BackgroundAction; true syncs now, false switches the manager
        // to syncOnPush.
        new BackgroundAction() {
            @Override
            public void run() {
                if (approvalEnabled) {
                    approvalManager.syncNow();
                } else {
                    approvalManager.syncOnPush();
                }
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Loggers.appLog.debug("Vault deletion onActivityResult " + requestCode + " " +
                resultCode);
        // request code of the local vault deletion
        if (requestCode == 8848) {
            // After a confirmed deletion, LocalVaultDeletedEvent makes every activity whose
            // logoutEvents is still registered close itself; then the onboarding intro flag is
            // reset and StartActivity is launched. Any other result is only logged.
            if (resultCode == RESULT_OK) {
                Loggers.appLog.debug("Vault deleted - restarting app");
                eventBus.post(new LocalVaultDeletedEvent());
                vaultManager.setOnboardingIntroFinished(false);
                StartActivity.start(context);
            } else {
                Loggers.appLog.debug("Vault deletion canceled");
            }
        }
    }
}
