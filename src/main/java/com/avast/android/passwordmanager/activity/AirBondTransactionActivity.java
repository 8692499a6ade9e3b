/*
 * Screen where the user confirms or cancels one AirBond transaction, named by the id placed in the
 * extra by createIntent. The buttons only start AirBondTransactionService with that id. The
 * outcome arrives as local broadcasts, which transactionReceiver turns into a progress view, a
 * toast or finish. The receiver is registered in onStart and unregistered in onStop, so broadcasts
 * sent while the screen is stopped are not seen by it.
 */
package com.avast.android.passwordmanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.airbond.AirBondTransactionService;
import android.support.v4.content.LocalBroadcastManager;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.Loggers;

public class AirBondTransactionActivity extends LockableActivity {

    @BindView(R.id.airbond_transaction_container)
    ViewGroup mContainer;
    @BindView(R.id.airbond_transaction_progress)
    ProgressBar mTransactionProgress;
    /**
     * Maps each of the three filtered actions to one UI step. The SENT case reads EXTRA_APPROVED
     * with a default of false, so a SENT broadcast without that extra shows the failure message.
     * Any other action is only logged.
     */
    private final BroadcastReceiver transactionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String receivedAction = intent.getAction();
            if ("com.avast.android.passwordmanager.airbond.ACTION_TRANSACTION_SENDING".equals(receivedAction)) {
                showSendingProgress();
            } else if ("com.avast.android.passwordmanager.airbond.ACTION_TRANSACTION_SENT".equals(receivedAction)) {
                showTransactionResult(intent.getBooleanExtra("com.avast.android.passwordmanager.airbond.EXTRA_APPROVED",
                        false));
            } else if ("com.avast.android.passwordmanager.airbond.ACTION_TRANSACTION_FAILED".equals(receivedAction)) {
                showTransactionFailure();
            } else {
                Loggers.airbondLog.warn("unknown action " + receivedAction);
            }
        }
    };
    private String transactionId;

    /**
     * The extra key here must match the one onCreate reads, or the screen closes right away.
     */
    public static Intent createIntent(Context context, String transactionId) {
        return new Intent(context, AirBondTransactionActivity.class)
                .putExtra("airBondTransactionId", transactionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airbond_transaction);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ButterKnife.bind(this);
        transactionId = getIntent().getStringExtra("airBondTransactionId");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. Without an id
        // neither button could name a transaction, so the screen closes.
        if (TextUtils.isEmpty(transactionId)) {
            Loggers.airbondLog.debug("AirBondTransactionActivity launched without the transactionId");
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.avast.android.passwordmanager.airbond.ACTION_TRANSACTION_SENDING");
        intentFilter.addAction("com.avast.android.passwordmanager.airbond.ACTION_TRANSACTION_SENT");
        intentFilter.addAction("com.avast.android.passwordmanager.airbond.ACTION_TRANSACTION_FAILED");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(transactionReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(transactionReceiver);
    }

    /**
     * Does not change the UI itself; the progress view appears only when a SENDING broadcast
     * arrives.
     */
    @OnClick(R.id.airbond_transaction_confirm)
    void onConfirmClick() {
        startService(AirBondTransactionService.sendSignatureIntent(this, transactionId));
    }

    @OnClick(R.id.airbond_transaction_cancel)
    void onCancelClick() {
        // The screen finishes right after starting the service rather than waiting for a
        // broadcast.
        startService(AirBondTransactionService.cancelTransactionIntent(this, transactionId));
        finish();
    }

    @Override
    protected boolean isLockRequired() {
        return false;
    }

    private void showSendingProgress() {
        mContainer.setVisibility(View.GONE);
        mTransactionProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Example: approved true shows airbond_transaction_success, false shows
     * airbond_transaction_failure; either way the screen closes.
     */
    private void showTransactionResult(boolean isApproved) {
        int messageRes = isApproved ? R.string.airbond_transaction_success : R.string.airbond_transaction_failure;
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
        finish();
    }

    private void showTransactionFailure() {
        Toast.makeText(this, R.string.airbond_transaction_failure, Toast.LENGTH_SHORT).show();
        finish();
    }
}
