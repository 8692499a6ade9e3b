/*
 * Runs one email form in two modes, signing in to an account or creating one, switched by the
 * loggingIn flag. The sign-up link switches to sign-up mode and back-to-login switches back.
 * updateModeViews then shows or hides the confirm field and links and relabels the main button. A
 * tap on the main button validates the form for the current mode, sends a login or sign-up request
 * through accountSession and disables the button; the success or failure callback enables it
 * again. After a sign-up succeeds the form returns to login mode so the new account can be signed
 * in to.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.avast.android.account.model.AccountRequest;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.utils.KeyboardUtils;
import com.avast.android.tracking.Tracker;

import java.util.List;

public class MyAvastEmailLoginFragment extends BaseAccountFragment {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.myavast_login_username)
    EditText mUsername;

    @InjectView(R.id.myavast_login_password)
    EditText mPassword;

    @InjectView(R.id.myavast_login_password_confirm)
    EditText mPasswordConfirm;

    @InjectView(R.id.myavast_email_login)
    Button mBtnLogin;

    @InjectView(R.id.myavast_login_back_to_login)
    Button mBtnBackToLogin;

    @InjectViews({R.id.myavast_login_sign_up, R.id.myavast_login_forget_passoword})
    List<View> mButtons;

    Tracker tracker;

    /**
     * Current form mode; it starts in login mode. It is flipped by the two links and by a finished
     * sign-up, and kept across recreation under STATE_UI_LOGGING_IN.
     */
    private boolean loggingIn = true; // true -> logging in, false -> signing up

    /**
     * Saved instance state key for keeping login state
     */
    private static final String STATE_UI_LOGGING_IN = "state_ui_logging_in";

    public static Fragment newInstance() {
        return new MyAvastEmailLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens here, ahead of onCreateView and the click handlers that use injected
        // members.
        PasswordManagerApplication.getComponent().inject(this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_my_avast_login, container, false);

        // Must come before any view field is touched; it fills the toolbar, inputs and buttons and
        // attaches the click handlers.
        ButterKnife.inject(this, view);

        Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.actionbar_ic_up_gray);

        mToolbar.setNavigationIcon(drawable);
        // The toolbar's up arrow behaves like the system back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Prefills the username with the email the session already has; without one the field
        // keeps its layout content.
        if (accountSession.hasAccountEmail() && accountSession.getAccountEmail() != null) {
            mUsername.setText(accountSession.getAccountEmail());
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a recreated fragment restores and reapplies the mode. On first creation
        // updateModeViews is not called, so the views show whatever the layout defines while
        // loggingIn is true.
        if (savedInstanceState != null) {
            loggingIn = savedInstanceState.getBoolean(STATE_UI_LOGGING_IN);
            updateModeViews();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_UI_LOGGING_IN, loggingIn);
    }

    @Override
    public void onAccountRequestSucceeded(AccountRequest params, List<Pair<String, String>> cards) {
        // The branch follows the mode when the callback arrives. A login success goes to
        // handleLoginSuccess with the returned cards, and a sign-up success ends here with a
        // dialog.
        if (loggingIn) {
            handleLoginSuccess(cards);
        } else {
            setProgressVisible(false);

            new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle(R.string.avast_account_signed_up_title)
                    .setMessage(R.string.avast_account_signed_up_message)
                    .setPositiveButton(R.string.ok, null)
                    .show();

            // sign up process finished we already have valid user account created
            // we must enable login mode in order to log into just created account
            loggingIn = true;
            // Emptying the confirm field means a later switch back to sign-up mode starts it
            // blank.
            mPasswordConfirm.setText(null);
            updateModeViews();
        }

        // Re-enable the login button when the request is done
        enableLoginButton();
    }

    @Override
    public void onAccountRequestFailed(AccountRequest params, int errorId) {
        // The base class handles the failure first; enabling the button afterwards lets the user
        // correct the form and send again.
        super.onAccountRequestFailed(params, errorId);

        // Re-enable the login button when the request is done
        enableLoginButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.myavast_email_login)
    void onLoginClicked() {
        // Errors from an earlier attempt are cleared so only fields failing this time show one.
        mUsername.setError(null);
        mPassword.setError(null);
        mPasswordConfirm.setError(null);

        // When validation fails nothing is sent and the button stays enabled, with the error and
        // focus on the failing field.
        if (validateForm()) {
            KeyboardUtils.hideKeyboard(getActivity());
            showProgress();

            String username = mUsername.getText().toString();
            String password = mPassword.getText().toString();

            // A login also passes the base class's loginParams, while a sign-up sends only the two
            // credentials.
            if (loggingIn) {
                accountSession.login(username, password, loginParams);
            } else {
                accountSession.signUp(username, password);
            }

            // Prevent an accidental double tap of the button sending a duplicate request.
            // The button gets enabled again once the request has finished.
            disableLoginButton();
        }
    }

    @OnClick(R.id.myavast_login_sign_up)
    void onSignUpClicked() {
        loggingIn = false;
        updateModeViews();
    }

    @OnClick(R.id.myavast_login_forget_passoword)
    void onForgetPasswordClicked() {
        // The recovery page address comes from a string resource and is opened by whichever app
        // handles ACTION_VIEW for it.
        Uri uri = Uri.parse(getString(R.string.my_avast_password_recovery_url));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @OnClick(R.id.myavast_login_back_to_login)
    void onBackToLoginClicked() {
        loggingIn = true;
        mPasswordConfirm.setText(null); // clear password confirmation field
        updateModeViews();
    }

    /**
     * Checks the fields in order and stops at the first failure, so at most one field gets an
     * error. Login mode needs only a non-empty username and password. Sign-up mode needs both
     * passwords to be at least 8 characters and equal. Password abcdefgh with confirm abcdefg
     * fails on the confirm length before the equality check. abcdefgh with abcdefgi passes both
     * length checks and fails on the mismatch.
     */
    private boolean validateForm() {
        if (loggingIn) {
            if (TextUtils.isEmpty(mUsername.getText())) {
                showFieldError(mUsername, R.string.form_validation_error_empty_string);
                return false;
            }

            if (TextUtils.isEmpty(mPassword.getText())) {
                showFieldError(mPassword, R.string.form_validation_error_empty_string);
                return false;
            }
        } else {
            if (mPassword.getText().length() < 8) {
                // The message is formatted with the same 8 that the check compares against, so the
                // two must change together.
                mPassword.setError(
                        getString(R.string.form_validation_min_password_size_string, 8)
                );
                mPassword.requestFocus();
                return false;
            }

            if (mPasswordConfirm.getText().length() < 8) {
                mPasswordConfirm.setError(
                        getString(R.string.form_validation_min_password_size_string, 8)
                );
                mPasswordConfirm.requestFocus();
                return false;
            }

            if (!mPasswordConfirm.getText().toString().equals(mPassword.getText().toString())) {
                showFieldError(mPasswordConfirm, R.string.form_validation_different_password);
                return false;
            }
        }

        return true;
    }

    private void showFieldError(EditText field, int errorId) {
        field.setError(getString(errorId));
        field.requestFocus();
    }

    /**
     * Tweak login UI elements based on specified mode.
     */
    private void updateModeViews() {
        mUsername.setError(null);
        mPassword.setError(null);
        mPasswordConfirm.setError(null);

        // The sign-up and forgot-password links are visible only in login mode.
        ButterKnife.apply(mButtons, new ButterKnife.Action<View>() {
            @Override
            public void apply(View view, int index) {
                view.setVisibility(loggingIn ? View.VISIBLE : View.GONE);
            }
        });

        // The confirm field and back-to-login button work the other way round and are visible only
        // in sign-up mode.
        mPasswordConfirm.setVisibility(loggingIn ? View.GONE : View.VISIBLE);
        mBtnBackToLogin.setVisibility(loggingIn ? View.GONE : View.VISIBLE);

        mBtnLogin.setText(loggingIn ? R.string.avast_account_sign_in : R.string.avast_account_sign_up);
    }

    private void disableLoginButton() {
        mBtnLogin.setEnabled(false);
    }

    private void enableLoginButton() {
        mBtnLogin.setEnabled(true);
    }
}
