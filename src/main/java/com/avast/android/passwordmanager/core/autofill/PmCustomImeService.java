/*
 * Input method that fills the username and then the password field of a login form. On creation it
 * registers on the event bus and schedules a call that passes this window's token with null to
 * AutofillShield after 3 seconds. A Sentinel from the bus starts a single AutofillTask, which
 * focuses and fills the username and then the password through the current input connection,
 * retrying each step after fixed delays. isPasswordField, set in onStartInput, goes to every fill
 * call. On destroy the task's queued steps are dropped, the bus registration is undone and the
 * login fields are focused again.
 */
package com.avast.android.passwordmanager.core.autofill;

import android.inputmethodservice.InputMethodService;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.avast.android.passwordmanager.core.R;
import com.avast.android.passwordmanager.di.ComponentHolder;
import com.avast.android.passwordmanager.di.AutofillManager;
import com.avast.android.passwordmanager.di.AutofillShield;
import com.avast.android.passwordmanager.di.LogTags;
import com.avast.android.passwordmanager.di.Sentinel;
import com.avast.android.passwordmanager.di.MainThreadEventBus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class PmCustomImeService extends InputMethodService {

    /**
     * setIme gets this window's token with null from the 3-second task and again when password
     * filling ends.
     */
    @Inject
    public AutofillShield autofillShield;

    @Inject
    public MainThreadEventBus shareManager;

    @Inject
    public AutofillManager autofillManager;

    /**
     * Updated only for text-class inputs; other input classes keep the previous value.
     */
    private boolean isPasswordField;
    /**
     * Created at most once per service instance: later Sentinels are ignored while it is non-null,
     * and nothing resets it.
     */
    private AutofillTask fillTask;
    private Handler handler;
    private Runnable hideOverlayTask = new Runnable() {
        @Override
        public void run() {
            // remove this IME's window token from AutofillShield
            autofillShield.setIme(getWindow().getWindow().getAttributes().token, null);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentHolder.getComponent().inject(this);
        // The Handler is bound to the thread running onCreate, which is the main thread for a
        // service.
        handler = new Handler();
        // remove this ime from the shield after a delay
        handler.postDelayed(hideOverlayTask, 3000);

        shareManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the AsyncTask doesn't remove runnables it has already posted, so the task's
        // handler queue is also cleared.
        if (fillTask != null) {
            fillTask.cancel(true);
            fillTask.handler.removeCallbacksAndMessages(null);
        }
        shareManager.unregister(this);
        autofillManager.focusLoginFields();

        // Removes the 3-second task in case the IME is destroyed before it runs.
        handler.removeCallbacks(hideOverlayTask);
    }

    @Override
    public View onCreateInputView() {
        return getLayoutInflater().inflate(R.layout.core_custom_ime_layout, null);
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);

        // Example: a web password field (class text, variation web password) sets true, while a
        // plain email field sets false.
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_TEXT:
                int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
                isPasswordField = variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                break;
        }
        LogTags.autofillLog.debug("Autofill process onStartInput isPassword = " + isPasswordField);
    }

    @Subscribe
    public void autofillReady(Sentinel event) {
        if (fillTask == null) {
            fillTask = new AutofillTask();
            fillTask.execute();
        }
    }

    /**
     * doInBackground only starts the chain; every focus and fill step runs as a runnable on the
     * Handler made in onPreExecute, which is on the thread that called execute.
     */
    class AutofillTask extends AsyncTask<Void, Void, Void> {

        Handler handler;
        /**
         * Counts password cycles; it is incremented at the start of each cycle and compared
         * against 4 when the fill result is known.
         */
        private int attemptCount = 0;
        private int usernameAttemptCount = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            handler = new Handler();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Runs on the background thread, before any of the posted steps.
            autofillManager.focusLoginFields();
            // Only posts the first step and returns, so the task finishes while the chain keeps
            // running on the handler.
            focusUsernameAndFill();
            return null;
        }

        private void focusUsernameAndFill() {
            //try to focus username

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final boolean focusResult = autofillManager.performActionAt(2); //focus username

                    LogTags.autofillLog.debug("Autofill process Focusing username result = " + focusResult);

                    // Fill runs 100 ms after focus, 200 ms per cycle. A failed fill retries, at
                    // most 5 attempts as for the password, and a null input connection ends the
                    // chain.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final InputConnection inputConnection = getCurrentInputConnection();
                            if (inputConnection != null) {
                                final boolean setValueResult = autofillManager.setValueToFieldPreLollipop(false, inputConnection, isPasswordField);
                                LogTags.autofillLog.debug("Autofill process Filling username result = " + setValueResult);
                                // Trace: failures on tries one to four raise the count to 1–4 and
                                // retry; a fifth failure raises it to 5 and ends the chain without
                                // reaching the password step.
                                if (setValueResult) {
                                    //fill password now
                                    focusPasswordAndFill();
                                } else if (++usernameAttemptCount < 5) {
                                    focusUsernameAndFill();
                                }
                            }
                        }
                    }, 100);
                }
            }, 100);
        }

        private void focusPasswordAndFill() {
            // Incremented before posting, so the first cycle logs attempt 1.
            attemptCount++;
            // focus password, then fill it; repeat while filling fails, for a limited number of attempts
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final boolean focusResult = autofillManager.performActionAt(1); //focus password
                    LogTags.autofillLog.debug("Autofill process Focusing password result = " + focusResult + "attempt = " + attemptCount);
                }
            }, 100);

            // Both runnables are posted together, focus at 100 ms and fill at 200 ms, so each fill
            // runs 100 ms after its focus.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Unlike the username step, the input connection goes to the fill call without
                    // a null check.
                    final boolean setValueResult = autofillManager.setValueToFieldPreLollipop(true, getCurrentInputConnection(), isPasswordField);
                    LogTags.autofillLog.debug("Autofill process Filling password result = " + setValueResult + " attempt = " + attemptCount);

                    // With the increment at the start of each cycle, the fifth failed fill sees
                    // attemptCount 5 and stops, so there are at most five password tries; a
                    // success also stops the chain.
                    if (setValueResult || attemptCount > 4) {
                        // stop trying to insert password
                        autofillShield.setIme(getWindow().getWindow().getAttributes().token, null);
                    } else {
                        //do another cycle
                        focusPasswordAndFill();
                    }
                }
            }, 200);
        }
    }
}
