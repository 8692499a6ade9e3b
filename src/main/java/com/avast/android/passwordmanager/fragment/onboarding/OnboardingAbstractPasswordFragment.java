/*
 * Base for onboarding steps where the user types a password. After the views are bound, a text
 * watcher re-checks the text on each change and enables the set button only while isPasswordValid
 * accepts it. The visibility toggle flips a local flag, swaps its icon and applies the flag
 * through updatePasswordVisibility; subclasses can override that method and the validity rule.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.ChangePasscodeFragment;
import com.avast.android.passwordmanager.di.InputTypeHelper;
import com.avast.android.passwordmanager.view.EditTextWithCustomBackButton;

public abstract class OnboardingAbstractPasswordFragment extends ChangePasscodeFragment {
    @BindView(R.id.onboarding_password)
    EditTextWithCustomBackButton mPasswordEditText;
    @BindView(R.id.onboarding_password_switch_password_type)
    TextView mPasswordSwitchType;
    @BindView(R.id.onboarding_enter_password_set)
    Button mBtnSetPassword;
    @BindView(R.id.onboarding_enter_password_visibility_toggle)
    ImageButton mBtnVisibility;

    /**
     * Starts hidden and changes only on toggle clicks; it is kept in this field alone.
     */
    private boolean passwordVisible = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean valid = isPasswordValid(s.toString());
                // The null check avoids a crash if the watcher fires after the bound fields were
                // cleared.
                if (mBtnSetPassword != null) {
                    mBtnSetPassword.setEnabled(valid);
                }
            }
        });
    }

    @OnClick(R.id.onboarding_enter_password_visibility_toggle)
    public void onPasswordVisibilityClick(View v) {
        passwordVisible = !passwordVisible;
        // While the password is visible the toggle shows the visibility-off icon.
        mBtnVisibility.setImageResource(passwordVisible ? R.drawable.ic_password_visibility_off : R.drawable.ic_password_visibility);
        updatePasswordVisibility();
    }

    protected void updatePasswordVisibility() {
        InputTypeHelper.setPasswordVisible(mPasswordEditText, passwordVisible);
    }

    protected boolean isPasswordValid(String password) {
        // Example: "abc" has length 3, so false and the button stays disabled; "abcd" has length
        // 4, so true. An empty text is rejected.
        return password.length() >= 4;
    }

}
