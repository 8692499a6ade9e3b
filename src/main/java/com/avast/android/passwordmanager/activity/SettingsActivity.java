/*
 * Hosts the settings preference fragment under a toolbar whose navigation button closes the
 * screen. The screen does not require the vault lock. While resumed, it listens on the main-thread
 * bus, so an account login request from settings opens the account activity.
 */
package com.avast.android.passwordmanager.activity;

import android.support.v4.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.MainThreadBus;
import android.support.v7.preference.PreferenceManager;
import com.avast.android.passwordmanager.di.SettingsAvastAccountLoginEvent;
import com.avast.android.passwordmanager.di.SettingsFragment;
import com.avast.android.passwordmanager.di.SyncFacade;

public class SettingsActivity extends LockableActivity {

    @Override
    protected boolean isLockRequired() {
        return false;
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // The up arrow finishes the activity directly instead of navigating to a parent.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setTitleTextColor(Color.WHITE);
        // Kept in a field for showSettingsFragment, so it must be set before that call.
        fragmentManager = getSupportFragmentManager();
        // With readAgain false, defaults from the preference XML are written only the first time,
        // leaving values the user has changed alone.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        PasswordManagerApplication.getAppComponent().inject(this);
        // After recreation the fragment manager restores the tagged settings fragment itself, so
        // it is added only on first creation.
        if (savedInstanceState == null) {
            showSettingsFragment();
        }

    }

    private void showSettingsFragment() {
        fragmentManager.beginTransaction()
                .replace(R.id.content_fragment_container, new SettingsFragment(), "settings_fragment")
                .commit();
    }


    private FragmentManager fragmentManager;

    public MainThreadBus mainThreadBus;

    public SyncFacade syncFacade;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so login events are handled only while this screen is in
        // front.
        mainThreadBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainThreadBus.unregister(this);
    }

    @Subscribe
    public void onSettingsAvastAccountLoginEvent(SettingsAvastAccountLoginEvent event) {
        AvastAccountActivity.start(this);
    }

}
