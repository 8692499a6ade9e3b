/*
 * Onboarding screen that offers account registration through Google, Facebook or email, plus a
 * skip button. newInstance stores the hide-skip flag in the arguments, and onCreate reads it back
 * after dependency injection. onCreateView inflates the layout, binds the views, renders the
 * agreement text and hides skip if asked. Google and Facebook taps disable the three buttons and
 * show progress before calling accountSession; the logged-in, cancelled and error callbacks enable
 * them again. Email and skip taps only post events on eventBus.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.avast.android.account.model.AvastAccount;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.events.onboarding.EmailLoginEvent;
import com.avast.android.passwordmanager.events.onboarding.SkipEvent;

import java.util.List;

/**
 * Registration fragment.
 * <p/>
 * To start using the fragment, use newInstance() method.
 *
 */
public class MyAvastRegistrationFragment extends BaseAccountFragment {

    /**
     * Argument key written by newInstance and read by onCreate.
     */
    private static final String HIDE_SKIP_BUTTON = "hide_skip_button";

    Context context;

    @InjectView(R.id.onboarding_myavast_agreement)
    TextView mTxtAgreement;

    @InjectView(R.id.myavast_register_googleplus)
    Button mButtonRegisterGooglePlus;

    @InjectView(R.id.myavast_register_fb)
    Button mButtonRegisterFacebook;

    @InjectView(R.id.myavast_email_login)
    Button mButtonRegisterEmail;

    /**
     * Stays false when the fragment has no arguments, so the skip button is shown by default.
     */
    private boolean hideSkipButton = false;

    public MyAvastRegistrationFragment() {
    }

    /**
     * The flag goes into the arguments Bundle rather than a field, so it is still there when the
     * framework recreates the fragment through the empty constructor.
     */
    public static Fragment newInstance(boolean hideSkipButton) {
        final Bundle b = new Bundle();
        b.putBoolean(HIDE_SKIP_BUTTON, hideSkipButton);
        Fragment fragment = new MyAvastRegistrationFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any click handler can use the injected collaborators.
        PasswordManagerApplication.getInjector().inject(this);

        // A fragment built with the plain constructor has no arguments, so the flag keeps its
        // default.
        if (getArguments() != null) {
            hideSkipButton = getArguments().getBoolean(HIDE_SKIP_BUTTON, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_my_avast_registration, container, false);
        // Must run before mTxtAgreement is used below, since binding is what fills that field.
        ButterKnife.inject(this, view);

        // set Html text to TextView
        mTxtAgreement.setText(Html.fromHtml(getString(R.string.onboarding_avast_account_agreement)));
        // Without LinkMovementMethod, links in the HTML text would show but would not respond to
        // taps.
        mTxtAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        if (hideSkipButton) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            view.findViewById(R.id.skip_button).setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @OnClick(R.id.myavast_register_googleplus)
    public void onGooglePlusClicked() {
        selectedButton = RegistrationButton.GOOGLE_BUTTON;

        // Stops a second login from starting while one is pending; the buttons come back in
        // onAccountLoggedIn, onAuthCancelled or onAuthError.
        disableButtons();
        showProgress();

        accountSession.loginWithGoogle(activity);
    }

    @OnClick(R.id.myavast_register_fb)
    public void onFacebookClicked() {
        selectedButton = RegistrationButton.FACEBOOK_BUTTON;

        disableButtons();
        showProgress();

        accountSession.loginWithFacebook(activity);
    }

    @OnClick(R.id.myavast_email_login)
    public void onEmailLoginClicked() {
        // Unlike the Google and Facebook paths, the buttons stay enabled and no progress is shown;
        // the posted event is the only effect besides selectedButton.
        selectedButton = RegistrationButton.EMAIL_BUTTON;

        eventBus.post(new EmailLoginEvent());
    }

    @OnClick(R.id.skip_button)
    public void onSkip() {
        eventBus.post(new SkipEvent());
    }

    @Override
    public void onAccountLoggedIn(AvastAccount account, List<Pair<String, String>> services) {
        handleServices(services);

        // Runs after handleServices, so the buttons become usable again only once the services are
        // handled.
        enableButtons();
    }

    @Override
    public void onAuthCancelled() {
        // The base handling runs first, and then the buttons disabled at login start are enabled
        // again.
        super.onAuthCancelled();

        enableButtons();
    }

    @Override
    public void onAuthError(AvastAccount account, int code) {
        super.onAuthError(account, code);

        enableButtons();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Sets the bound view fields to null through the injector's reset.
        ButterKnife.reset(this);
    }

    private void enableButtons() {
        mButtonRegisterEmail.setEnabled(true);
        mButtonRegisterGooglePlus.setEnabled(true);
        mButtonRegisterFacebook.setEnabled(true);
    }

    private void disableButtons() {
        mButtonRegisterEmail.setEnabled(false);
        mButtonRegisterGooglePlus.setEnabled(false);
        mButtonRegisterFacebook.setEnabled(false);
    }
}
