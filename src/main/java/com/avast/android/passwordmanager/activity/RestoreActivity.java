/*
 * Drives the vault restore screen flow. On each start it picks an intro, authorization or passcode
 * fragment from the sync and vault state, and fragment callbacks move the user on to account
 * sign-in, vault creation, device management or the records list. Restore progress arrives as bus
 * events while the activity is resumed. A start event hides the tagged lock screen and stacks a
 * progress fragment on it. A stop event removes the progress fragment and either removes or
 * re-shows the lock screen. Auto-lock stays off from creation until destruction.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.squareup.otto.Subscribe;
import android.support.v4.app.FragmentTransaction;
import com.avast.android.passwordmanager.di.KeyboardUtils;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.MyAvastProgressFragment;
import com.avast.android.passwordmanager.di.PasscodeFragment;
import com.avast.android.passwordmanager.di.ProgressArgs;
import com.avast.android.passwordmanager.di.RecordsRepository;
import com.avast.android.passwordmanager.di.RestoreInvalidEmailEvent;
import com.avast.android.passwordmanager.di.RestoreStartedEvent;
import com.avast.android.passwordmanager.di.RestoreStoppedEvent;
import com.avast.android.passwordmanager.di.RestoreSuccessEvent;
import com.avast.android.passwordmanager.di.ListRefreshEvent;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.fragment.RestoreAlreadyAuthorizedFragment;
import com.avast.android.passwordmanager.fragment.RestoreIntroAuthFragment;
import com.avast.android.passwordmanager.fragment.RestoreIntroDiffFragment;
import com.avast.android.passwordmanager.fragment.RestoreIntroNoVaultFragment;
import com.avast.android.passwordmanager.fragment.RestoreIntroVaultFragment;
import com.avast.android.passwordmanager.fragment.RestoreSuccessFragment;

public class RestoreActivity extends LockableActivity implements RestoreAlreadyAuthorizedFragment.OpenVaultListener,
        RestoreIntroAuthFragment.RestoreIntroAuthListener,
        RestoreIntroDiffFragment.RestoreIntroDiffListener,
        RestoreIntroNoVaultFragment.RestoreIntroNoVaultListener,
        RestoreIntroVaultFragment.RestoreIntroVaultListener,
        RestoreSuccessFragment.RestoreSuccessListener {


    public LoginController restoreManager;

    public RecordsRepository recordsRepository;

    public SyncFacade syncFacade;

    /**
     * Set by the restore start and stop events, so onPostResume can add the progress fragment if
     * the activity was not resumed when the restore began.
     */
    private boolean restoreInProgress;
    /**
     * Set when a launched activity returns RESULT_OK; together with an approved self identity it
     * makes showInitialFragment show the passcode screen.
     */
    private boolean authorizedResult;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills restoreManager, recordsRepository and syncFacade, so it has to run
        // before the auto-lock call below.
        PasswordManagerApplication.getAppComponent().inject(this);
        setContentView(R.layout.activity_restore);
        // Auto-lock stays off for the whole restore and is turned back on in onDestroy.
        restoreManager.disableAutoLock();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the account or vault screens, so the shown
        // fragment is recomputed from the current state each time.
        showInitialFragment();
    }

    @Override
    protected boolean shouldLockOnResume() {
        return false;
    }

    /**
     * Checks run in order and the first match wins. A pending self identity shows the
     * already-authorized screen and a missing vault shows the no-vault intro. An approved identity
     * with an OK result shows the passcode screen, and otherwise the vault intro is shown.
     */
    private void showInitialFragment() {
        if (syncFacade.isSelfIdentityPending()) {
            replaceFragment(RestoreAlreadyAuthorizedFragment.newInstance(), null);
        } else if (!restoreManager.vaultExists()) {
            replaceFragment(RestoreIntroNoVaultFragment.newInstance(), null);
        } else if (syncFacade.isSelfIdentityApproved() && authorizedResult) {
            // Tagged LockScreen so the restore event handlers can find it to hide, show or remove
            // it.
            replaceFragment(PasscodeFragment.createRestoreFragment(getDeepLinkData()), "LockScreen");
        } else if (!syncFacade.isSelfIdentityPending()) {
            replaceFragment(RestoreIntroVaultFragment.newInstance(), null);
        } else {
            replaceFragment(RestoreIntroAuthFragment.newInstance(), null);
        }
    }

    private void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_restore, fragment, tag);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // If a restore began while the activity was not resumed, the start handler only set the
        // flag, so the handler is run again here. The progress tag check keeps a second overlay
        // from being added.
        if (restoreInProgress
                && getSupportFragmentManager().findFragmentByTag("myavast_progress_fragment") == null) {
            onRestoreStarted(new RestoreStartedEvent());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onRestoreStarted(RestoreStartedEvent event) {
        analytics.trackScreen("2100a-start-restore");
        restoreInProgress = true;
        // When not resumed, the fragment transactions are skipped and onPostResume adds the
        // overlay later.
        if (resumed) {
            KeyboardUtils.hideKeyboardLater(this);

            // Hide lock Screen
            Fragment lockScreen = getSupportFragmentManager().findFragmentByTag("LockScreen");
            if (lockScreen != null) {
                getSupportFragmentManager().beginTransaction().hide(lockScreen).commit();
            }

            //Show Progress Screen
            Fragment progressFragment = MyAvastProgressFragment.createWithMessage(new ProgressArgs(getString(R.string.restore_progress)));
            // Added rather than replaced, so the hidden lock screen stays in the container
            // underneath the progress screen.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_restore, progressFragment, "myavast_progress_fragment").commit();
        }
    }

    @Subscribe
    public void onRestoreStopped(RestoreStoppedEvent event) {
        restoreInProgress = false;
        if (resumed) {
            Fragment lockScreen = getSupportFragmentManager().findFragmentByTag("LockScreen");
            if (lockScreen != null) {
                // A failed restore brings the passcode screen back for another try; a successful
                // one removes it.
                if (!event.isSuccessful()) {
                    // show lock screen
                    getSupportFragmentManager().beginTransaction().show(lockScreen)
                            .commit();
                } else {
                    // remove lock screen
                    getSupportFragmentManager().beginTransaction().remove(lockScreen).commit();
                }
            }

            Fragment progressFragment = getSupportFragmentManager().findFragmentByTag("myavast_progress_fragment");
            if (progressFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(progressFragment).commit();
            }
        }
    }

    @Override
    protected boolean isLockRequired() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from an activity started here marks the user as authorized, so the next
        // onStart can show the passcode screen; other results go to the superclass handler.
        if (resultCode == Activity.RESULT_OK) {
            authorizedResult = true;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void start() {
        // Without an approved identity the user signs in first, and the outcome comes back through
        // onActivityResult.
        if (syncFacade.isSelfIdentityApproved()) {
            replaceFragment(PasscodeFragment.createRestoreFragment(getDeepLinkData()), "LockScreen");
        } else {
            AvastAccountActivity.startFromRestore(this);
        }
    }

    private String getDeepLinkData() {
        return getIntent() != null && getIntent().getData() != null ?
                getIntent().getData().toString().replace("avastpam://", "") : "";
    }

    @Override
    public void onOpenVault() {
        // The repository cache is cleared and a refresh event posted so the records list reloads
        // the restored data before this screen closes.
        RecordsActivity.startRecords(this);
        recordsRepository.clearCache();
        eventBus.post(new ListRefreshEvent());
        finish();
    }

    @Override
    public void createVault() {
        VaultActivity.startForResult(this);
    }

    @Override
    public void openSyncBackup() {
        DeviceManagerActivity.start(this);
        finish();
    }

    @Subscribe
    public void onRestoreSuccessEvent(RestoreSuccessEvent event) {
        analytics.trackScreen("2130-restore-success");
        // Re-enables the vault lock before the success screen replaces the current fragment.
        vaultManager.setLockEnabled(true);
        replaceFragment(RestoreSuccessFragment.newInstance(), null);
    }

    @Subscribe
    public void onRestoreInvalidEmailEvent(RestoreInvalidEmailEvent restoreInvalidEmailEvent) {
        // An invalid email replaces whatever screen is shown with the RestoreIntroDiffFragment
        // screen.
        replaceFragment(RestoreIntroDiffFragment.newInstance(), null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        restoreManager.enableAutoLock();
    }
}
