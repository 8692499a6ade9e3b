/*
 * A four-digit PIN unlock screen where PinViewHelper owns digit entry and dots. Once a PIN reaches
 * four characters, verifyPin locks input, shows a spinner and starts the unlock in a
 * BackgroundAction. PinAuthorizationCallback sends each outcome through the fragment's Handler,
 * where the helper is re-enabled and cleared and LoginEvent, PinGoodEvent or
 * FingerprintLockoutEvent is posted on the MainThreadBus. The bus is registered in onResume and
 * unregistered in onPause, and the helper is attached in onViewCreated and detached in
 * onDestroyView.
 */
package com.avast.android.passwordmanager.di;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.fragment.onboarding.PinViewHelper;

public class PinScreenFragment extends PasscodeFragment {

    public static Fragment newInstance() {

        PinScreenFragment fragment = new PinScreenFragment();
        return fragment;
    }

    LoginController authManager;

    TrackingDispatcher tracker;

    Context appContext;

    EventBusSubscriber keyboardHelper;

    MainThreadBus passcodeEventBus;

    AppSettings pinViewSettings;

    private Toolbar toolbarView;

    private LinearLayout dotsContainer;

    private TextView passcodeTextView;

    private View containerView;

    private View progressView;

    private View lockableBackground;

    private PinViewHelper pinHelper;

    /**
     * Created during construction, so it posts to the Looper of the thread that built the
     * fragment. Callbacks use it to run view changes on that thread.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        View view = inflater.inflate(R.layout.fragment_pin_screen, container, false);

        attemptsLabel = (TextView) view.findViewById(R.id.passcode_attempts);
        toolbarView = (Toolbar) view.findViewById(R.id.toolbar);
        dotsContainer = (LinearLayout) view.findViewById(R.id.container_dots);
        passcodeTextView = (TextView) view.findViewById(R.id.passcode_text);
        containerView = view.findViewById(R.id.container);
        progressView = view.findViewById(R.id.pin_progress);
        lockableBackground = view.findViewById(R.id.lockable_background);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Changing the passcode hides lockableBackground and uses light dots. Otherwise the
        // toolbar color and the helper's default dot drawable are used, and there is no separate
        // restoring look.
        if (isChangingPasscode()) {
            passcodeTextView.setText(R.string.passcode_screen_enter_current_passcode);
            passcodeTextView.setTextColor(getResources().getColor(R.color.text_color));
            lockableBackground.setVisibility(View.GONE);
            pinHelper = new PinViewHelper(appContext, passcodeEventBus, pinViewSettings, R.drawable.passcode_dot_full_light);
        } else {
            containerView.setBackgroundColor(ContextCompat.getColor(appContext, R.color.toolbar_background));
            passcodeTextView.setText(R.string.passcode_screen_enter_password);
            passcodeTextView.setTextColor(getResources().getColor(R.color.pin_screen_text_color));
            pinHelper = new PinViewHelper(appContext, passcodeEventBus, pinViewSettings);
        }
        pinHelper.attach(view);
        keyboardHelper.subscribe(pinHelper);
        pinHelper.setListener(new PinViewHelper.OnPinChangedListener() {
            @Override
            public void onPinChanged(String pin) {
                // Only an exact length of 4 triggers verification. Three digits wait, and a longer
                // PIN would not trigger again.
                if (pin.length() == 4) {
                    verifyPin(pin);
                }
            }
        });
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbarView;
    }

    @Override
    protected void setupMenu() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // The keyboard is hidden after 500 ms because digits come through PinViewHelper. clear
        // drops any partial PIN on every resume.
        KeyboardUtils.hideKeyboardDelayed(getActivity(), 500);
        passcodeEventBus.register(this);
        pinHelper.clear();
    }


    @Override
    public void onPause() {
        super.onPause();
        passcodeEventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pinHelper.detach();
    }

    private void verifyPin(final String pin) {
        // Input stays locked while verifying so no second PIN can start another unlock. The
        // callbacks re-enable it through hideProgress.
        pinHelper.setInputEnabled(false);
        progressView.setVisibility(View.VISIBLE);

        new BackgroundAction() {

            @Override
            protected void onPostExecute(Void result) {
                onProgressDone(result);
            }

            @Override
            public void run() {
                authorizeWithAccount(pin, handler);
            }

            // Hides the spinner once run returns, which can be before the login
            // callback has posted its result.
            protected void onProgressDone(Void result) {
                // Hides the spinner once run returns, and does nothing if progressView was never
                // bound.
                if (progressView != null) {
                    progressView.setVisibility(View.INVISIBLE);
                }
            }

        }.execute();
    }

    private void authorizeWithAccount(final String pin, final Handler handler) {
        // Logs user in
        authManager.unlockWithPassword(pin, new PinAuthorizationCallback(handler, pin), true);
    }


    /**
     * Every outcome is posted to the Handler, so view and helper changes run on the Handler's
     * thread.
     */
    class PinAuthorizationCallback implements LoginController.LoginCallback {

        private final Handler handler;
        private final String password;

        public PinAuthorizationCallback(Handler handler, String password) {
            this.handler = handler;
            this.password = password;
        }

        @Override
        public void onSuccess() {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    attemptsLabel.setText("");
                }
            });

            // After 100 ms, posts LoginEvent for a normal unlock, or PinGoodEvent with the PIN
            // when started from backup, then re-enables and clears entry.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!startedFromBackup) {
                        passcodeEventBus.post(new LoginEvent());
                    } else {
                        passcodeEventBus.post(new PinGoodEvent(password));
                    }
                    hideProgress();
                }
            }, 100);

        }

        @Override
        public void onFailed(final long attempts) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                    showAttemptsLeft((int) attempts);
                    hideToolbar();
                }
            });
        }

        /**
         * Re-enables and empties the PIN entry. progressView itself is hidden by verifyPin's
         * onProgressDone.
         */
        private void hideProgress() {
            pinHelper.setInputEnabled(true);
            pinHelper.clear();
        }

        @Override
        public void onLocked(final long duration) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    hideProgress();
                    passcodeEventBus.post(new FingerprintLockoutEvent());
                }
            });
        }

        @Override
        public void onDeleted() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                    if (isAdded()) {
                        Toast.makeText(getActivity().getApplicationContext(), PinScreenFragment.this.getString(R.string.account_deleted), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    /**
     * Plays the shake animation on the dot row after a wrong PIN. The dots are cleared separately
     * by hideProgress.
     */
    private void hideToolbar() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(appContext, R.anim.shake);
        dotsContainer.startAnimation(shakeAnimation);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listener means no later PIN change can reach verifyPin after destruction.
        pinHelper.setListener(null);
        pinHelper.clear();
        System.gc();
    }

}
