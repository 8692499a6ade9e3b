/*
 * Second onboarding PIN step: it receives the first step's PIN as an argument and compares it with
 * what the user types again on the shared keypad. A match posts a PasscodeCheckedEvent on the bus;
 * a mismatch empties the keypad and shows a toast. The view reuses the PIN entry layout, hides the
 * type-switch button and restyles the confirm button, and onDestroy blanks the stored PIN and
 * detaches the keypad listener.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.EventBusSubscriber;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.PasscodeCheckedEvent;

public class OnboardingPinCheckFragment extends OnboardingAbstractPinFragment {

    public LoginController configStore;
    public MainThreadBus eventBus;
    public EventBusSubscriber passwordController;

    private String mPassword;

    @BindView(R.id.onboarding_password_description)
    TextView mTxtDescription;

    /**
     * The value is stored in the fragment arguments under "password" so it survives re-creation;
     * onCreate reads it back under the same key.
     */
    public static Fragment newInstance(String password) {
        Bundle arguments = new Bundle();
        arguments.putString("password", password);

        Fragment fragment = new OnboardingPinCheckFragment();
        fragment.setArguments(arguments);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the public collaborator fields, so it must run before the passwordController call
        // below.
        PasswordManagerApplication.getAppComponent().inject(this);

        // Only a missing Bundle is rejected here; the key itself is not checked.
        if (getArguments() == null) {
            throw new IllegalStateException("Password and type must be provided!");
        }

        mPassword = getArguments().getString("password");

        this.passwordController.onEvent(mPassword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_enter_pin, container, false);

        // It is hidden in code rather than in the layout because the set step inflates the same
        // layout and keeps this button visible.
        v.findViewById(R.id.onboarding_switch_password_type_button).setVisibility(View.GONE);

        unbinder = ButterKnife.bind(this, v);

        mBtnSet.setText(R.string.onboarding_password_confirm);
        mBtnSet.setBackgroundResource(R.drawable.onboarding_button_confirm);

        if (isChangingPasscode()){
            mTxtDescription.setText(R.string.onboarding_check_change_password_message);
        } else {
            mTxtDescription.setText(R.string.onboarding_check_password_message);
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pinViewHelper.setFingerprintVisible(false);
    }

    @OnClick(R.id.onboarding_enter_password_set)
    public void onSetPasswordClick(View view) {
        // The comparison is exact, so a stored "1234" against a typed "123" takes the mismatch
        // branch.
        String passwordRepeat = mPassword;
        String password = pinViewHelper.getPin();

        if (passwordRepeat.equals(password)) {
            eventBus.post(new PasscodeCheckedEvent(password));
        } else {
            pinViewHelper.clear();
            Toast.makeText(getActivity(), getActivity().getString(R.string.onboarding_check_passwords_are_not_equal), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drop the entered PIN from memory
        mPassword = "";
        // clear() ends by notifying the listener, so removing the listener first keeps the emptied
        // PIN from being reported.
        pinViewHelper.setListener(null);
        pinViewHelper.clear();

        System.gc();
    }


}
