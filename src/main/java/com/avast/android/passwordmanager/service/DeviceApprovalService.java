/*
 * Approves or rejects one remote device identity that is waiting for authorization, identified by
 * the sender id extra. The approve and reject intents built here target
 * AuthorizationRequestReceiver, which checks login and then calls startService to redirect the
 * intent to this service. onHandleIntent finds the awaiting identity whose encoded key equals the
 * sender id and asks SyncFacade to authorize or reject it. It posts
 * AuthorizedIdentitiesChangedEvent when nothing failed and finally cancels the sync progress
 * notification.
 */
package com.avast.android.passwordmanager.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.avast.android.passwordmanager.core.pamcore.model.PamcoreIdentity;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.AuthorizedIdentitiesChangedEvent;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.NotificationHelper;
import com.avast.android.passwordmanager.di.StringUtils;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.model.DeviceIdentity;
import com.avast.android.passwordmanager.receiver.AuthorizationRequestReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceApprovalService extends IntentService {

    public LoginController vault;
    public NotificationHelper approvalNotifier;
    public MainThreadBus bus;
    public SyncFacade identityManager;
    public AppSettings2 settings;


    /**
     * Targets this service directly, so unlike the approve and reject intents it does not pass
     * through the receiver's login check.
     */
    public static Intent createIntent(Context context, String senderId, String action) {
        Intent aIntent = new Intent(context, DeviceApprovalService.class);
        aIntent.setAction(action);
        aIntent.putExtra("extra_sender_id", senderId);
        return aIntent;
    }

    public static Intent createApproveIntent(Context context, String senderId) {
        Intent aIntent = new Intent(context, AuthorizationRequestReceiver.class);
        // The action string must match a case in onHandleIntent's switch, or the intent does
        // nothing there.
        aIntent.setAction("intent_action_approve_device");
        aIntent.putExtra("extra_sender_id", senderId);
        return aIntent;
    }

    public static Intent createRejectIntent(Context context, String senderId) {
        Intent aIntent = new Intent(context, AuthorizationRequestReceiver.class);
        aIntent.setAction("intent_action_reject_device");
        aIntent.putExtra("extra_sender_id", senderId);
        return aIntent;
    }


    public DeviceApprovalService() {
        super("DeviceApprovalService");
        PasswordManagerApplication.getComponent().inject(this);
    }

    public static void startService(Context context, Intent intent) {
        // Redirects an intent built for the receiver to this service while keeping its action and
        // extras.
        intent.setClass(context, DeviceApprovalService.class);
        intent.setAction(intent.getAction());
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on its worker thread, one intent at a time, so the blocking
        // SyncFacade calls below stay off the main thread.
        if ( intent != null) {
            final String senderId = intent.getStringExtra("extra_sender_id");
            if (!TextUtils.isEmpty(senderId)) {
                // Starting empty means that when no awaiting identity matches, failed.size() is 0
                // and the change event is still posted.
                List<PamcoreIdentity> failed = new ArrayList<>();
                DeviceIdentity remote = findIdentity(senderId);

                if (remote != null ) {
                    // A null action makes the String switch throw NullPointerException; any other
                    // unmatched action leaves failed empty.
                    switch (intent.getAction()) {
                        case "intent_action_approve_device":
                            // Only approval shows the progress notification, though
                            // cancelSyncProgress below runs for both actions.
                            approvalNotifier.showSyncProgress(senderId);
                            Loggers.appLog.debug("Device approval starts " + senderId);
                            failed = identityManager.authorizeIdentities(new ArrayList<>(Collections.singletonList(remote.getIdentity())));
                            Loggers.appLog.debug("Device approval ends: failed identities " + failed.size() );
                            break;
                        case "intent_action_reject_device":
                            Loggers.appLog.debug("Device rejection starts " + senderId);
                            failed = identityManager.rejectIdentities(new ArrayList<>(Collections.singletonList(remote.getIdentity())));
                            Loggers.appLog.debug("Device rejection ends: failed identities " + failed.size() );
                            break;
                    }
                }

                // A single failed identity is enough to skip posting the event.
                if (failed.size() > 0 ){
                    Loggers.appLog.warn("Device approval process ends, failed identities count="+ failed.size());
                } else {
                    bus.post(new AuthorizedIdentitiesChangedEvent());
                }
                Loggers.appLog.debug("Device approval cancel approval progress notification " + senderId);
                // Runs whatever the outcome, as long as the sender id is non-empty.
                approvalNotifier.cancelSyncProgress(senderId);
            }
        }
    }

    /**
     * Scans the awaiting identities in order and returns the first one whose key, run through
     * StringUtils.encode, equals the sender id, wrapped as a remote DeviceIdentity; returns null
     * when none match.
     */
    private DeviceIdentity findIdentity(String senderId) {
        List<PamcoreIdentity> awaiting = identityManager.getAwaitingIdentities();
        for (PamcoreIdentity next : awaiting) {
            if (senderId.equals(StringUtils.encode(next.getKey()))) {
                return DeviceIdentity.ofRemote(next);
            }
        }
        return null;
    }
}
