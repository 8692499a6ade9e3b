/*
 * Builds the onboarding fragments used when an existing passcode is changed, and serves as a base
 * fragment that can tell whether it was opened in that mode. The static factories create a
 * password or PIN set fragment, or a PIN or password check fragment given the old value, and then
 * add the change flag to that fragment's arguments. isChangingPasscode later reads the flag back
 * from the arguments, and onDestroyView releases the view bindings held in unbinder.
 */
package com.avast.android.passwordmanager.di;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordCheckFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPasswordSetFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinCheckFragment;
import com.avast.android.passwordmanager.fragment.onboarding.OnboardingPinSetFragment;

public class ChangePasscodeFragment extends Fragment {

    /**
     * Argument key for the change flag; isChangingPasscode tests only whether the key is present.
     */
    private static final String KEY_CHANGE_PASSCODE = "key_change_passcode";

    /**
     * Must be assigned before the view is destroyed, because onDestroyView calls unbind on it with
     * no null check.
     */
    public Unbinder unbinder;

    /**
     * Passcode type 1, for example, yields the PIN set fragment with key_change_passcode set to
     * true; an unknown type throws from createPasscodeSetFragment before any arguments are
     * touched.
     */
    public static Fragment createForPasscodeType(int passcodeType) {
        Fragment passcodeFragment = createPasscodeSetFragment(passcodeType);
        Bundle arguments;
        // Reuses a bundle the factory already attached, so its entries are kept and the flag is
        // added beside them.
        if (passcodeFragment.getArguments() == null) {
            arguments = new Bundle();
        } else {
            arguments = passcodeFragment.getArguments();
        }
        arguments.putBoolean(KEY_CHANGE_PASSCODE, true);
        passcodeFragment.setArguments(arguments);
        return passcodeFragment;
    }

    public static Fragment createPasscodeSetFragment(int passcodeType) {
        Fragment passcodeFragment;
        // Type 0 maps to the password set fragment and 1 to the PIN set fragment; any other value,
        // such as 2, throws IllegalArgumentException. This method adds no change flag.
        switch (passcodeType) {
            case 0:
                passcodeFragment = OnboardingPasswordSetFragment.newInstance();
                break;
            case 1:
                passcodeFragment = OnboardingPinSetFragment.newInstance();
                break;
            default:
                throw new IllegalArgumentException("Supplied passcodeType not handled:" + passcodeType);
        }
        return passcodeFragment;
    }

    public static Fragment createPinCheckFragment(String oldPin) {
        Fragment passcodeFragment = OnboardingPinCheckFragment.newInstance(oldPin);
        Bundle arguments;
        if (passcodeFragment.getArguments() == null) {
            arguments = new Bundle();
        } else {
            arguments = passcodeFragment.getArguments();
        }
        arguments.putBoolean(KEY_CHANGE_PASSCODE, true);
        passcodeFragment.setArguments(arguments);
        return passcodeFragment;
    }

    public static Fragment createPasswordCheckFragment(String oldPassword) {
        Fragment passcodeFragment = OnboardingPasswordCheckFragment.newInstance(oldPassword);
        Bundle arguments;
        if (passcodeFragment.getArguments() == null) {
            arguments = new Bundle();
        } else {
            arguments = passcodeFragment.getArguments();
        }
        arguments.putBoolean(KEY_CHANGE_PASSCODE, true);
        passcodeFragment.setArguments(arguments);
        return passcodeFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public boolean isChangingPasscode() {
        // True whenever the key is present, whatever boolean is stored under it; false when the
        // fragment has no arguments.
        return getArguments() != null && getArguments().containsKey(KEY_CHANGE_PASSCODE);
    }
}
