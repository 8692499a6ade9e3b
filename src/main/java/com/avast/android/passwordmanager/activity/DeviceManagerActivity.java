/*
 * Shows the device manager screen. onCreate injects dependencies, binds and installs the toolbar,
 * then fills the content container with a device list or a not-authorized fragment, depending on
 * whether this device's identity is approved. The activity listens on the event bus only between
 * onStart and onStop. An IdentityApprovedEvent schedules the same fragment choice to run again two
 * seconds later, so the screen can switch to the list. onStopSyncRequested opens
 * DeviceManagerDetailActivity in stop-sync mode.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import android.support.v4.app.FragmentTransaction;
import com.avast.android.passwordmanager.di.IdentityApprovedEvent;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.Refreshable;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.SyncFacade;
import android.support.v7.app.ActionBar;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.fragment.DeviceManagerListFragment;
import com.avast.android.passwordmanager.fragment.DeviceManagerNotAuthorizedFragment;

public class DeviceManagerActivity extends LockableActivity implements Refreshable {

    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceManagerActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity caller keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @Inject
    public SyncFacade authManager;

    @Inject
    public TrackingDispatcher trackingDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);

        // Injection has to come before replaceFragment below, because createFragment reads the
        // injected authManager.
        PasswordManagerApplication.getAppComponent().inject(this);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        ActionBar toolbarController = getSupportActionBar();
        if (toolbarController != null) {
            toolbarController.setDisplayHomeAsUpEnabled(true);
            toolbarController.setDisplayShowHomeEnabled(true);
            toolbarController.setDisplayShowTitleEnabled(true);
        }
        replaceFragment(createFragment());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so approval events reach this activity
        // only while it is started.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_fragment_container, fragment);
        // onCreate replaces the fragment again on recreation, so losing this commit from saved
        // state is harmless.
        transaction.commitAllowingStateLoss();
    }

    private Fragment createFragment() {
        if (authManager.isSelfIdentityApproved()) {
            // this device is authorized, show the device list
            return new DeviceManagerListFragment();
        } else {
            // this device still awaits approval
            return new DeviceManagerNotAuthorizedFragment();
        }
    }

    @Override
    public void onStopSyncRequested() {
        DeviceManagerDetailActivity.startStopSync(DeviceManagerActivity.this);
    }

    /**
     * The Handler posts to the calling thread's looper. After 2000 ms the fragment is rebuilt,
     * which asks isSelfIdentityApproved again. onStop does not cancel the posted runnable, so the
     * isFinishing check skips the swap when the activity is closing.
     */
    @Subscribe
    public void onIdentityApprovedEvent(IdentityApprovedEvent onIdentityApprovedEvent) {
        // refresh the content after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    replaceFragment(createFragment());
                }
            }
        }, 2000);
    }

    @Override
    protected boolean isLockRequired() {
        return false;
    }

}
