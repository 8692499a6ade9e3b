package com.avast.android.passwordmanager.di;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity whose toolbar (the support action bar) fragments can reach.
 */
public class ToolbarActivity extends AppCompatActivity {

    public ActionBar getToolbarController() {
        return getSupportActionBar();
    }

    public ActionBar getToolbar() {
        return getSupportActionBar();
    }
}
