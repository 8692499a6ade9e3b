/*
 * First onboarding PIN step: the user types a PIN on the shared keypad. When four digits are
 * present, the set button posts a PinSetEvent carrying the PIN on the bus and empties the keypad;
 * a shorter PIN gets a toast instead. A second button posts a PasswordSwitchTypeEvent, and the
 * description text depends on whether an existing passcode is being changed.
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
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.PasswordSwitchTypeEvent;
import com.avast.android.passwordmanager.di.PinSetEvent;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

public class OnboardingPinSetFragment extends OnboardingAbstractPinFragment {

    public MainThreadBus eventBus;

    @BindView(R.id.onboarding_password_description)
    TextView mTxtDescription;

    public TrackingDispatcher analyticsTracker;

    public static Fragment newInstance() {
        return new OnboardingPinSetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills eventBus and analyticsTracker, which onStart and the click handlers rely on.
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        analyticsTracker.trackScreen("2.0-create-pass");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_enter_pin, container, false);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs in onViewCreated, after ButterKnife has bound mTxtDescription in onCreateView.
        if (isChangingPasscode()) {
            mTxtDescription.setText(R.string.onboarding_enter_change_password_message);
        } else {
            mTxtDescription.setText(R.string.onboarding_enter_password_message);
        }

        pinViewHelper.setFingerprintVisible(false);
    }

    @OnClick(R.id.onboarding_switch_password_type_button)
    public void onSwitchPasswordTypeClick(View view) {
        eventBus.post(new PasswordSwitchTypeEvent(0));
    }

    @OnClick(R.id.onboarding_enter_password_set)
    public void onSetPasswordClick(View view) {

        // isComplete is true only at exactly four digits, so "123" shows the toast and leaves the
        // digits in place.
        if(pinViewHelper.isComplete()) {
            String password = String.copyValueOf(pinViewHelper.getPin().toCharArray());

            eventBus.post(new PinSetEvent(password));

            // Clearing after the post wipes the keypad buffer and notifies its listener with an
            // empty PIN; the posted event keeps its own string.
            pinViewHelper.clear();
        } else {
            Toast.makeText(getActivity(), getString(R.string.onboarding_password_is_invalid), Toast.LENGTH_SHORT).show();
        }
    }
}
