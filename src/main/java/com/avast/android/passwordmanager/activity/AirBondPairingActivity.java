package com.avast.android.passwordmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AirBondActivationPresenter;
import com.avast.android.passwordmanager.di.AirBondActivationView;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * One-touch pairing: scans the "activationId&otp" QR code with QrScannerActivity and hands it to
 * the presenter, which pairs this device with the AirBond server.
 */
public class AirBondPairingActivity extends LockableActivity implements AirBondActivationView {

    public AirBondActivationPresenter presenter;

    public TrackingDispatcher tracker;

    private TextView mStatus;
    private View mProgress;
    private View mScanButton;
    private View mResetButton;

    public static Intent createIntent(Context context) {
        return new Intent(context, AirBondPairingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airbond_pairing);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PasswordManagerApplication.getAppComponent().inject(this);

        mStatus = (TextView) findViewById(R.id.airbond_pairing_status);
        mProgress = findViewById(R.id.airbond_pairing_progress);
        mScanButton = findViewById(R.id.airbond_pairing_scan);
        mResetButton = findViewById(R.id.airbond_pairing_reset);
        mScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IntentIntegrator(AirBondPairingActivity.this)
                        .setCaptureActivity(QrScannerActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                        .initiateScan();
            }
        });
        mResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reset();
            }
        });

        // Attached for the whole life of the screen, so the scan result (delivered before
        // onResume) and the callbacks of running tasks reach it while the scanner is on top.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen resets an unfinished activation; a recreation keeps it.
        presenter.detachView(isFinishing());
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (result.getContents() != null) {
            presenter.onQrCodeRead(result.getContents());
        }
    }

    @Override
    protected boolean isLockRequired() {
        return false;
    }

    private void showState(int textRes, boolean inProgress, boolean canScan, boolean canReset) {
        mStatus.setText(textRes);
        mProgress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        mScanButton.setVisibility(canScan ? View.VISIBLE : View.GONE);
        mResetButton.setVisibility(canReset ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resetView() {
        showState(R.string.airbond_pairing_not_paired, false, true, false);
    }

    @Override
    public void showActivationInProgress() {
        showState(R.string.airbond_pairing_in_progress, true, false, false);
    }

    @Override
    public void showActivationSuccess() {
        showState(R.string.airbond_pairing_keys_exchanged, true, false, false);
    }

    @Override
    public void showActivated() {
        showState(R.string.airbond_pairing_activated, true, false, false);
    }

    @Override
    public void showNotActivated() {
        showState(R.string.airbond_pairing_not_activated, false, false, true);
    }

    @Override
    public void showReady() {
        showState(R.string.airbond_pairing_paired, false, false, true);
    }

    @Override
    public void showAirBondLinked() {
        showState(R.string.airbond_pairing_paired, false, false, true);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
