/*
 * Opens from a push-carried sender id, finds the matching identity among those awaiting approval,
 * passes it to the device manager's pending screen and finishes. If the user is already logged in
 * at onCreate this happens at once; otherwise it waits for a LoginEvent on the main-thread bus,
 * which it hears only between onStart and onStop. No layout of its own is set.
 */
package com.avast.android.passwordmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.core.pamcore.model.PamcoreIdentity;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.LoginEvent;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.StringUtils;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.model.DeviceIdentity;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class DeviceApprovalActivity extends LockableActivity {

    /**
     * Extra key written by createIntent and read back in showPendingIdentity.
     */
    public static final String PARAM_PUSH_SENDER_ID = "push_sender_id";

    @Inject
    public SyncFacade identityStore;
    @Inject
    public LoginController sessionManager;
    @Inject
    public MainThreadBus eventBus;

    public static Intent createIntent(Context context, String pushSenderId) {
        return new Intent(context, DeviceApprovalActivity.class).putExtra(PARAM_PUSH_SENDER_ID, pushSenderId);
    }

    @Override
    protected boolean isLockRequired() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);

        // Awaiting identities are read only once logged in; otherwise onLoginEvent triggers the
        // same lookup later.
        if(sessionManager.isLoggedIn()){
            showPendingIdentity();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registering in onStart and unregistering in onStop limits LoginEvent delivery to the
        // time the activity is started.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent){
        showPendingIdentity();
    }

    private void showPendingIdentity() {
        // find identity if sent in push notification
        final String identityId = getIntent().getStringExtra(PARAM_PUSH_SENDER_ID);
        DeviceIdentity pendingIdentity = null;
        // Each awaiting identity's key is encoded with StringUtils.encode and compared with the
        // extra; the first match wins and the loop stops.
        for (PamcoreIdentity identity : identityStore.getAwaitingIdentities()) {
            if(identityId.equals(StringUtils.encode(identity.getKey()))){
                pendingIdentity = DeviceIdentity.ofRemote(identity);
                break;
            }
        }


        Loggers.appLog.debug("Identity to approve: " + identityId + "; Identity found " + pendingIdentity);
        if (pendingIdentity != null) {
            DeviceManagerDetailActivity.startPending(this, pendingIdentity);
        }
        // finish runs whether or not a match was found, so an unknown sender id simply closes the
        // activity.
        finish();
    }
}
