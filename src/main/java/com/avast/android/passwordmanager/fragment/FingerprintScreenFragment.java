/*
 * Runs either fingerprint enrollment (setup mode) or a fingerprint unlock. When the fragment
 * resumes without a ready cipher, a CipherTask builds one off the main thread: encrypt mode for
 * setup, decrypt mode otherwise. The task wraps the cipher in a CryptoObject and passes it to the
 * FingerprintAuthHandler, which reports back through onAuthenticated and onAuthError. In setup, a
 * successful scan stores whether fingerprint unlock is enabled and finishes the activity.
 * Otherwise the decrypted passcode goes to LoginController, and FingerprintCallback posts its
 * results to the fragment's Handler. Errors turn the ring red for 1500 ms, after which
 * resetDescriptionRunnable restores the instructions.
 */
package com.avast.android.passwordmanager.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppSettings;
import com.avast.android.passwordmanager.di.BackgroundAction;
import com.avast.android.passwordmanager.di.FingerprintAuthHandler;
import com.avast.android.passwordmanager.di.FingerprintAuthHandlerFactory;
import com.avast.android.passwordmanager.di.FingerprintCipherProvider;
import com.avast.android.passwordmanager.di.FingerprintLockoutEvent;
import com.avast.android.passwordmanager.di.GoToKeyboardEvent;
import com.avast.android.passwordmanager.di.KeyboardUtils;
import com.avast.android.passwordmanager.di.LogTags;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.LoginEvent;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.PasscodeFragment;
import com.avast.android.passwordmanager.di.ScreenStateEvent;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.fingerprint.view.FingerprintStatusView;

import javax.crypto.Cipher;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintScreenFragment extends PasscodeFragment implements FingerprintAuthHandler.AuthCallback {

    /**
     * Read from the "argument_is_setup" argument in onCreate. It selects encrypt or decrypt mode,
     * the instruction text, the menu, and whether the keyboard option is shown.
     */
    protected boolean isSetup;

    /**
     * onCreate uses eventBus and controllerFactory directly after the inject call, so that call
     * has to fill these fields.
     */
    public Context context;
    public MainThreadBus eventBus;
    public FingerprintAuthHandlerFactory controllerFactory;
    public FingerprintCipherProvider cryptoHelper;
    public TrackingDispatcher tracker;
    public AppSettings vaultSettings;
    public AppSettings appSettings;
    public LoginController loginController;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fingerprint_status_icon)
    FingerprintStatusView mStatusIcon;
    @BindView(R.id.fingerprint_icon)
    ImageView mIcon;
    @BindView(R.id.fingerprint_icon_container)
    RelativeLayout mIconContainer;
    @BindView(R.id.fingerprint_description)
    TextView mDescriptionTextView;
    @BindView(R.id.lockable_background)
    View mLockableBackground;
    @BindView(R.id.fingerprint_content)
    View mHidableContent;
    @BindView(R.id.fingerprint_go_to_keyboard)
    TextView mGotoKeyboard;
    @BindView(R.id.fingerprint_or)
    TextView mOrText;

    /**
     * Kept so that onResume can tell whether an earlier cipher build is still running.
     */
    private CipherTask cipherTask;
    /**
     * Created in onCreate and cancelled in onPause. authenticate is called on it from onResume,
     * from onCipherReady and after each failed login.
     */
    FingerprintAuthHandler controller;
    FingerprintManager.CryptoObject cryptoObject;
    /**
     * True once CipherTask has produced a cipher. A screen-off event clears it, and onResume then
     * builds a new cipher instead of authenticating with the held crypto object.
     */
    private boolean cryptoReady;
    /**
     * Bound to the looper of the thread that constructs the fragment. FingerprintCallback posts
     * its UI work here.
     */
    private final Handler handler = new Handler();

    /**
     * Restores the idle look after an error: the mode's instruction text, an orange ring and a
     * hidden status icon. It runs 1500 ms after being posted, so it checks isAdded first because
     * the fragment may be detached by then.
     */
    private Runnable resetDescriptionRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            mDescriptionTextView.setText(getResources().getString(isSetup ? R.string.fingerprint_screen_instructions_setup : R.string.fingerprint_screen_instructions));
            setIconColor(R.color.fingerprint_icon_status_orange);
            mStatusIcon.hide();
        }
    };

    public static Fragment newInstance() {
        return newInstance(false);
    }

    /**
     * Pass true for enrollment and false for unlock; the value travels in the arguments bundle so
     * it survives fragment re-creation.
     */
    public static Fragment newInstance(boolean isSetup) {
        Fragment fragment = new FingerprintScreenFragment();
        Bundle args = new Bundle();
        args.putBoolean("argument_is_setup", isSetup);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only marks the cipher stale. The next onResume then builds a new cipher instead of
     * authenticating with the held crypto object.
     */
    @Subscribe
    public void onScreenOff(ScreenStateEvent event) {
        if (event.isScreenOff()) {
            LogTags.fingerprintLog.debug("Screen locked event finger");
            cryptoReady = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);

        if (getArguments() != null) {
            isSetup = getArguments().getBoolean("argument_is_setup", false);
        }

        // Registered here and unregistered in onDestroy, so bus events still arrive while the
        // fragment is paused.
        eventBus.register(this);
        // onResume and onPause call the controller unconditionally, so it must exist before they
        // run.
        controller = controllerFactory.create(this);
    }

    private void clearState() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fingerprint_screen, container, false);
        unbinder = ButterKnife.bind(this, v);

        mDescriptionTextView.setText(getResources().getString(isSetup ? R.string.fingerprint_screen_instructions_setup : R.string.fingerprint_screen_instructions));
        // Setup mode hides the "or" text and the keyboard link. Unlock mode makes a tap on the
        // link post GoToKeyboardEvent.
        if (isSetup) {
            mOrText.setVisibility(View.GONE);
            mGotoKeyboard.setVisibility(View.GONE);
        } else {
            mGotoKeyboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventBus.post(new GoToKeyboardEvent());
                }
            });
        }
        return v;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void setupMenu() {
        // In setup mode, menu group 0 is removed from the toolbar.
        if (isSetup) {
            getToolbar().getMenu().removeGroup(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(getActivity());

        // Example: on the first resume cryptoReady is false, so a cipher is built. If the screen
        // turns off while the fragment is shown, the flag drops and the next resume rebuilds. Any
        // other resume reuses the held crypto object.
        if (!cryptoReady) {
            clearState();

            // A new CipherTask starts only when none is running, so two cipher builds never overlap.
            if (cipherTask == null || cipherTask.getStatus() == AsyncTask.Status.FINISHED) {
                cipherTask = new CipherTask();
                cipherTask.execute();
            }
        } else {
            controller.authenticate(getCryptoObject());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops fingerprint listening and removes any pending reset, so the reset never runs
        // against a paused screen.
        controller.cancel();
        mDescriptionTextView.removeCallbacks(resetDescriptionRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    private void setCryptoObject(FingerprintManager.CryptoObject object) {
        cryptoObject = object;
    }

    public FingerprintManager.CryptoObject getCryptoObject() {
        return cryptoObject;
    }

    class CipherTask extends AsyncTask<Void, Void, Cipher> {

        private CipherTask() {
        }

        @Override
        protected Cipher doInBackground(Void... params) {
            return createCipher(params);
        }

        @Override
        protected void onPostExecute(Cipher cipher) {
            onCipherReady(cipher);
        }

        /**
         * Setup builds an encrypt-mode cipher; unlock builds a decrypt-mode cipher. The crypto
         * object is cleared first, so it stays null if building fails.
         */
        protected Cipher createCipher(Void... params) {
            setCryptoObject(null);

            // for create
            return isSetup ? cryptoHelper.createCipher(Cipher.ENCRYPT_MODE) : cryptoHelper.createCipher(Cipher.DECRYPT_MODE);
        }

        /**
         * Runs on the main thread. A non-null cipher is wrapped, marked ready and authentication
         * starts. A null cipher turns fingerprint off in vaultSettings and posts
         * GoToKeyboardEvent.
         */
        protected void onCipherReady(Cipher cipher) {
            if (cipher != null) {
                setCryptoObject(new FingerprintManager.CryptoObject(cipher));
                cryptoReady = true;
                controller.authenticate(getCryptoObject());
            } else {
                vaultSettings.setFingerprintEnabled(false);
                eventBus.post(new GoToKeyboardEvent());
            }
        }
    }

    /**
     * Receives LoginController results. onSuccess posts LoginEvent directly; the other callbacks
     * go through handler. After a failed attempt, the error is shown and authentication restarts
     * with the same crypto object.
     */
    class FingerprintCallback implements LoginController.LoginCallback {
        private final Handler handler;

        public FingerprintCallback(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onSuccess() {
            eventBus.post(new LoginEvent());
        }

        @Override
        public void onFailed(long attempts) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showError(getString(R.string.fingerprint_not_recognized));
                    clearState();
                    controller.authenticate(getCryptoObject());
                }
            });
        }

        @Override
        public void onLocked(long attempts) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    eventBus.post(new FingerprintLockoutEvent());
                }
            });
        }

        @Override
        public void onDeleted() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.account_deleted), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Wraps the unlock call in a BackgroundAction and executes it. Results arrive through a
     * FingerprintCallback tied to handler.
     */
    private void startAuthentication(final String passcode) {
        new BackgroundAction() {

            @Override
            public void run() {
                loginController.unlockWithFingerprint(passcode, new FingerprintCallback(handler), true);
            }
        }.execute();
    }

    /**
     * The keyboard link's listener is removed first, so a tap cannot leave the screen while login
     * proceeds. In setup, appSettings records whether isCipherValid accepts the cipher, and the
     * activity finishes. Otherwise the stored passcode is decrypted with the cipher and login
     * starts.
     */
    @Override
    public void onAuthenticated(FingerprintManager.CryptoObject cryptoObject) {
        mGotoKeyboard.setOnClickListener(null);
        setIconColor(R.color.fingerprint_icon_status_green);
        mDescriptionTextView.removeCallbacks(resetDescriptionRunnable);
        mStatusIcon.setStatus(FingerprintStatusView.FingerprintStatus.SUCCESS);
        mDescriptionTextView.setText(getResources().getString(R.string.fingerprint_success));
        if (isSetup) {
            if (cryptoHelper.isCipherValid(cryptoObject.getCipher())) {
                appSettings.setFingerprintEnabled(true);
            } else {
                appSettings.setFingerprintEnabled(false);
            }
            getActivity().finish();
        } else {
            startAuthentication(cryptoHelper.decryptPasscode(cryptoObject.getCipher()));
        }
    }

    /**
     * On lockout, setup finishes the activity and unlock posts GoToKeyboardEvent; both show a
     * sensor-locked toast. The red error display runs for every error, lockout included.
     */
    @Override
    public void onAuthError(boolean lockout, CharSequence text) {
        if (lockout) {
            if (isSetup) {
                getActivity().finish();
            } else {
                eventBus.post(new GoToKeyboardEvent());
            }
            Toast.makeText(context, getString(R.string.fingerprint_sensor_locked), Toast.LENGTH_SHORT).show();
        }
        showError(text);
    }

    /**
     * Removing the pending reset before posting keeps only one queued, so each new error gets a
     * full 1500 ms. Example: errors at 0 s and 1.0 s give a reset at 2.5 s, not at 1.5 s.
     */
    private void showError(CharSequence error) {
        setIconColor(R.color.fingerprint_icon_status_red);
        mStatusIcon.setStatus(FingerprintStatusView.FingerprintStatus.ERROR);
        mDescriptionTextView.setText(error);
        mDescriptionTextView.removeCallbacks(resetDescriptionRunnable);
        mDescriptionTextView.postDelayed(resetDescriptionRunnable, 1500);
    }

    /**
     * Builds a new oval background on each call. The fill is a fixed color, the stroke width comes
     * from a dimension, and the stroke color comes from the given color resource id.
     */
    private void setIconColor(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(mIcon.getResources().getColor(R.color.fingerprint_icon_background, null));
        circle.setStroke(mIcon.getResources().getDimensionPixelOffset(R.dimen.fingerprint_icon_stroke_width),
                mIcon.getResources().getColor(color, null));

        mIconContainer.setBackgroundDrawable(circle);
    }
}
