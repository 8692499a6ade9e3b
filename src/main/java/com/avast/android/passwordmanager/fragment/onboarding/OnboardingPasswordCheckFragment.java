/*
 * Second password step of onboarding: the user retypes the password chosen before, which arrives
 * as the "password" argument. The layout is shared with the set step; this class hides the
 * inherited switch-type control and relabels the inherited button as confirm. It picks the
 * description by whether the passcode is being changed. On a match it posts a PasscodeCheckedEvent
 * on the main-thread bus, and on a mismatch it clears the field and shows an error. The keyboard
 * is opened on resume and again whenever the fragment is shown after being hidden.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.EventBusSubscriber;
import com.avast.android.passwordmanager.di.KeyboardUtils;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.PasscodeCheckedEvent;
import com.avast.android.passwordmanager.view.EditTextWithCustomBackButton;

/**
 * Child of {@link OnboardingAbstractPasswordFragment} for checking typed password and showing information
 * hints for this stage of onboarding.
 */
public class OnboardingPasswordCheckFragment extends OnboardingAbstractPasswordFragment {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String ARG_PASSWORD = "password";

    @Inject
    public MainThreadBus eventBus;

    @Inject
    public EventBusSubscriber tracker;

    @BindView(R.id.onboarding_password)
    EditTextWithCustomBackButton mPasswordEditText;

    @BindView(R.id.onboarding_password_description)
    TextView mTxtDescription;

    /**
     * Replaced in onCreate from the arguments and set to null in onDestroy.
     */
    private String password = "";

    /**
     * Factory method to get instance of {@link OnboardingPasswordCheckFragment}.
     *
     * @return new instance of {@link OnboardingPasswordCheckFragment}
     */
    public static Fragment newInstance(String oldPassword) {
        OnboardingPasswordCheckFragment fragment = new OnboardingPasswordCheckFragment();
        Bundle args = new Bundle();
        // Callers must pass a non-null password, because onSetPasswordClick calls equals on the
        // stored value.
        args.putString(ARG_PASSWORD, oldPassword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PasswordManagerApplication.getAppComponent().inject(this);

        // Arguments exist only when the fragment is built through newInstance; any other
        // construction throws here.
        if (getArguments() != null) {
            password = getArguments().getString(ARG_PASSWORD);
            tracker.onEvent(password);
        }
        else {
            throw new IllegalStateException("Password and type must be provided!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_enter_password, container, false);
        unbinder = ButterKnife.bind(this, view);

        // INVISIBLE keeps the control's layout space so the shared layout does not shift.
        mPasswordSwitchType.setVisibility(View.INVISIBLE);

        mBtnSetPassword.setText(R.string.onboarding_password_confirm);
        mBtnSetPassword.setBackgroundResource(R.drawable.onboarding_button_confirm);

        if (isChangingPasscode()) {
            mTxtDescription.setText(R.string.onboarding_check_change_password_message);
        }
        else {
            mTxtDescription.setText(R.string.onboarding_check_password_message);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset on every resume; a back press from the field's keyboard goes to the activity's
        // normal back handling.
        mPasswordEditText.setSoftKeyboardListener(new EditTextWithCustomBackButton.SoftKeyboardListener() {
            @Override
            public void onBackPressed() {
                getActivity().onBackPressed();
            }
        });

        updatePasswordVisibility();
        KeyboardUtils.showKeyboard(getActivity(), mPasswordEditText);
    }

    /**
     * Hide and show through fragment transactions do not trigger onResume, so the keyboard is
     * reopened here when the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            KeyboardUtils.showKeyboard(getActivity(), mPasswordEditText);
        }
    }

    @OnClick(R.id.onboarding_enter_password_set)
    public void onSetPasswordClick(View view) {
        String oldPassword = password;
        String checkPassword = mPasswordEditText.getText().toString();

        // An exact, case-sensitive comparison, so "abc1" against "Abc1" fails, clearing the field
        // and setting the error.
        if (oldPassword.equals(checkPassword)) {
            eventBus.post(new PasscodeCheckedEvent(checkPassword));
        }
        else {
            mPasswordEditText.setText("");
            mPasswordEditText.setError(getString(R.string.onboarding_check_passwords_are_not_equal));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the fragment's reference to the retyped password once the fragment is destroyed.
        password = null;
        System.gc();
    }

}
