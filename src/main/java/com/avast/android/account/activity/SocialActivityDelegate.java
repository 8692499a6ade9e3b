/*
 * Relays a host activity's lifecycle and result callbacks to an injected Google connection and an
 * injected Facebook connection. Call onCreate first, because it hands the activity to both
 * connections before onStart or onActivityResult use them.
 */
package com.avast.android.account.activity;

import android.content.Intent;

import com.avast.android.passwordmanager.di.AvastAccountInjectorHolder;
import com.avast.android.passwordmanager.di.FacebookAccountConnection;
import android.support.v4.app.FragmentActivity;
import com.avast.android.passwordmanager.di.GoogleAccountConnection;

public class SocialActivityDelegate {

    GoogleAccountConnection accountDelegate;

    FacebookAccountConnection socialDelegate;

    private final FragmentActivity activity;

    public SocialActivityDelegate(FragmentActivity activity) {
        this.activity = activity;

        // Fills both connection fields, which the other methods use without null checks.
        AvastAccountInjectorHolder.getComponent().inject(this);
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
        socialDelegate.onActivityResult(requestCode, responseCode, intent);
    }
}
