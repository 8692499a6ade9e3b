/*
 * Onboarding form for signing in to an account with email and password, which doubles as a sign-up
 * form. mLoggingIn selects the mode: updateFormMode switches field and button visibility between
 * the two, and validateInput applies the checks for the current mode. A valid submit posts an
 * EmailLoginClickedEvent with the mode and credentials, then disables the login button until an
 * AccountRefreshEvent enables it again. The mode survives recreation through the saved instance
 * state, and the restore-started variant hides the sign-up button.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AccountRefreshEvent;
import com.avast.android.passwordmanager.di.AvastAccountFragment;
import android.support.v4.content.ContextCompat;
import com.avast.android.passwordmanager.di.EmailLoginClickedEvent;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.PausableOverlay;
import com.avast.android.passwordmanager.di.PasswordSpans;

import java.util.List;

import javax.inject.Inject;

public class AvastAccountEmailLoginFragment extends AvastAccountFragment {

    private static final String KEY_STATE_UI_LOGGING_IN = "state_ui_logging_in";
    private static final String KEY_START_FROM_RESTORE = "started_from_restore";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.myavast_login_username)
    EditText mUsername;

    @BindView(R.id.myavast_login_password)
    EditText mPassword;

    @BindView(R.id.myavast_login_password_confirm)
    EditText mPasswordConfirm;

    @BindView(R.id.myavast_email_login)
    Button mBtnLogin;

    @BindView(R.id.myavast_login_back_to_login)
    Button mBtnBackToLogin;

    @BindView(R.id.myavast_login_sign_up)
    Button mSignUpButton;

    @BindViews({R.id.myavast_login_sign_up, R.id.myavast_login_forget_passoword})
    List<View> mButtons;

    @Inject
    public PausableOverlay sessionTracker;

    private boolean startedFromRestore;
    /**
     * True means sign-in mode and false means sign-up mode; the fragment starts in sign-in mode.
     */
    private boolean mLoggingIn = true;

    /**
     * Marks the fragment through its arguments so that onCreate can read startedFromRestore.
     * Fragment arguments survive recreation, unlike plain fields.
     */
    public static Fragment newInstanceFromRestore() {
        Bundle args = new Bundle();
        args.putBoolean(KEY_START_FROM_RESTORE, true);
        AvastAccountEmailLoginFragment fragment = new AvastAccountEmailLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance() {
        return new AvastAccountEmailLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PasswordManagerApplication.getAppComponent().inject(this);

        // newInstance sets no arguments, so in that case this check leaves startedFromRestore
        // false.
        if (getArguments() != null)
            startedFromRestore = getArguments().getBoolean(KEY_START_FROM_RESTORE, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_onboarding_avast_account_email_login,
                container, false);

        // unbinder is the inherited field, and this one binding fills every annotated view field
        // above.
        unbinder = ButterKnife.bind(this, view);

        Drawable backIcon = ContextCompat.getDrawable(getContext(),
                R.drawable.actionbar_ic_up_gray);

        mToolbar.setNavigationIcon(backIcon);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The toolbar's back arrow behaves like the system back key.
                getActivity().onBackPressed();
            }
        });

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if(startedFromRestore)
            mSignUpButton.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On a first creation there is no saved state, so the mode stays sign-in. After
        // recreation, only sign-up mode calls updateFormMode; in sign-in mode the views are left
        // as inflated.
        if (savedInstanceState != null) {
            mLoggingIn = savedInstanceState.getBoolean(KEY_STATE_UI_LOGGING_IN);
            if (!mLoggingIn) {
                updateFormMode();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker is paused while this fragment is in the foreground and resumed in onPause,
        // so the two calls stay paired with the lifecycle.
        sessionTracker.pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        sessionTracker.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_STATE_UI_LOGGING_IN, mLoggingIn);
    }

    /**
     * Receives AccountRefreshEvent from the bus. When enabled is true, onFragmentShown re-enables
     * the login button; when it is false, initViews disables it.
     */
    @Subscribe
    public void onEnableButtons(AccountRefreshEvent event) {
        if (event.isEnabled()) {
            onFragmentShown();
        } else {
            initViews();
        }
    }

    @OnClick(R.id.myavast_email_login)
    void onLoginClicked() {
        // Errors are cleared first so that a field fixed since the last attempt no longer shows
        // its old message.
        mUsername.setError(null);
        mPassword.setError(null);
        mPasswordConfirm.setError(null);
        if (validateInput()) {
            // After posting, the button stays disabled until an AccountRefreshEvent with enabled
            // true arrives.
            eventBus.post(new EmailLoginClickedEvent(mLoggingIn, mUsername.getText().toString(), mPassword.getText().toString()));
            initViews();
        }
    }

    @OnClick(R.id.myavast_login_sign_up)
    void onSignUpClicked() {
        // Switching to sign-up hides the sign-up and forgot-password views, shows the confirmation
        // field and back button, and relabels the login button.
        mLoggingIn = false;
        updateFormMode();
    }

    @OnClick(R.id.myavast_login_forget_passoword)
    void onForgetPasswordClicked() {
        Uri uri = Uri.parse(getString(R.string.my_avast_password_recovery_url));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @OnClick(R.id.myavast_login_back_to_login)
    void onBackToLoginClicked() {
        mLoggingIn = true;
        // The confirmation text is cleared so that a later switch back to sign-up starts with an
        // empty field.
        mPasswordConfirm.setText(null);
        updateFormMode();
    }

    /**
     * Returns false at the first failing check and marks only that field. In sign-in mode it
     * checks only that the username, then the password, is non-empty. In sign-up mode both
     * passwords need at least 8 characters and must match exactly. Example: sign-up with password
     * "abcdefgh" and confirmation "abcdefg" fails on the confirmation length (7 < 8) before the
     * match check.
     */
    private boolean validateInput() {
        if (mLoggingIn) {
            if (TextUtils.isEmpty(mUsername.getText())) {
                PasswordSpans.showError(mUsername, R.string.form_validation_error_empty_string);
                return false;
            } else if (TextUtils.isEmpty(mPassword.getText())) {
                PasswordSpans.showError(mPassword, R.string.form_validation_error_empty_string);
                return false;
            }
        } else {
            if (mPassword.getText().length() < 8) {
                mPassword.setError(getString(R.string.form_validation_min_password_size_string, 8));
                mPassword.requestFocus();
                return false;
            } else if (mPasswordConfirm.getText().length() < 8) {
                mPasswordConfirm.setError(getString(R.string.form_validation_min_password_size_string, 8));
                mPasswordConfirm.requestFocus();
                return false;
            } else if (!mPasswordConfirm.getText().toString().equals(mPassword.getText().toString())) {
                PasswordSpans.showError(mPasswordConfirm, R.string.form_validation_different_password);
                return false;
            }
        }
        return true;
    }

    private void updateFormMode() {
        mUsername.setError(null);
        mPassword.setError(null);
        mPasswordConfirm.setError(null);

        ButterKnife.apply(mButtons, new ButterKnife.Action<View>() {

            @Override
            public void apply(View view, int index) {
                // In sign-in mode the sign-up and forgot-password views are VISIBLE; in sign-up
                // mode both are GONE.
                view.setVisibility(mLoggingIn ? View.VISIBLE : View.GONE);
            }
        });

        mPasswordConfirm.setVisibility(mLoggingIn ? View.GONE : View.VISIBLE);
        mBtnBackToLogin.setVisibility(mLoggingIn ? View.GONE : View.VISIBLE);
        mBtnLogin.setText(mLoggingIn ? R.string.avast_account_sign_in : R.string.avast_account_sign_up);
    }

    @Override
    protected void initViews() {
        // isAdded limits the change to times when the fragment is attached to its activity.
        if (isAdded()) mBtnLogin.setEnabled(false);
    }

    @Override
    protected void onFragmentShown() {
        if (isAdded()) mBtnLogin.setEnabled(true);
    }
}
