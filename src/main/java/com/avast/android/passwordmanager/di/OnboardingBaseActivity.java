package com.avast.android.passwordmanager.di;

import com.squareup.otto.Subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.RestoreActivity;
import com.avast.android.passwordmanager.activity.SettingsActivity;

import java.util.List;

/**
 * Base activity for onboarding screens that can show a progress fragment.
 */
public abstract class OnboardingBaseActivity extends LockableActivity {

    /**
     * Both flags default to false and are set only from the launch extras.
     */
    public boolean startedFromSettings;

    public boolean startedFromRestore;

    private ProgressEventHandler progressEventHandler = new ProgressEventHandler();

    private boolean progressShowing = false;

    private ProgressArgs progressInfo;

    private Handler handler;

    public FragmentManager fragmentManager;

    public MainThreadBus onboardingEventBus;

    public boolean restartRequired;

    /**
     * True when started neither from settings nor from restore.
     */
    public boolean freshStart;

    /**
     * Flags are derived from the caller's class. For any other caller both are false, which makes
     * freshStart true.
     */
    public static Intent createIntent(Activity activity, Class activityClass) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("started_from_settings", activity instanceof SettingsActivity);
        intent.putExtra("started_from_restore", activity instanceof RestoreActivity);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // LockableActivity.onCreate has already injected its own fields; this call adds onboardingEventBus.
        PasswordManagerApplication.getAppComponent().inject(this);

        // retrieve onboarding source
        if (getIntent().getExtras() != null) {
            // The flags must be read before freshStart is computed below.
            startedFromSettings = getIntent().getExtras().getBoolean("started_from_settings", false);
            startedFromRestore = getIntent().getExtras().getBoolean("started_from_restore", false);
        }

        // is this the first time for us here?
        freshStart = isFreshStart();

        // Registered from create to destroy, paired with the unregister in onDestroy.
        onboardingEventBus.register(progressEventHandler);

        fragmentManager = getSupportFragmentManager();
        // Created in onCreate, so the handler posts to the main thread's looper.
        handler = new Handler();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // recreate the progress view
        if (progressShowing && progressInfo != null) {
            // onShowProgress skips the fragment while not resumed. Reposting the stored message
            // after resume lets it add the fragment now.
            onboardingEventBus.post(new ProgressArgs(progressInfo.getMessage()));
        } else {
            showScreenForCurrentState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onboardingEventBus.unregister(progressEventHandler);
    }

    /**
     * Display progress screen; use hideProgress to discard it.
     *
     * @param progressMessage message to show in the progress box
     */
    public void showProgress(final String progressMessage) {
        // Posting lets callers on any thread show progress; the handler runs on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressEventHandler.onShowProgress(new ProgressArgs(progressMessage));
            }
        });
    }

    /**
     * Hide progress part of the screen.
     *
     * @param showPlaintextFragment true shows the fragments hidden by the progress, false removes them
     */
    public void hideProgress(final boolean showPlaintextFragment) {
        // Posted for the same reason as showProgress, and runs after any show already queued.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressEventHandler.onHideProgress(new BackupStateEvent(showPlaintextFragment));
            }
        });
    }

    public boolean isProgressShowing() {
        return progressShowing;
    }

    /**
     * Send status events into the event bus.
     *
     * @param status status string
     */
    public void postStatus(String status) {
        onboardingEventBus.post(new StatusEvent(status));
    }

    /**
     * Show the onboarding fragment.
     *
     * @param f               fragment to be shown
     * @param tag             fragment tag to be used
     * @param addToBackstack  add to activity backstack?
     */
    public void showOnboardingFragment(Fragment f, String tag, boolean addToBackstack) {
        // fragment transactions are skipped while not resumed
        if (resumed) {
            // The tag also serves as the back stack entry name.
            if (addToBackstack) {
                fragmentManager.beginTransaction().replace(R.id.onboarding_fragment_container, f, tag).addToBackStack(tag).commit();
            } else {
                fragmentManager.beginTransaction().replace(R.id.onboarding_fragment_container, f, tag).commit();
            }
        }
    }

    /**
     * Is the progress fragment now shown in the onboarding container?
     *
     * @return true if the progress fragment is in the onboarding container
     */
    public boolean isOnboardingShown() {
        // Checks the fragment currently in the onboarding container against the progress fragment
        // type.
        final Fragment f = fragmentManager.findFragmentById(R.id.onboarding_fragment_container);
        return f instanceof MyAvastProgressFragment;
    }

    /**
     * A regular onboarding from scratch.
     *
     * @return true if started neither from restore nor from settings
     */
    public boolean isNormalStart() {
        return !startedFromRestore && !startedFromSettings;
    }

    /**
     * Whether this instance of activity was started from restore fragment.
     *
     * @return true if this activity was launched from restore action
     */
    public boolean isStartedFromRestore() {
        return startedFromRestore;
    }

    protected abstract void showScreenForCurrentState();

    /**
     * Handles backup progress display.
     */
    class ProgressEventHandler {

        private ProgressEventHandler() {
        }

        @Subscribe
        public void onShowProgress(ProgressArgs progress) {
            // The keyboard is hidden even when the activity is not resumed.
            KeyboardUtils.hideKeyboard(OnboardingBaseActivity.this);

            // State is recorded even when not resumed, so onPostResume can recreate the progress
            // view.
            progressShowing = true;
            progressInfo = progress;
            // Not repeated when the progress fragment is already in the container, so a second
            // show adds no second copy.
            if (resumed && !isOnboardingShown()) {
                // first hide all visible fragments
                for (Fragment f : fragmentManager.getFragments()) {
                    // Null list entries are skipped.
                    if (f != null && f.isVisible()) {
                        fragmentManager.beginTransaction().hide(f).commit();
                    }
                }
                // add the progress fragment and apply the pending transactions
                final Fragment progressFragment = MyAvastProgressFragment.createWithMessage(progress);
                // The "myavast_progress_fragment" tag must match the lookup in onHideProgress.
                fragmentManager.beginTransaction().add(R.id.onboarding_fragment_container, progressFragment,
                        "myavast_progress_fragment").commit();
                fragmentManager.executePendingTransactions();
            }
        }

        @Subscribe
        public void onHideProgress(BackupStateEvent showPlainText) {
            // Cleared even when not resumed, so onPostResume does not bring progress back.
            progressShowing = false;
            progressInfo = null;

            if (resumed) {
                // hide the progress fragment:
                final Fragment progress = fragmentManager.findFragmentByTag("myavast_progress_fragment");
                if (progress != null) {
                    fragmentManager.beginTransaction().remove(progress).commit();
                    fragmentManager.executePendingTransactions();
                }

                // show or remove the fragments hidden while the progress was shown
                final List<Fragment> fragments = fragmentManager.getFragments();
                // This flag decides for every hidden fragment, including any hidden for reasons
                // other than the progress.
                final boolean show = showPlainText.shouldShowFragments();
                for (Fragment f : fragments) {
                    if (f != null && f.isHidden()) {
                        if (show) {
                            fragmentManager.beginTransaction().show(f).commit();
                        } else {
                            fragmentManager.beginTransaction().remove(f).commit();
                        }
                    }
                }
                fragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * True if neither from restore nor settings
     *
     * @return fresh start based on the intent received
     */
    boolean isFreshStart() {
        return !startedFromSettings && !startedFromRestore;
    }
}
