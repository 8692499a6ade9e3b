/*
 * QR scanner screen built on CaptureManager. onCreate binds the toolbar and barcode view, hides
 * the status view, configures the manager from the launching intent and saved state, and starts
 * decoding. The remaining lifecycle callbacks forward to the manager, so it must be created in
 * onCreate before any of them run.
 */
package com.avast.android.passwordmanager.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppBaseActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public final class QrScannerActivity extends AppBaseActivity {

    private CaptureManager capture;

    @BindView(R.id.my_awesome_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.zxing_barcode_scanner)
    CompoundBarcodeView mBarcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.capture_appcompat);

        ButterKnife.bind(this);

        mToolbar.setTitle(getString(R.string.airbond_pair_qr_title));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBarcodeScannerView.getStatusView().setVisibility(View.GONE);

        capture = new CaptureManager(this, mBarcodeScannerView);
        // savedInstanceState lets the manager restore its state after recreation; decode then
        // begins scanning.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mBarcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

}
