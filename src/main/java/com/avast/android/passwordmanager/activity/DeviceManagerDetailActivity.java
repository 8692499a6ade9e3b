/*
 * Hosts one device-management fragment, chosen by an integer fragment_type extra. The static
 * starters build intents with type 1 (stop sync), 2 (pending device) or 3 (active device); the
 * last two also carry a DeviceIdentity. onCreate injects the tracking dispatcher, records screen
 * views, installs the toolbar and shows the fragment for the launching intent's extras. When
 * removal of the active device is requested, the same extras are reused with type 4, and the
 * removal fragment is pushed onto the back stack.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.DeviceSelfAuthorizeFragment;
import android.support.v4.app.FragmentTransaction;
import com.avast.android.passwordmanager.di.LockableActivity;
import android.support.v7.app.ActionBar;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.fragment.DeviceManagerActiveFragment;
import com.avast.android.passwordmanager.fragment.DeviceManagerPendingFragment;
import com.avast.android.passwordmanager.fragment.DeviceManagerRemovalFragment;
import com.avast.android.passwordmanager.fragment.DeviceManagerStopSyncFragment;
import com.avast.android.passwordmanager.model.DeviceIdentity;

public class DeviceManagerDetailActivity extends LockableActivity implements DeviceManagerActiveFragment.RemoveDeviceListener {

    public static void startStopSync(Context context) {
        Intent intent = new Intent(context, DeviceManagerDetailActivity.class);
        // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity; the three start
        // methods share this check.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("fragment_type", 1);
        context.startActivity(intent);
    }

    public static void startPending(Context context, DeviceIdentity deviceIdentity) {
        Intent intent = new Intent(context, DeviceManagerDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("fragment_type", 2);
        // The identity travels as an extra and reaches the fragment through the bundle that
        // createFragment passes on.
        intent.putExtra("device_identity", deviceIdentity);
        context.startActivity(intent);
    }

    public static void startActive(Context context, DeviceIdentity deviceIdentity) {
        Intent intent = new Intent(context, DeviceManagerDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("fragment_type", 3);
        intent.putExtra("device_identity", deviceIdentity);
        context.startActivity(intent);
    }

    /**
     * Opens a fixed help article through ACTION_VIEW in whichever app handles the URI; unlike the
     * starters, it adds no NEW_TASK flag.
     */
    public static void openFaq(Context context) {
        Intent faqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://www.vendor.example/faq.php?article=KB255#idt_04"));
        context.startActivity(faqIntent);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Inject
    public TrackingDispatcher trackingDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PasswordManagerApplication.getAppComponent().inject(this);

        // Tracking runs before the layout is set. Together with showFragment below, a first create
        // records both this screen name and the device-actions name.
        trackingDispatcher.trackScreen("660-device-detail");

        setContentView(R.layout.activity_device_manager);

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBar toolbarController = getSupportActionBar();
        if (toolbarController != null) {
            toolbarController.setDisplayHomeAsUpEnabled(true);
            toolbarController.setDisplayShowHomeEnabled(true);
            toolbarController.setDisplayShowTitleEnabled(true);
        }
        showFragment(createFragment(getIntent().getExtras()), false);
    }

    /**
     * Reads and removes fragment_type, so newInstance receives only the remaining extras; after
     * startActive, for example, that is just device_identity. A missing key reads as 0 through
     * getInt and falls to the default branch, which throws. Types 1 and 5 ignore the extras.
     * extras must be non-null, because getInt is called on it directly.
     */
    private static Fragment createFragment(Bundle extras) {
        Fragment fragment;
        int fragmentType = extras.getInt("fragment_type");
        extras.remove("fragment_type");
        switch (fragmentType) {
            case 1:
                fragment = new DeviceManagerStopSyncFragment();
                break;
            case 2:
                fragment = DeviceManagerPendingFragment.newInstance(extras);
                break;
            case 3:
                fragment = DeviceManagerActiveFragment.newInstance(extras);
                break;
            case 4:
                fragment = DeviceManagerRemovalFragment.newInstance(extras);
                break;
            case 5:
                fragment = new DeviceSelfAuthorizeFragment();
                break;
            default:
                throw new IllegalArgumentException("EXTRA_FRAGMENT_TYPE in intent extras is invalid:" + fragmentType);
        }
        return fragment;
    }

    /**
     * Every call records the device-actions screen. With addToBackstack, the transaction is named
     * after the fragment class, so Back pops it and restores the previous fragment. The initial
     * screen is committed without a back-stack entry.
     */
    private void showFragment(Fragment fragment, boolean addToBackstack) {
        trackingDispatcher.trackScreen("665-device-actions");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_fragment_container, fragment);
        if (addToBackstack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commit();
    }

    @Override
    protected boolean isLockRequired() {
        return false;
    }

    /**
     * Callback of DeviceManagerActiveFragment.RemoveDeviceListener. Reusing the launch extras
     * keeps device_identity from startActive: {fragment_type 3, device_identity} becomes
     * fragment_type 4, and createFragment hands the identity to DeviceManagerRemovalFragment.
     */
    @Override
    public void onRemoveDeviceRequested() {
        Bundle extras = getIntent().getExtras();
        extras.putInt("fragment_type", 4);
        showFragment(createFragment(extras), true);
    }

}
