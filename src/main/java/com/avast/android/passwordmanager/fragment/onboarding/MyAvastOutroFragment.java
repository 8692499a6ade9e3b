/*
 * Shows the final onboarding page in one of two variants, chosen by an argument flag. For an
 * already authorised device it shows the authorised texts. Otherwise it formats the confirmation
 * code from PamcoreClient and shows it. A tap on the start button posts a UseAppEvent. So does an
 * IdentityApprovedEvent that arrives on the Otto bus while the fragment is registered, from
 * onStart to onStop.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.IdentityApprovedEvent;
import com.avast.android.passwordmanager.events.onboarding.UseAppEvent;
import com.avast.android.passwordmanager.core.pamcore.PamcoreClient;
import com.avast.android.passwordmanager.utils.ConfirmationCodeFormatter;

import javax.inject.Inject;

public class MyAvastOutroFragment extends Fragment {

    @InjectView(R.id.onboarding_outro_text_upper)
    TextView mUpperText;

    @InjectView(R.id.onboarding_outro_text_bottom)
    TextView mBottomText;

    @InjectView(R.id.onboarding_confirmation_code)
    TextView mConfirmationCode;

    @InjectView(R.id.onboarding_outro_start_using)
    TextView mButton;

    @Inject
    com.squareup.otto.Bus eventBus;

    @Inject
    PamcoreClient pamcoreClient;


    /**
     * Stays false unless the fragment was made with newAuthorizedInstance; it is set once in
     * onCreate.
     */
    private boolean authorizedDevice = false;

    public static Fragment newInstance() {
        return new MyAvastOutroFragment();
    }

    public static Fragment newAuthorizedInstance() {
        Fragment f = newInstance();
        Bundle args = new Bundle();
        // This key must match the one read in onCreate. newInstance adds no arguments, so
        // getArguments is null there and the flag stays false.
        args.putBoolean("key_authorized_device", true);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PasswordManagerApplication.getComponent().inject(this);

        if (getArguments() != null) {
            this.authorizedDevice = getArguments().getBoolean("key_authorized_device");
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_onboarding_my_avast_outro, container, false);

        ButterKnife.inject(this, view);

        // The authorised branch leaves mConfirmationCode untouched, so it keeps its layout
        // visibility; only the other branch makes it visible.
        if (authorizedDevice) {
            mUpperText.setText(R.string.avast_account_outro_authorized_message1);
            mBottomText.setText(Html.fromHtml(getString(R.string.avast_account_outro_authorized_message2)));
            mButton.setText(R.string.avast_account_outro_authorized_message3);
        } else {
            // Formatting takes the inflated view's context, which is available here before the
            // view is attached.
            final CharSequence cc = ConfirmationCodeFormatter.format(
                    pamcoreClient.getConfirmationCode(),
                    view.getContext());
            mConfirmationCode.setText(cc);
            mConfirmationCode.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // While the fragment is stopped it is not registered, so approval events posted during
        // that time do not reach it.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    @OnClick(R.id.onboarding_outro_start_using)
    public void onStartUsingClicked() {
        eventBus.post(new UseAppEvent());
    }

    /**
     * Approval arriving on the bus has the same effect as the user tapping the start button.
     */
    @com.squareup.otto.Subscribe
    public void onIdentityApprovedEvent(IdentityApprovedEvent event) {
        eventBus.post(new UseAppEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
