/*
 * Changes the stored passcode in steps. A PasscodeFragment first checks the current passcode. A
 * LoginEvent then swaps in ChangePasscodeFragment for the stored type. Setting a new password or
 * PIN pushes a confirmation fragment, and PasscodeCheckedEvent saves the new value through
 * lockManager and finishes. Each step arrives as a bus event from the fragments, and every
 * fragment change goes through showFragment into one container. Bus subscription lasts only from
 * onResume to onPause, so events posted while paused are not received here.
 */
package com.avast.android.passwordmanager.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.BurgerTracker;
import com.avast.android.passwordmanager.di.ChangePasscodeFragment;
import android.support.v4.app.FragmentTransaction;
import com.avast.android.passwordmanager.di.KeyboardUtils;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.LoginEvent;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.PasscodeCheckedEvent;
import com.avast.android.passwordmanager.di.PasscodeFragment;
import com.avast.android.passwordmanager.di.PasswordSetEvent;
import com.avast.android.passwordmanager.di.PasswordSwitchTypeEvent;
import com.avast.android.passwordmanager.di.PinSetEvent;
import com.squareup.otto.Subscribe;
import android.support.v7.app.ActionBar;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

import javax.inject.Inject;

public class ChangePasscodeActivity extends LockableActivity {

    @Inject
    public MainThreadBus passcodeTracker;

    @Inject
    public TrackingDispatcher screenLogger;

    @Inject
    public BurgerTracker passcodeSettings;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first so the injected fields are set. ButterKnife.bind must follow
        // setContentView because it looks up the toolbar in the inflated layout.
        PasswordManagerApplication.getAppComponent().inject(ChangePasscodeActivity.this);
        setContentView(R.layout.activity_change_passcode);

        ButterKnife.bind(this);

        setupToolbar();

        // Only a fresh start adds the first fragment. After recreation the fragment manager
        // restores the current step instead of dropping back to the current-passcode check.
        if (savedInstanceState == null) {
            showCurrentPasscodeFragment();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private void showCurrentPasscodeFragment() {
        screenLogger.trackScreen("630-current-pass");

        showFragment(PasscodeFragment.createChangePasscodeFragment(settings.getPasswordType()), false);
    }

    /**
     * Replaces whatever fills fragment_change_passcode. Only the confirmation steps are added to
     * the back stack, so Back from a confirmation returns to new-passcode entry, while earlier
     * steps leave no history.
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.replace(R.id.fragment_change_passcode, fragment, null);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        passcodeTracker.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        passcodeTracker.unregister(this);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        showChangePasscodeFragment();
    }

    private void showChangePasscodeFragment() {
        screenLogger.trackScreen("635-change-pass");

        showFragment(ChangePasscodeFragment.createForPasscodeType(settings.getPasswordType()), false);
    }

    @Subscribe
    public void onPasswordSwitchType(final PasswordSwitchTypeEvent event) {
        // The keyboard hide is requested first, and the fragment for the chosen passcode type is
        // swapped in 100 ms later through a new Handler.
        KeyboardUtils.hideKeyboardLater(ChangePasscodeActivity.this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFragmentForType(event.getPasscodeType());
            }

            private void showFragmentForType(int passcodeType) {
                Fragment fragment = ChangePasscodeFragment.createForPasscodeType(passcodeType);
                showFragment(fragment, false);
            }
        }, 100);
    }

    @Subscribe
    public void onPasswordSetEvent(PasswordSetEvent event) {
        screenLogger.trackScreen("636-confirm-new-pass");

        // The entered password is handed to the check fragment for the confirmation step; the PIN
        // handler below does the same with the PIN.
        showFragment(ChangePasscodeFragment.createPasswordCheckFragment(event.getPassword()), true);
    }

    @Subscribe
    public void onPinSetEvent(PinSetEvent event) {
        screenLogger.trackScreen("636-confirm-new-pass");

        showFragment(ChangePasscodeFragment.createPinCheckFragment(event.getPin()), true);
    }

    @Subscribe
    public void onPasscodeCheckedEvent(PasscodeCheckedEvent event) {
        // changePassword reports whether the change took effect. Success shows a toast, the
        // outcome is tracked either way, and the activity finishes in both cases.
        boolean changed = lockManager.changePassword(event.getPasscode());
        if (changed) {
            Toast.makeText(context, getString(R.string.onboarding_change_pin_successful), Toast.LENGTH_SHORT).show();
        }

        passcodeSettings.trackSettingChanged(changed);

        finish();
    }

    @Override
    protected boolean isLockRequired() {
        return false;
    }
}
