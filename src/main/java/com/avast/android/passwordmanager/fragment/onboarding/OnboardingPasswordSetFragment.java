/*
 * First password step of onboarding: the user types a new password, which is posted as a
 * PasswordSetEvent if isPasswordValid accepts it, or rejected with a short toast otherwise.
 * Dependencies are injected in onCreate, and the screen is reported each time the fragment starts.
 * When the view is created, the fragment chooses the description by whether the passcode is being
 * changed, then focuses the field and opens the keyboard. A back press from the field's keyboard
 * is posted as a PasswordSetBackPressedEvent. The switch-type button asks for confirmation in a
 * dialog before posting a PasswordSwitchTypeEvent.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppAlertDialog;
import com.avast.android.passwordmanager.di.KeyboardUtils;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.PasswordSetBackPressedEvent;
import com.avast.android.passwordmanager.di.PasswordSetEvent;
import com.avast.android.passwordmanager.di.PasswordSwitchTypeEvent;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.view.EditTextWithCustomBackButton;

/**
 * Child of {@link OnboardingAbstractPasswordFragment} for typing password and showing information
 * hints for this stage of onboarding.
 */
public class OnboardingPasswordSetFragment extends OnboardingAbstractPasswordFragment {

    @Inject
    public MainThreadBus eventBus;

    @Inject
    public TrackingDispatcher tracker;

    @BindView(R.id.onboarding_password_description)
    TextView mDescription;

    /**
     * Factory method to get instance of {@link OnboardingPasswordSetFragment}.
     *
     * @return new instance of {@link OnboardingPasswordSetFragment}
     */
    public static Fragment newInstance() {
        return new OnboardingPasswordSetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injected here, before onCreateView, onStart or any click handler reads eventBus or
        // tracker.
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the fragment returns to the foreground, so this screen is
        // reported on every return, not once.
        tracker.trackScreen("2.0-create-pass");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_enter_password, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isChangingPasscode()) {
            mDescription.setText(R.string.onboarding_enter_change_password_message);
        }
        else {
            mDescription.setText(R.string.onboarding_enter_password_message);
        }

        // Focus is requested first so the keyboard opens for this field.
        mPasswordEditText.requestFocus();
        KeyboardUtils.showKeyboardWithMode(getActivity(), mPasswordEditText, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Unlike the check step, back is not passed to the activity; it is posted on the bus so a
        // subscriber decides what happens.
        mPasswordEditText.setSoftKeyboardListener(new EditTextWithCustomBackButton.SoftKeyboardListener() {
            @Override
            public void onBackPressed() {
                eventBus.post(new PasswordSetBackPressedEvent());
            }
        });

        updatePasswordVisibility();
    }

    @OnClick(R.id.onboarding_enter_password_set)
    public void onSetPasswordClick(View view) {
        String password = mPasswordEditText.getText().toString();

        // On invalid input the typed text is kept and only a toast is shown, unlike the check
        // step, which clears the field.
        if (isPasswordValid(password)) {
            eventBus.post(new PasswordSetEvent(password));
        }
        else {
            Toast toast = Toast.makeText(getActivity(), getString(R.string.onboarding_password_is_invalid), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @OnClick(R.id.onboarding_password_switch_password_type)
    public void onSwitchPasswordType(View view) {
        // The dialog is built from the clicked view's context with the app's dialog style.
        Context context = view.getContext();

        // Only the positive button posts the switch event; the cancel button has a null listener
        // and just closes the dialog.
        new AppAlertDialog.AlertDialogBuilder(context, R.style.AppDialog)
                .setTitle(R.string.are_you_sure)
                .setMessage(context.getString(R.string.onboarding_password_summary_pin))
                .setPositiveButton(R.string.understand, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        eventBus.post(new PasswordSwitchTypeEvent(1));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

}
