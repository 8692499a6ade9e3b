/*
 * Shows the account registration step of onboarding, offering Google+, Facebook, email or skip. A
 * factory picks the mode by putting a boolean in the arguments; onCreate injects dependencies and
 * reads those flags, and onCreateView uses them with the setup state and a feature flag to choose
 * the message, hide the skip button and set the group on the inherited loginController. Google+
 * and Facebook taps record the inherited loginButtonType, disable the sign-in buttons, track the
 * request and post an event on the inherited eventBus. An AccountRefreshEvent on the bus later
 * turns the buttons back on or off.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AccountGroups;
import com.avast.android.passwordmanager.di.AccountRefreshEvent;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.AvastAccountFragment;
import com.avast.android.passwordmanager.di.BurgerTracker;
import com.avast.android.passwordmanager.di.EmailClickedEvent;
import com.avast.android.passwordmanager.di.FacebookClickedEvent;
import com.avast.android.passwordmanager.di.FeatureFlags;
import com.avast.android.passwordmanager.di.GooglePlusClickedEvent;
import com.avast.android.passwordmanager.di.OnboardingIntroSkippedEvent;
import com.squareup.otto.Subscribe;

public class AvastAccountRegistrationFragment extends AvastAccountFragment {

    /**
     * Both stay false unless the matching argument is present; they drive the message text and
     * whether skipping is allowed.
     */
    private boolean startedFromRestore = false;
    private boolean startedFromBackupNeeded = false;

    @BindView(R.id.myavast_email_login)
    Button mButtonRegisterEmail;
    @BindView(R.id.myavast_register_fb)
    Button mButtonRegisterFacebook;
    @BindView(R.id.myavast_register_googleplus)
    Button mButtonRegisterGooglePlus;
    @BindView(R.id.myavast_register_text)
    TextView mTextTextView;
    @BindView(R.id.skip_button)
    TextView mSkipButton;

    @BindView(R.id.onboarding_myavast_agreement)
    TextView mTxtAgreement;

    /**
     * Left public with no initializer; these are expected to be filled by the inject call in
     * onCreate before onCreateView or a click handler reads them.
     */
    public BurgerTracker registrationController;

    public Context context;

    public AppSettings2 accountSession;

    /**
     * Restore mode: the restore message is shown and the skip button is hidden.
     */
    public static Fragment newRestoreInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("started_from_restore", true);
        AvastAccountRegistrationFragment fragment = new AvastAccountRegistrationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Backup-needed mode: the backup message is shown and the skip button is hidden.
     */
    public static Fragment newBackupInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("started_from_backup_needed", true);
        AvastAccountRegistrationFragment fragment = new AvastAccountRegistrationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No arguments, so both flags stay false and skip visibility depends on the setup state and
     * feature flag.
     */
    public static Fragment newInstance() {
        return new AvastAccountRegistrationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onCreateView, which calls accountSession.isSetupComplete().
        PasswordManagerApplication.getAppComponent().inject(this);
        // The plain newInstance factory sets no arguments, so getArguments() returns null there
        // and the defaults are kept.
        if (getArguments() != null) {
            startedFromRestore = getArguments().getBoolean("started_from_restore", false);
            startedFromBackupNeeded = getArguments().getBoolean("started_from_backup_needed", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_onboarding_my_avast_registration, container, false);

        // The unbinder is kept in the inherited field so the bindings can be undone later; the
        // bound fields below are null until this line runs.
        unbinder = ButterKnife.bind(this, root);

        // The agreement string holds HTML; fromHtml turns it into styled text, and
        // LinkMovementMethod makes its links clickable.
        mTxtAgreement.setText(Html.fromHtml(getString(R.string.onboarding_avast_account_agreement)));
        mTxtAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // If both flags were set, restore wins; with neither, the layout's own text is kept.
        if (startedFromRestore) {
            mTextTextView.setText(R.string.onboarding_avast_account_message_restore);
        } else if (startedFromBackupNeeded) {
            mTextTextView.setText(R.string.onboarding_avast_account_message_backup);
        }

        // Group assignment happens only in the else branch, so restore, backup-needed or completed
        // setup leave the login group unset here. Example: newInstance with setup incomplete and
        // the flag enabled for state B hides skip and sets group B; with the flag off, skip stays
        // visible and group A is set.
        if (startedFromRestore || startedFromBackupNeeded || accountSession.isSetupComplete()) {
            mSkipButton.setVisibility(View.INVISIBLE);
        } else {
            if (FeatureFlags.isEnabled(FeatureFlags.FeatureFlag.DISABLE_SKIP_ACCOUNT, FeatureFlags.FeatureState.B_DISABLED)) {
                mSkipButton.setVisibility(View.INVISIBLE);
                loginController.setGroup(AccountGroups.groupB());
            } else {
                loginController.setGroup(AccountGroups.groupA());
            }
        }


        return root;
    }

    /**
     * Otto bus handler: an enabled event re-enables the sign-in buttons through onFragmentShown,
     * and a disabled event disables them through initViews.
     */
    @Subscribe
    public void onEnableButtons(AccountRefreshEvent refreshEvent) {
        if (refreshEvent.isEnabled()) {
            onFragmentShown();
        } else {
            initViews();
        }
    }

    /**
     * The buttons are disabled before the event is posted, so further taps are ignored until an
     * AccountRefreshEvent with isEnabled() true turns them back on.
     */
    @OnClick(R.id.myavast_register_googleplus)
    public void onGooglePlusClicked() {
        loginButtonType = LoginButtonType.GOOGLE_BUTTON;
        initViews();
        registrationController.trackRegistrationRequested();
        eventBus.post(new GooglePlusClickedEvent());
    }

    @OnClick(R.id.myavast_register_fb)
    public void onFacebookClicked() {
        loginButtonType = LoginButtonType.FACEBOOK_BUTTON;
        initViews();
        registrationController.trackRegistrationRequested();
        eventBus.post(new FacebookClickedEvent());
    }

    /**
     * Unlike Google+ and Facebook, the email path does not disable the buttons before posting its
     * event.
     */
    @OnClick(R.id.myavast_email_login)
    public void onEmailLoginClicked() {
        loginButtonType = LoginButtonType.EMAIL_BUTTON;
        registrationController.trackRegistrationRequested();
        eventBus.post(new EmailClickedEvent());
    }

    /**
     * Skipping is tracked through loginController rather than registrationController, then
     * announced on the bus.
     */
    @OnClick(R.id.skip_button)
    public void onSkip() {
        loginController.trackSkip();
        eventBus.post(new OnboardingIntroSkippedEvent());
    }

    @Override
    protected void onFragmentShown() {
        // The isAdded check skips the update while the fragment isn't attached to an activity,
        // since bus events can arrive then.
        if (isAdded()) {
            mButtonRegisterEmail.setEnabled(true);
            mButtonRegisterGooglePlus.setEnabled(true);
            mButtonRegisterFacebook.setEnabled(true);
        }
    }

    @Override
    protected void initViews() {
        if (isAdded()) {
            mButtonRegisterEmail.setEnabled(false);
            mButtonRegisterGooglePlus.setEnabled(false);
            mButtonRegisterFacebook.setEnabled(false);
        }
    }

}
