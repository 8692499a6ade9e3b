/*
 * Closes as soon as the superclass setup has run, so starting it displays no screen of its own.
 */
package com.avast.android.passwordmanager.core.autofill.activity;

import android.os.Bundle;

import com.avast.android.passwordmanager.di.ToolbarActivity;

public class DummyInputMethodSettingsActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
