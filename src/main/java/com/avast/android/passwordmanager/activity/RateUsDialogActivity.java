/*
 * Shows a five-star rating dialog and records how it was left. One to four stars reveal a
 * note-and-email form, and five stars offer a store link instead. Star taps set rating and switch
 * which controls are visible. Each button listener reports its own analytics event, sets
 * exitTracked and finishes. onPause (when finishing) and onStop (when deferring but not finishing)
 * both call recordDialogExit. Depending on the five state flags, that method marks the dialog
 * shown, reports a cancel, or sends the rating alone. Confirm hands rating, note and email to
 * SendFeedbackTask, which calls feedbackService on a pool thread.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.BurgerTracker;
import com.avast.android.passwordmanager.di.FeedbackEvents;
import com.avast.android.passwordmanager.di.LogoutEvent;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.DialogWidthUtils;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.MarketIntentHelper;
import com.avast.android.passwordmanager.di.LockHelper;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class RateUsDialogActivity extends LockableActivity {

    /**
     * Seven days in milliseconds: 7 × 86,400,000 = 604,800,000.
     */
    public static final long SHOW_INTERVAL = TimeUnit.DAYS.toMillis(7);

    /**
     * One day, 86,400,000 ms. "Later" stores the current time plus this value as the dialog delay.
     */
    private static final long LATER_DELAY = TimeUnit.DAYS.toMillis(1);

    @BindView(R.id.rate_dialog_title)
    TextView mTitle;

    @BindView(R.id.rate_dialog_subtitle)
    TextView mSubtitle;

    @BindView(R.id.rate_dialog_star1)
    ImageView mStar1;

    @BindView(R.id.rate_dialog_star2)
    ImageView mStar2;

    @BindView(R.id.rate_dialog_star3)
    ImageView mStar3;

    @BindView(R.id.rate_dialog_star4)
    ImageView mStar4;

    @BindView(R.id.rate_dialog_star5)
    ImageView mStar5;

    @BindView(R.id.rate_dialog_form)
    View mForm;

    @BindView(R.id.rate_dialog_improvement)
    EditText mImprovement;

    @BindView(R.id.rate_dialog_email_error)
    TextView mEmailError;

    @BindView(R.id.rate_dialog_email)
    EditText mEmail;

    @BindView(R.id.rate_dialog_later_button)
    TextView mLaterButton;

    @BindView(R.id.rate_dialog_dismiss_button)
    TextView mDismissButton;

    @BindView(R.id.rate_dialog_confirm_button)
    TextView mConfirmButton;

    @BindView(R.id.rate_dialog_goto_store)
    TextView mGoToStoreButton;

    @BindView(R.id.rate_dialog_thank_you)
    TextView mThankYouDescription;

    @Inject
    public AppSettings2 rateUsSettings;

    @Inject
    public MarketIntentHelper storeLauncher;

    @Inject
    public BurgerTracker feedbackService;

    @Inject
    public LockHelper emailHasher;

    /**
     * Registered only between onResume and onPause, so onLogoutEvent is delivered only while the
     * dialog is in the foreground.
     */
    @Inject
    public MainThreadBus activityTracker;

    /**
     * Zero until a star is tapped, then 1 to 5. recordDialogExit sends nothing while it is still
     * zero.
     */
    private int rating;

    /**
     * Read from the "manual_start" extra in onCreate. A manual start hides Later, never sets
     * deferOnExit, and never reports a cancel.
     */
    private boolean manualStart;

    private boolean feedbackSent;

    /**
     * Starts true, so an automatic start marks the dialog as shown when it is left. Later, logout
     * and a manual start clear it.
     */
    private boolean deferOnExit = true;

    /**
     * Set by every listener that reported its own event, so recordDialogExit does not add a cancel
     * event on top.
     */
    private boolean exitTracked;

    private final View.OnClickListener laterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing deferOnExit makes recordDialogExit skip markRateUsDialogShown, so the one-day
            // delay set here is the only record this exit leaves.
            rateUsSettings.setRateUsDialogDelay(System.currentTimeMillis() + LATER_DELAY);
            deferOnExit = false;

            analytics.trackEvent(FeedbackEvents.selectedLater());
            exitTracked = true;
            finish();
        }
    };

    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel is reported only for automatic starts, matching recordDialogExit.
            if (!manualStart) {
                analytics.trackEvent(FeedbackEvents.selectedCancel());
                exitTracked = true;
            }

            finish();
        }
    };

    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String email = mEmail.getText().toString().trim();

            // An empty address is allowed, and the feedback goes out without one. Only non-empty
            // invalid text blocks sending. For example, "" sends, while "a@b" shows the error.
            if (!TextUtils.isEmpty(email) && !isValidEmail(email)) {
                // error
                mEmailError.setVisibility(View.VISIBLE);
                // Hides the error as soon as the typed text becomes empty or a valid address. The
                // text tested here is trimmed, like the check on confirm.
                mEmail.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // noop
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String rawString = s.toString().trim();

                        if (TextUtils.isEmpty(rawString) || isValidEmail(rawString)) {
                            mEmailError.setVisibility(View.INVISIBLE);
                        } else {
                            mEmailError.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // noop
                    }
                });
            } else {
                //button pressed
                SendFeedbackTask mFeedbackTask = new SendFeedbackTask();
                // The rating travels as a string, such as "3", and sendFeedback parses it back.
                // The task is started just before finish(), so it runs on after the activity has
                // gone.
                mFeedbackTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new String[]{String.valueOf(rating), mImprovement.getText().toString(), email});

                // feedbackSent stops recordDialogExit from sending a second, rating-only report.
                // deferOnExit, if still set, makes the exit mark the dialog as shown.
                feedbackSent = true;

                analytics.trackEvent(FeedbackEvents.selectedSend());
                exitTracked = true;
                finish();
            }
        }
    };

    private final View.OnClickListener starClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateStars(v);
        }
    };

    private final View.OnClickListener storeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            analytics.trackEvent(FeedbackEvents.selectedGoToStore());
            exitTracked = true;

            // Opens the store page for this app's own package name; the analytics event is
            // reported first.
            storeLauncher.openMarketPage(getPackageName(), null);
            finish();
        }
    };

    private final TextWatcher improvementWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // nothing to do for now
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // nothing to do for now
        }

        // Confirm is enabled only while the note has at least one character; spaces count, since
        // nothing is trimmed here. A sent feedback therefore always carries a note.
        @Override
        public void afterTextChanged(Editable s) {
            boolean enabled = s.length() > 0;
            mConfirmButton.setEnabled(enabled);
        }
    };

    /**
     * Star n gets the selected drawable on stars 1 to n and the plain drawable on the rest. Stars
     * 1 to 4 show the form and confirm, and hide dismiss, store and thank-you. Star 5 inverts
     * that. Every branch hides dismiss, so it is reachable only before the first star tap. A view
     * that is none of the five stars changes nothing, including rating.
     */
    private void updateStars(View v) {
        if (v == mStar1) {
            mStar1.setImageResource(R.drawable.ic_rating_star_selected);
            mStar2.setImageResource(R.drawable.ic_rating_star);
            mStar3.setImageResource(R.drawable.ic_rating_star);
            mStar4.setImageResource(R.drawable.ic_rating_star);
            mStar5.setImageResource(R.drawable.ic_rating_star);

            mForm.setVisibility(View.VISIBLE);
            mDismissButton.setVisibility(View.GONE);
            mConfirmButton.setVisibility(View.VISIBLE);
            mGoToStoreButton.setEnabled(false);
            mGoToStoreButton.setVisibility(View.GONE);

            mThankYouDescription.setVisibility(View.GONE);

            rating = 1;
        } else if (v == mStar2) {
            mStar1.setImageResource(R.drawable.ic_rating_star_selected);
            mStar2.setImageResource(R.drawable.ic_rating_star_selected);
            mStar3.setImageResource(R.drawable.ic_rating_star);
            mStar4.setImageResource(R.drawable.ic_rating_star);
            mStar5.setImageResource(R.drawable.ic_rating_star);

            mForm.setVisibility(View.VISIBLE);
            mDismissButton.setVisibility(View.GONE);
            mConfirmButton.setVisibility(View.VISIBLE);
            mGoToStoreButton.setVisibility(View.GONE);

            mThankYouDescription.setVisibility(View.GONE);

            rating = 2;
        } else if (v == mStar3) {
            mStar1.setImageResource(R.drawable.ic_rating_star_selected);
            mStar2.setImageResource(R.drawable.ic_rating_star_selected);
            mStar3.setImageResource(R.drawable.ic_rating_star_selected);
            mStar4.setImageResource(R.drawable.ic_rating_star);
            mStar5.setImageResource(R.drawable.ic_rating_star);

            mForm.setVisibility(View.VISIBLE);
            mDismissButton.setVisibility(View.GONE);
            mConfirmButton.setVisibility(View.VISIBLE);
            mGoToStoreButton.setVisibility(View.GONE);

            mThankYouDescription.setVisibility(View.GONE);

            rating = 3;
        } else if (v == mStar4) {
            mStar1.setImageResource(R.drawable.ic_rating_star_selected);
            mStar2.setImageResource(R.drawable.ic_rating_star_selected);
            mStar3.setImageResource(R.drawable.ic_rating_star_selected);
            mStar4.setImageResource(R.drawable.ic_rating_star_selected);
            mStar5.setImageResource(R.drawable.ic_rating_star);

            mForm.setVisibility(View.VISIBLE);
            mDismissButton.setVisibility(View.GONE);
            mConfirmButton.setVisibility(View.VISIBLE);
            mGoToStoreButton.setVisibility(View.GONE);

            mThankYouDescription.setVisibility(View.GONE);

            rating = 4;
        } else if (v == mStar5) {
            mStar1.setImageResource(R.drawable.ic_rating_star_selected);
            mStar2.setImageResource(R.drawable.ic_rating_star_selected);
            mStar3.setImageResource(R.drawable.ic_rating_star_selected);
            mStar4.setImageResource(R.drawable.ic_rating_star_selected);
            mStar5.setImageResource(R.drawable.ic_rating_star_selected);

            // Five stars skip the form entirely, so confirm is hidden and the rating is reported
            // only through recordDialogExit.
            mForm.setVisibility(View.GONE);
            mDismissButton.setVisibility(View.GONE);
            mConfirmButton.setVisibility(View.GONE);
            mGoToStoreButton.setVisibility(View.VISIBLE);

            mGoToStoreButton.setEnabled(true);
            mThankYouDescription.setVisibility(View.VISIBLE);

            rating = 5;
        }
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        // A logout while the dialog is in the foreground clears deferOnExit, so the exit that
        // follows no longer marks the dialog shown.
        deferOnExit = false;
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
     * Activity, such as a service or the application context.
     */
    public static void start(Context context, boolean manual) {
        Intent intent = new Intent(context, RateUsDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("manual_start", manual);
        context.startActivity(intent);
    }

    @Override
    protected boolean isLockRequired() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature is requested before setContentView, as Android requires.
        // ButterKnife.bind must follow setContentView because every binding looks up a view in the
        // inflated layout.
        requestWindowFeatureCompat(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_rate);
        ButterKnife.bind(this);

        // Width comes from DialogWidthUtils, and height wraps the content.
        getWindow().setLayout(DialogWidthUtils.getDialogWidth(this), WindowManager.LayoutParams.WRAP_CONTENT);

        // Injection runs before any listener is attached, so the listeners never see null injected
        // fields.
        PasswordManagerApplication.getAppComponent().inject(this);

        analytics.trackScreen("feedback-dialog");

        // Defaults to false, so an intent without the extra is treated as an automatic start.
        manualStart = getIntent().getBooleanExtra("manual_start", false);
        if (manualStart) {
            deferOnExit = false;
        }

        mStar1.setOnClickListener(starClickListener);
        mStar2.setOnClickListener(starClickListener);
        mStar3.setOnClickListener(starClickListener);
        mStar4.setOnClickListener(starClickListener);
        mStar5.setOnClickListener(starClickListener);

        mLaterButton.setOnClickListener(laterClickListener);
        mLaterButton.setVisibility(manualStart ? View.GONE : View.VISIBLE);
        mDismissButton.setOnClickListener(dismissClickListener);

        mConfirmButton.setOnClickListener(confirmClickListener);
        mGoToStoreButton.setOnClickListener(storeClickListener);
        mImprovement.addTextChangedListener(improvementWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityTracker.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityTracker.unregister(this);

        // isFinishing is true after finish() or a back press, so the exit is recorded once, in the
        // pause that ends the activity.
        if (isFinishing()) {
            recordDialogExit();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Covers an automatic start that is sent to the background without finishing, for example
        // with the home key. The exit is recorded even though the activity stays alive.
        if (deferOnExit && !isFinishing()) {
            recordDialogExit();
        }
    }

    // Records that the dialog was shown and reports how it was left.
    private void recordDialogExit() {
        // deferOnExit is cleared by "later", logout and manual start.
        if (deferOnExit) {
            rateUsSettings.markRateUsDialogShown();
        }

        // Only automatic starts with no button event report cancel here, for example after a back
        // press. Later, send, store and an automatic dismiss have already reported their own
        // events.
        if (!manualStart && !exitTracked) {
            analytics.trackEvent(FeedbackEvents.selectedCancel());
        }

        // Example: five stars followed by the store button leaves feedbackSent false and rating 5,
        // so the rating is sent alone with empty strings. The confirm path sets feedbackSent and
        // skips this.
        if (!feedbackSent && rating > 0) {
            // we send rating in this case, without feedback message/email
            feedbackService.trackVaultItemSaved(rating, "", "", "");
        }
    }

    private boolean isValidEmail(String emailAddress) {
        String emailPattern = "^[^@\\n]+@[^@\\.\\n\\s]+(\\.[^@\\.\\n\\s]+)+$";
        Pattern p = Pattern.compile(emailPattern);
        Matcher m = p.matcher(emailAddress);

        // The ^ and $ anchors make find test the whole string, not a substring.
        return m.find();
    }

    /**
     * Runs the feedback call off the main thread. The Boolean result reaches handleResult, which
     * does nothing with it.
     */
    class SendFeedbackTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            return this.sendFeedback(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            this.handleResult(result);
        }

        /**
         * Expects params in the order rating, note, email, as the confirm listener builds them.
         * The note is passed both as-is and through emailHasher.translate.
         */
        protected Boolean sendFeedback(String... params) {
            String rating = params[0];
            String improvement = params[1];
            String email = params[2];
            feedbackService.trackVaultItemSaved(Integer.parseInt(rating), improvement,
                    emailHasher.translate(improvement), email);
            // Returns true in every case; no failure path is reported.
            return true;
        }

        protected void handleResult(Boolean result) {
            // we are done
        }
    }
}
