/*
 * Receives the approve or reject broadcast for a device, cancels that sender's approval
 * notification, then routes the request. When the vault is logged in, the same intent goes on to
 * DeviceApprovalService. Otherwise system dialogs are closed and the PIN overlay opens with the
 * sender id and the action.
 */
package com.avast.android.passwordmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.avast.android.passwordmanager.activity.OverlayPinActivity;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.NotificationHelper;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.service.DeviceApprovalService;

public class AuthorizationRequestReceiver extends BroadcastReceiver {
    public NotificationHelper approvalNotifier;
    public LoginController vault;
    public Context context;

    @Override
    public void onReceive(Context aContext, Intent aIntent) {
        // Injected on every broadcast, since the fields below are null until then and are used
        // right after.
        PasswordManagerApplication.getComponent().inject(this);
        String senderId = aIntent.getStringExtra("extra_sender_id");
        Loggers.appLog.debug("Device approval cancel approve notification " + senderId);
        approvalNotifier.cancelDeviceApprovalNotification(senderId);

        Loggers.appLog.debug("onReceive intent " + aIntent);
        if (aIntent != null) {
            if (!vault.isLoggedIn()) {
                Loggers.appLog.debug("Device approval vault not unlocked: start login identity " + senderId);
                showOverlayPin(aIntent.getAction(), senderId);
            } else {
                // The intent keeps its action and sender extra, which the service reads to choose
                // between approve and reject.
                DeviceApprovalService.startService(aContext, aIntent);
            }
        }

    }

    private void showOverlayPin(String action, String senderId) {
        // Broadcasting ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade and system
        // dialogs before the PIN activity starts.
        final Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(intent);
        // Uses the injected context, not the one passed to onReceive.
        OverlayPinActivity.start(context, senderId, action);
    }
}
