/*
 * Shows how much passcode lockout time remains, refreshed every second. A java.util.Timer fires
 * every 1000 ms on its own thread, switches to the UI thread, and shows the vaultSettings unlock
 * timestamp minus the current time, formatted by NoteTimestampFormatter. startCountdown cancels
 * any previous timer before scheduling, so a second call replaces the first. The countdown is
 * stopped in onPause and restarted in onResume. A forgot-password link that opens
 * DeleteVaultActivity is shown only when the self identity is not approved.
 */
package com.avast.android.passwordmanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.DeleteVaultActivity;
import com.avast.android.passwordmanager.di.AppSettings;
import com.avast.android.passwordmanager.di.LockScreenFragment;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.NoteTimestampFormatter;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

import java.util.Timer;
import java.util.TimerTask;

public class PasscodeScreenLockedFragment extends LockScreenFragment {

    public Context context;
    public AppSettings vaultSettings;
    public TrackingDispatcher tracker;
    public SyncFacade passwordVault;

    @BindView(R.id.message)
    TextView mMessageTextView;
    @BindView(R.id.forgot_password)
    TextView mForgotPasswordTextView;

    private Timer lockTimer;

    public static PasscodeScreenLockedFragment newInstance() {
        PasscodeScreenLockedFragment fragment = new PasscodeScreenLockedFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the "220-locked" screen to the tracker each time the fragment starts.
        tracker.trackScreen("220-locked");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pin_screen_locked, container, false);

        unbinder = ButterKnife.bind(this, v);

        // The countdown starts when the view is built. onPause stops it and onResume starts it again.
        startCountdown();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the identity is not approved, the link is shown and opens DeleteVaultActivity.
        // Otherwise it is made INVISIBLE, which keeps its space in the layout.
        if (!passwordVault.isSelfIdentityApproved()) {
            mForgotPasswordTextView.setVisibility(View.VISIBLE);
            mForgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeleteVaultActivity.start(getActivity());
                }
            });
        } else {
            mForgotPasswordTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null mMessageTextView means no view is bound, so no countdown starts. On the first
        // show, onCreateView has already started a timer, and this call cancels and replaces it.
        if (mMessageTextView != null) {
            startCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel stops future runs and purge removes cancelled tasks from the queue. A cancelled
        // Timer cannot schedule again, so startCountdown creates a new one.
        if (lockTimer != null) {
            lockTimer.cancel();
            lockTimer.purge();
            Loggers.appLog.debug("Timer stopped.");
        }
    }

    private void startCountdown() {
        if (lockTimer != null) {
            lockTimer.cancel();
            lockTimer.purge();
        }
        lockTimer = new Timer();
        lockTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public synchronized void run() {
                // These checks run on the timer thread. The UI runnable checks isAdded again
                // because the fragment may detach before it runs. Example: with the unlock
                // timestamp 30000 ms ahead, the text shows about 30000, then 29000 ms, and so on.
                if (mMessageTextView != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            long timeRemaining = vaultSettings.getUnlockPinTimestamp() - System.currentTimeMillis();
                            if (isAdded()) {
                                mMessageTextView.setText(NoteTimestampFormatter.formatLockoutTime(context, timeRemaining), TextView.BufferType.SPANNABLE);
                            }
                        }
                    });
                }
            }
        }, 0, 1000);
    }
}
