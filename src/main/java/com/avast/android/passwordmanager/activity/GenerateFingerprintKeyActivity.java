/*
 * Hosts a FingerprintScreenFragment created with newInstance(true) in the window's content view.
 * It is added once, on first creation, with fast enter and exit animations and the tag
 * SetupFingerprintFragment.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import android.support.v4.app.FragmentTransaction;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.fragment.FingerprintScreenFragment;

public class GenerateFingerprintKeyActivity extends LockableActivity {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which Android requires to
     * start an activity from such a context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GenerateFingerprintKeyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_fingerprint);

        PasswordManagerApplication.getAppComponent().inject(this);

        // Runs only on the first create, so a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            replaceFragment(FingerprintScreenFragment.newInstance(true));
        }
    }

    @Override
    protected boolean isLockRequired() {
        return false;
    }

    /**
     * Replacing android.R.id.content puts the fragment straight into the window's root content, so
     * no container from the inflated layout is used. The tag lets the fragment be found later by
     * that name.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_enter_fast, R.anim.fragment_exit_fast);
        transaction.replace(android.R.id.content, fragment, "SetupFingerprintFragment");
        transaction.commit();
    }

}
