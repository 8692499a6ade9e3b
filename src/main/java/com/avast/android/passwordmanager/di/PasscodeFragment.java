/*
 * Base for passcode entry screens, and home of static factories that choose the concrete screen by
 * type: 0 password, 1 PIN, 2 fingerprint. The factories record the mode in the fragment arguments,
 * which onCreate and the isChangingPasscode, isRestoring and getBackupData helpers read back. When
 * the view is created, the toolbar is hidden in change or restore mode. Otherwise it gets a title,
 * an optional forgot-passcode item and the subclass's menu items, with clicks routed to vault
 * deletion or to a SwitchToFingerprintEvent on the bus.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.DeleteVaultActivity;
import com.avast.android.passwordmanager.fragment.FingerprintScreenFragment;

/**
 * Base class for all screens accepting passcode
 */
public abstract class PasscodeFragment extends LockScreenFragment {
    /**
     * Keeps any arguments the new fragment already has and adds the change flag; unknown types
     * throw from createFragmentForType.
     */
    public static Fragment createChangePasscodeFragment(int passcodeType) {
        Fragment f = createFragmentForType(passcodeType);
        Bundle args = f.getArguments() == null ? new Bundle() : f.getArguments();
        args.putBoolean("key_change_passcode", true);
        f.setArguments(args);
        return f;
    }

    public static Fragment createRestoreFragment(String backupData) {
        // Restore always uses the password screen (type 0) and stores the backup string for
        // getBackupData.
        Fragment f = createFragmentForType(0);
        Bundle args = f.getArguments() == null ? new Bundle() : f.getArguments();
        args.putBoolean("key_restore", true);
        args.putString("key_backup_data", backupData);
        f.setArguments(args);
        return f;
    }


    /**
     * Types outside 0..2, for example 3 or -1, throw IllegalArgumentException.
     */
    public static Fragment createFragmentForType(int passcodeType) {
        Fragment fragment;
        switch (passcodeType) {
            case 0:
                fragment = PasswordScreenFragment.newInstance();
                break;
            case 1:
                fragment = PinScreenFragment.newInstance();
                break;
            case 2:
                fragment = FingerprintScreenFragment.newInstance();
                break;
            default:
                throw new IllegalArgumentException("Supplied passwordType not handled: " + passcodeType);
        }
        return fragment;
    }

    /**
     * Fragment started from backup, in change-passcode mode
     */
    public static Fragment createBackupRestoreFragment(int passcodeType) {
        // Only password and PIN are accepted here; type 2 (fingerprint) throws, unlike in
        // createFragmentForType.
        Fragment fragment;
        switch (passcodeType) {
            case 0:
                fragment = PasswordScreenFragment.newInstance();
                break;
            case 1:
                fragment = PinScreenFragment.newInstance();
                break;
            default:
                throw new IllegalArgumentException("Supplied passwordType not handled: " + passcodeType);
        }
        // A fresh bundle replaces any arguments the instance had and sets both the backup and
        // change flags, so the toolbar is hidden in this mode.
        Bundle args = new Bundle();
        args.putBoolean("key_started_from_backup", true);
        args.putBoolean("key_change_passcode", true);
        fragment.setArguments(args);
        return fragment;
    }

    MainThreadBus eventBus;
    Context context;
    AppSettings settings;
    SyncFacade passwordManager;

    /**
     * Must be set by the subclass before showAttemptsLeft is called.
     */
    TextView attemptsLabel;
    /**
     * Read from the arguments in onCreate; false when there are no arguments or no backup flag.
     */
    boolean startedFromBackup = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            startedFromBackup = getArguments().getBoolean("key_started_from_backup", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupToolbar calls getToolbar, so the subclass must have its toolbar view available by
        // this point.
        setupToolbar();
    }

    private void setupToolbar() {
        if (isChangingPasscode() || isRestoring()) {
            hideToolbar();
        } else {
            getToolbar().setBackground(null);
            if (!passwordManager.isSelfIdentityApproved() && !passwordManager.isSelfIdentityPending()) {
                // propagate "Forget password" action
                getToolbar().getMenu().add(0, R.id.action_forgot_passcode, 0, getString(R.string.avast_account_forget_password));
            }
            setupMenu();
            // Returns true for every item, including unknown ids, so every click counts as
            // consumed.
            getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_forgot_passcode:
                            DeleteVaultActivity.start(getActivity());
                            break;
                        case R.id.action_switch_to_fingerprint:
                            // Only posts on the bus; the actual switch is left to whichever
                            // subscriber handles SwitchToFingerprintEvent.
                            eventBus.post(new SwitchToFingerprintEvent());
                            break;
                    }
                    return true;
                }
            });
            setToolbarTitle();
        }
    }

    /**
     * True only when arguments exist and key_change_passcode is stored as true; a missing key
     * reads as false.
     */
    protected boolean isChangingPasscode() {
        return getArguments() != null && getArguments().containsKey("key_change_passcode")
                && getArguments().getBoolean("key_change_passcode", false);
    }

    protected boolean isRestoring() {
        return getArguments() != null && getArguments().containsKey("key_restore")
                && getArguments().getBoolean("key_restore", false);
    }

    /**
     * Throws IllegalStateException when the key is absent, as for fragments built by
     * createFragmentForType alone; a key stored with a null value passes the check and returns
     * null.
     */
    protected String getBackupData() {
        if (getArguments() == null || !getArguments().containsKey("key_backup_data")) {
            throw new IllegalStateException("Missing backup data for restore.");
        }
        return getArguments().getString("key_backup_data");
    }

    private void hideToolbar() {
        getToolbar().setVisibility(View.GONE);

    }

    private void setToolbarTitle() {
        String avast = getString(R.string.avast);
        String passwords = getString(R.string.section_passwords);
        // PasswordSpans combines the two strings into one styled title.
        Spannable title = PasswordSpans.formatUpperCaseWithHighlight(getContext(), avast, passwords);
        getToolbar().setTitle(title);
    }

    /**
     * attemptsLeft both picks the plural form and fills the placeholder; in English, 1 selects the
     * singular message and 3 the plural one, each showing the number.
     */
    protected void showAttemptsLeft(int attemptsLeft) {
        String message = getResources().getQuantityString(R.plurals.passcode_screen_attempts_left, attemptsLeft, attemptsLeft);
        attemptsLabel.setText(message);
        attemptsLabel.setVisibility(View.VISIBLE);
    }

    protected abstract Toolbar getToolbar();

    protected abstract void setupMenu();
}
