/*
 * Base for onboarding steps where the user enters a PIN. onViewCreated builds a PinViewHelper from
 * the three public fields, attaches it to the view and enables the set button only while the
 * entered PIN has exactly four characters; onDestroyView detaches the helper.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppSettings;
import com.avast.android.passwordmanager.di.ChangePasscodeFragment;
import com.avast.android.passwordmanager.di.MainThreadBus;

public class OnboardingAbstractPinFragment extends ChangePasscodeFragment {
    @BindView(R.id.onboarding_enter_password_set)
    Button mBtnSet;

    /**
     * These must be set before onViewCreated, which hands them to PinViewHelper.
     */
    public MainThreadBus pinManager;
    public Context context;
    public AppSettings pinSettings;

    protected PinViewHelper pinViewHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pinViewHelper = new PinViewHelper(context, pinManager, pinSettings);
        pinViewHelper.attach(view);

        pinViewHelper.setListener(new PinViewHelper.OnPinChangedListener() {
            @Override
            public void onPinChanged(String pin) {
                // Example: "123" gives false and "1234" gives true; anything longer also disables
                // the button.
                mBtnSet.setEnabled(pin.length() == 4);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching here matches the attach in onViewCreated, so each view lifecycle attaches and
        // detaches once.
        pinViewHelper.detach();
    }
}
