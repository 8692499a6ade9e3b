/*
 * Final onboarding screen that shows either an authorized-device message or a formatted
 * confirmation code from the login controller. It posts MyAvastStartUsingEvent when the start
 * button is tapped. An argument flag read in onCreate chooses the variant. Views are bound in
 * onCreateView and released in onDestroyView, and the fragment is on the event bus only between
 * onStart and onStop.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.MyAvastStartUsingEvent;
import com.avast.android.passwordmanager.di.SpanHelper;

import javax.inject.Inject;

public class AvastAccountOutroFragment extends Fragment {

    private static final String KEY_AUTHORIZED_DEVICE = "key_authorized_device";

    @BindView(R.id.onboarding_outro_text_upper)
    TextView mUpperText;

    @BindView(R.id.onboarding_outro_text_bottom)
    TextView mBottomText;

    @BindView(R.id.onboarding_confirmation_code)
    TextView mConfirmationCode;

    @BindView(R.id.onboarding_outro_start_using)
    TextView mButton;

    private Unbinder unbinder;

    @Inject
    public MainThreadBus eventBus;

    @Inject
    public LoginController accountSession;

    /**
     * Stays false for newInstance, whose fragment has no arguments; it becomes true only for
     * newAuthorizedInstance.
     */
    private boolean authorizedDevice = false;

    public static Fragment newInstance() {
        return new AvastAccountOutroFragment();
    }

    public static Fragment newAuthorizedInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_AUTHORIZED_DEVICE, true);
        Fragment fragment = new AvastAccountOutroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);

        // getBoolean without a default returns false when the key is absent.
        if (getArguments() != null){
            authorizedDevice = getArguments().getBoolean(KEY_AUTHORIZED_DEVICE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_my_avast_outro, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (authorizedDevice) {
            mUpperText.setText(R.string.avast_account_outro_authorized_message1);
            // Html.fromHtml renders the markup in the string resource, so the second message can
            // carry formatting.
            mBottomText.setText(Html.fromHtml(getString(R.string.avast_account_outro_authorized_message2)));
            mButton.setText(R.string.avast_account_outro_authorized_message3);
        } else {
            // Only this branch reads the confirmation code and makes its view visible; in the
            // authorized branch the view keeps the layout's visibility.
            CharSequence confirmationCode = SpanHelper.formatConfirmationCode(
                    accountSession.getConfirmationCode(), view.getContext());

            mConfirmationCode.setText(confirmationCode);
            mConfirmationCode.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so bus events reach this fragment only
        // while it is started.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @OnClick(R.id.onboarding_outro_start_using)
    public void onStartUsingClicked() {
        eventBus.post(new MyAvastStartUsingEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
