package com.avast.android.account.activity;

import android.content.Intent;

import com.avast.android.passwordmanager.di.AccountComponentHolder;
import com.avast.android.passwordmanager.di.FacebookAccountConnection;
import com.avast.android.passwordmanager.di.FragmentHost;
import com.avast.android.passwordmanager.di.GoogleAccountConnection;

public class SocialActivityDelegate {

    GoogleAccountConnection accountDelegate;

    FacebookAccountConnection socialDelegate;

    private final FragmentHost activity;

    public SocialActivityDelegate(FragmentHost activity) {
        this.activity = activity;

        // Injection fills accountDelegate and socialDelegate here; onCreate, onStart and
        // onActivityResult use them without null checks.
        AccountComponentHolder.getComponent().inject(this);
    }

    public void onCreate() {
        accountDelegate.onCreate(activity);
        socialDelegate.setActivity(activity);
    }

    public void onStart() {
        accountDelegate.onStart(activity);
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        accountDelegate.onActivityResult(requestCode, responseCode, intent);
        // Every result goes to both connections; each one gets the request code and decides what
        // to do with it.
        socialDelegate.onActivityResult(requestCode, responseCode, intent);
    }
}
