package com.avast.android.passwordmanager.core.autofill.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Settings activity of the input method that closes itself right away.
 */
public class DummyInputMethodSettings extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass setup runs first, so the activity is fully created before it finishes
        // itself.
        super.onCreate(savedInstanceState);

        // Nothing to show here, so finish immediately
        finish();
    }
}
