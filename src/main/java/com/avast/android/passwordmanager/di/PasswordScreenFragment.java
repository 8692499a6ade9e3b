/*
 * A password-entry screen that draws each typed character as a dot that shrinks as the text grows,
 * then unlocks either the vault through LoginController or a restore from backup through
 * SyncFacade. Dependencies are injected in onCreate and views are bound in onCreateView.
 * onViewCreated picks the look from isChangingPasscode and isRestoring. onResume wires the
 * keyboard and registers on the MainThreadBus, and onPause unregisters it. submitPassword sends
 * the text to verifyAccount, whose AuthorizationCallback posts login or lockout events, or to
 * authorizeWithBackup, which runs the restore on an AsyncTask and counts remaining tries in
 * AppSettings2.
 */
package com.avast.android.passwordmanager.di;

import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.AvastAccountActivity;
import com.avast.android.passwordmanager.core.pamcore.exception.RestoreInvalidEmailException;
import com.avast.android.passwordmanager.view.EditTextWithCustomBackButton;

public class PasswordScreenFragment extends PasscodeFragment {

    /**
     * Creates the fragment without arguments. Its mode is read later from the inherited
     * isRestoring and isChangingPasscode.
     */
    public static PasswordScreenFragment newInstance() {

        PasswordScreenFragment fragment = new PasswordScreenFragment();
        return fragment;
    }

    /**
     * These fields are package-private so PasswordScreenFragmentInjector, in the same package, can
     * assign them when onCreate calls inject.
     */
    Context appContext;

    LoginController authManager;

    AppSettings2 backupState;

    SyncFacade credentialChecker;

    TrackingDispatcher tracker;

    MainThreadBus passcodeEventBus;

    EventBusSubscriber keyboardHelper;

    /**
     * Set in onCreateView and set to null by clearInput. For that reason setToolbarTitle,
     * submitPassword and onResume check it before use.
     */
    private EditTextWithCustomBackButton passcodeInput;

    private LinearLayout dotsContainer;

    private Toolbar toolbarView;

    private TextView passcodeTextView;

    private View containerView;

    private Button unlockButton;

    /**
     * Template for the typed-character dots. onViewCreated picks it per mode, and setToolbarTitle
     * resizes it.
     */
    Drawable dotDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView and onViewCreated, which read
        // keyboardHelper and appContext.
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (isRestoring()) {
            // this is called if restore from backup is in progress
            tracker.trackScreen("2115-backup-pass");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_screen, container, false);

        attemptsLabel = (TextView) view.findViewById(R.id.passcode_attempts);
        dotsContainer = (LinearLayout) view.findViewById(R.id.container_dots);
        passcodeInput = (EditTextWithCustomBackButton) view.findViewById(R.id.shadow_edit_text);
        toolbarView = (Toolbar) view.findViewById(R.id.toolbar);
        passcodeTextView = (TextView) view.findViewById(R.id.passcode_text);
        containerView = view.findViewById(R.id.container);
        unlockButton = (Button) view.findViewById(R.id.password_unlock);

        // The button starts disabled. The watcher below enables it from four characters on: three
        // keep it off, four turn it on.
        unlockButton.setEnabled(false);

        passcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                unlockButton.setEnabled(s.length() >= 4);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassword();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        keyboardHelper.subscribe(passcodeInput);

        // If isChangingPasscode and isRestoring are both true, the changing-passcode branch is
        // taken. Both of the first two branches use a transparent background and light dots, while
        // the normal unlock uses the toolbar color and full dots.
        if (isChangingPasscode()) {
            containerView.setBackgroundResource(android.R.color.transparent);
            passcodeTextView.setText(R.string.passcode_screen_enter_current_passcode);
            passcodeTextView.setTextColor(getResources().getColor(R.color.text_color));
            dotDrawable = getResources().getDrawable(R.drawable.passcode_dot_full_light);

            Activity activity = getActivity();
            // Only an AvastAccountActivity host has its progress overlay hidden. Other hosts are left
            // unchanged.
            if (activity instanceof AvastAccountActivity) {
                ((AvastAccountActivity) activity).hideProgress(true);
            }
        } else if (isRestoring()) {
            containerView.setBackgroundResource(android.R.color.transparent);
            passcodeTextView.setText(R.string.password_screen_enter_first_passcode);
            passcodeTextView.setTextColor(getResources().getColor(R.color.text_color));
            dotDrawable = getResources().getDrawable(R.drawable.passcode_dot_full_light);
        } else {
            containerView.setBackgroundColor(ContextCompat.getColor(appContext, R.color.toolbar_background));
            passcodeTextView.setText(R.string.passcode_screen_enter_password);
            passcodeTextView.setTextColor(getResources().getColor(R.color.pin_screen_text_color));
            dotDrawable = getResources().getDrawable(R.drawable.passcode_dot_full);
        }

        // Tapping the dot row reopens the keyboard for passcodeInput, so input can resume after
        // the keyboard was dismissed.
        dotsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.showKeyboard(getActivity(), passcodeInput);
            }
        });
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbarView;
    }

    @Override
    protected void setupMenu() {
        // The fingerprint switch is added only when the inherited settings report fingerprint
        // enabled. Otherwise this method adds no menu items.
        if (settings.isFingerprintEnabled()) {
            MenuItem switchToFingerprint = getToolbar().getMenu().add(0, R.id.action_switch_to_fingerprint, 1, getString(R.string.action_fingerprint));
            switchToFingerprint.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_fingerprint_white_24dp, null));
            switchToFingerprint.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped once clearInput has nulled passcodeInput, yet the bus registration at the end
        // still runs.
        if (passcodeInput != null) {
            setToolbarTitle();

            passcodeInput.setSoftKeyboardListener(new EditTextWithCustomBackButton.SoftKeyboardListener() {
                @Override
                public void onBackPressed() {
                    passcodeEventBus.post(new SoftKeyboardBackEvent());
                }
            });
            hideToolbar();

            passcodeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    setToolbarTitle();
                }
            });

            KeyboardUtils.showKeyboard(getActivity(), passcodeInput);

            // show the keyboard once more after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isVisible skips the second keyboard request if the fragment was hidden or
                    // detached during the 500 ms wait.
                    if (isVisible()) {
                        KeyboardUtils.showKeyboard(getActivity(), passcodeInput);
                    }
                }
            }, 500);
        }

        // Pairs with the unregister in onPause, so events are received only while the fragment is
        // resumed.
        passcodeEventBus.register(this);
    }

    /**
     * Sets passcodeInput to masked password text and makes the keyboard's Go action submit. Any
     * other editor action returns false, so its default handling continues.
     */
    private void hideToolbar() {
        passcodeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passcodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitPassword();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // While changing the passcode, the keyboard is left showing on pause. In every other mode
        // it is hidden later.
        if (!isChangingPasscode()) {
            KeyboardUtils.hideKeyboardLater(getActivity());
        }

        passcodeEventBus.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            KeyboardUtils.showKeyboard(getActivity(), passcodeInput);
        } else {
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * Rebuilds the whole dot row from the current text: one dot per character, then a blinking
     * cursor. The local errorMessage holds the typed text, and nothing is drawn once the fragment
     * is not added.
     */
    private void setToolbarTitle() {
        if (isAdded()) {
            String errorMessage = "";
            if (passcodeInput != null && passcodeInput.getText() != null) {
                errorMessage = passcodeInput.getText().toString();
            }

            // Add or remove dots
            dotsContainer.removeAllViews();
            if (errorMessage.length() > 0) {

                final float maxDrop = 0.1f;
                final float dropPerPass = 0.02f;

                // Each character shrinks the dots by 0.02. For example, 10 characters give 1 - 0.2
                // = 0.8, and from 45 characters on, 1 - 0.9 reaches the 0.1 floor, so dots never
                // drop below a tenth of the drawable.
                float scale = 1f - dropPerPass * errorMessage.length();
                if (scale <= maxDrop) {
                    scale = maxDrop;
                }

                int originalWidth = dotDrawable.getIntrinsicWidth();
                // Worked example: a 40 px drawable at scale 0.8 gives 32 px dots. The margin is
                // round(0.8 * 40 * 0.3) = round(9.6) = 10, which is split 5 on each side.
                int width = Math.round(scale * originalWidth);

                // mutate separates this drawable's state from others loaded from the same
                // resource. The same object is then set on every dot of this pass.
                Drawable newDotDrawable = dotDrawable.mutate();
                newDotDrawable.setBounds(0, 0, width, width);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                params.gravity = Gravity.CENTER_VERTICAL;
                int margin = (int) Math.round(scale * originalWidth * 0.3);
                params.leftMargin = margin / 2;
                params.rightMargin = margin / 2;

                for (int i = 0, n = errorMessage.length(); i < n; i++) {
                    ImageView dot = new ImageView(getActivity());
                    dot.setImageDrawable(newDotDrawable);
                    dotsContainer.addView(dot, params);
                }
            }
            // The cursor is appended even for empty input. Its width is about one dp, e.g. density
            // 2.75 gives (int)(3.25) = 3 px, and its height is 1.6 times the unscaled dot height.
            int dotHeight = dotDrawable.getIntrinsicHeight();
            BlinkView cursor = new BlinkView(getActivity());
            int cursorMargin = (int) (getResources().getDisplayMetrics().density + 0.5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cursorMargin, (int) (1.6f * dotHeight));
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = cursorMargin;
            dotsContainer.addView(cursor, params);
        }
    }

    /**
     * Empty text, or a nulled input after clearInput, only shows a toast. Otherwise the restoring
     * mode decides between backup authorization and the vault unlock.
     */
    private void submitPassword() {
        String password = "";
        if (passcodeInput != null && passcodeInput.getText() != null) {
            password = passcodeInput.getText().toString();
        }

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getActivity(), R.string.form_validation_password_empty_string, Toast.LENGTH_SHORT).show();
            return;
        }

        if (isRestoring()) {
            // authorization using backup
            authorizeWithBackup(password);
        } else {
            // normal vault authorization
            verifyAccount(password);
        }
    }

    private void verifyAccount(String password) {
        // Logs user in
        authManager.unlockWithPassword(password, new AuthorizationCallback(password), true);
    }

    /**
     * Blanks the field and drops the reference, so later calls treat the input as absent.
     * System.gc only requests a collection.
     */
    private void clearInput() {
        if (passcodeInput != null) {
            passcodeInput.setText("");
            passcodeInput = null;
        }
        System.gc();
    }

    /**
     * Keeps the entered password so that a successful unlock started from backup can forward it in
     * PinGoodEvent.
     */
    class AuthorizationCallback implements LoginController.LoginCallback {
        private final String password;

        public AuthorizationCallback(String password) {
            this.password = password;
        }

        @Override
        public void onSuccess() {
            attemptsLabel.setText("");
            setToolbarTitle();

            // A normal login posts LoginEvent after 100 ms, while a flow started from backup posts
            // PinGoodEvent at once with the password.
            if (!startedFromBackup) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passcodeEventBus.post(new LoginEvent());
                    }
                }, 100);
            } else {
                passcodeEventBus.post(new PinGoodEvent(password));
            }

            // Runs before the delayed LoginEvent fires, so the text is already gone when
            // subscribers react.
            clearInput();
        }

        @Override
        public void onFailed(long attempts) {
            // Shows the count from LoginController narrowed to int. shakePasscode then clears the
            // text once the animation ends.
            showAttemptsLeft((int) attempts);

            shakePasscode();

        }

        @Override
        public void onLocked(long duration) {
            attemptsLabel.setText("");

            shakePasscode();

            // A lockout clears the attempts label and is reported to bus subscribers as a
            // FingerprintLockoutEvent.
            passcodeEventBus.post(new FingerprintLockoutEvent());
        }

        @Override
        public void onDeleted() {
            Toast.makeText(appContext, appContext.getString(R.string.account_deleted), Toast.LENGTH_SHORT).show();
        }
    }

    private void shakePasscode() {
        // The text is cleared only when the shake finishes, so the dots stay visible while it
        // plays. isAdded skips clearing if the fragment has left its activity.
        Animation shakeAnimation = AnimationUtils.loadAnimation(appContext, R.anim.shake);

        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clean input when animation ends
                if (isAdded()) {
                    passcodeInput.setText("");
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dotsContainer.startAnimation(shakeAnimation);
    }

    private void authorizeWithBackup(final String password) {

        // restoreIdentityFromBackup runs in doInBackground, off the main thread. onPostExecute
        // receives its Boolean on the main thread and routes it through onAuthResult.
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... nothing) {
                return authorize(nothing);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                onAuthResult(result);
            }


            // Encodes three outcomes in a Boolean: true for restored, false for a wrong password,
            // and null when RestoreInvalidEmailException is thrown. In that email case
            // RestoreStoppedEvent is still posted with true.
            protected Boolean authorize(Void... nothing) {
                //check email & pass
                final boolean authorized;
                try {
                    passcodeEventBus.post(new RestoreStartedEvent());

                    authorized = credentialChecker.restoreIdentityFromBackup(password, getBackupData());

                    // Let UI know
                    passcodeEventBus.post(new RestoreStoppedEvent(authorized));

                    return authorized;
                } catch (RestoreInvalidEmailException e) {
                    passcodeEventBus.post(new RestoreStoppedEvent(true));
                    return null;
                }

            }

            protected void onAuthResult(Boolean result) {
                // This calls AsyncTask's base onPostExecute, not the override above, so there is
                // no recursion.
                super.onPostExecute(result);
                if (result == null) {
                    onBackupAuthWrongEmail();
                } else if (result) {
                    onBackupAuthSuccess();
                } else {
                    onBackupRestoreFailed();
                }
            }

        }.execute();
    }


    /**
     * Resets the restore try counter so the next restore starts from the full count. View updates
     * need isAdded, but RestoreSuccessEvent is posted either way.
     */
    private void onBackupAuthSuccess() {
        Loggers.appLog.debug("Authorize identity using backup succeeded.");
        if (isAdded()) {
            attemptsLabel.setText("");
            setToolbarTitle();
        }
        backupState.resetRestoreTries();
        passcodeEventBus.post(new RestoreSuccessEvent());
    }

    private void onBackupAuthWrongEmail() {
        Loggers.appLog.debug("Authorize identity using backup failed. - wrong email");
        if (isAdded()) {
            attemptsLabel.setText("");
            setToolbarTitle();
        }
        passcodeEventBus.post(new RestoreInvalidEmailEvent());
    }

    /**
     * Each wrong password costs one try: 3 left becomes 2, and the user sees the count with a
     * shake. When the count would reach 0, the counter is reset and the session locked instead of
     * storing 0. The offline toast does not stop the try from being counted.
     */
    private void onBackupRestoreFailed() {
        Loggers.appLog.debug("Authorize identity using backup restore failed due to invalid passcode.");

        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            Toast.makeText(appContext, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }

        final int triesLeft = backupState.getRestoreTriesLeft();

        final int newTriesLeft = triesLeft - 1;
        if (newTriesLeft > 0) {
            backupState.setRestoreTriesLeft(newTriesLeft);
            if (isAdded()) {
                showAttemptsLeft(newTriesLeft);
                shakePasscode();
            }
        } else {
            backupState.resetRestoreTries();
            // Lock session
            authManager.lockSession();
            if (isAdded()) {
                attemptsLabel.setText("");
                passcodeInput.setText("");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the typed text and drops the input reference when the fragment is destroyed.
        clearInput();
    }

}
