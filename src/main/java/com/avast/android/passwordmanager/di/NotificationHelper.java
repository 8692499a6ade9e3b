/*
 * Builds and posts the app's notifications: device approval requests, an indeterminate sync
 * spinner, identity approval, failed feedback and an AirBond not-ready prompt. Each notify call
 * uses a fixed numeric id: the approval request uses 10 tagged with the identity id and the sync
 * spinner uses 3 tagged with the device label, while 11, 12 and 13 are posted without a tag.
 * Tapping a notification fires a PendingIntent that opens the related activity, and the approval
 * request adds broadcast actions to approve or reject.
 */
package com.avast.android.passwordmanager.di;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.AirBondPairingActivity;
import com.avast.android.passwordmanager.activity.DeviceApprovalActivity;
import com.avast.android.passwordmanager.activity.DeviceManagerActivity;
import com.avast.android.passwordmanager.activity.FeedbackActivity;
import com.avast.android.passwordmanager.service.DeviceApprovalService;

/**
 * Builds the app's notifications and hands each one to NotificationManagerCompat with a numeric id, sometimes paired with
 * a string. The cancel methods must pass back the same string and id.
 */
public class NotificationHelper {

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void notifyDeviceApprovalRequest(String deviceLabel, String identityId) {
        // Using the identity's hash as request code gives each identity its own content
        // PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite another identity's intent; two
        // ids with equal hashes would share one.
        final int requestCode = identityId.hashCode();
        Loggers.appLog.debug("Notify " + identityId + " " + requestCode);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
                DeviceApprovalActivity.createIntent(context, identityId), PendingIntent.FLAG_UPDATE_CURRENT);

        // The action intents come from DeviceApprovalService and are wrapped with getBroadcast, so
        // pressing them sends a broadcast instead of opening a screen.
        Intent approveIntent = DeviceApprovalService.createApproveIntent(context, identityId);
        PendingIntent approvePendingIntent = PendingIntent.getBroadcast(context, 0, approveIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent rejectIntent = DeviceApprovalService.createRejectIntent(context, identityId);
        PendingIntent rejectPendingIntent = PendingIntent.getBroadcast(context, 0, rejectIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Ongoing, with maximum priority and all default sound, vibration and lights, so it cannot
        // be swiped away and stays until cancelled with the same tag and id.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.status_bar_icon)
                .setContentTitle(context.getString(R.string.device_notification_add_title))
                .setTicker(context.getString(R.string.device_notification_add_title))
                .setContentText(deviceLabel)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setOngoing(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(
                        context.getString(R.string.device_notification_add_content, deviceLabel)))
                .addAction(0, context.getString(R.string.device_notification_action_reject), rejectPendingIntent)
                .addAction(0, context.getString(R.string.device_notification_action_approve), approvePendingIntent)
                .build();

        // Tagged with identityId, so several identities can each have a request showing at once
        // under the same id 10.
        NotificationManagerCompat.from(context).notify(identityId, 10, notification);
    }

    public void cancelDeviceApprovalNotification(String identityId) {
        // Must receive the same identityId used when posting, because a notification is matched by
        // tag and id together.
        NotificationManagerCompat.from(context).cancel(identityId, 10);
    }

    /**
     * setProgress(0, 0, true) gives an indeterminate bar; the ongoing notification stays until
     * cancelSyncProgress passes the same label with id 3.
     */
    public void showSyncProgress(String deviceLabel) {
        //infinite spinning
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.status_bar_icon)
                .setContentTitle(context.getString(R.string.device_notification_progress_content))
                .setTicker(context.getString(R.string.device_notification_add_title))
                .setOngoing(true)
                .setProgress(0, 0, true)
                .build();

        NotificationManagerCompat.from(context).notify(deviceLabel, 3, notification);
    }

    public void cancelSyncProgress(String deviceLabel) {
        NotificationManagerCompat.from(context).cancel(deviceLabel, 3);
    }

    public void clearDeviceNotifications(String identityId) {
        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);
        // A null or empty identityId cancels every notification from the app, including the
        // untagged ones and sync spinners; otherwise only that identity's approval request under
        // id 10 is removed.
        if (!TextUtils.isEmpty(identityId)) {
            dispatcher.cancel(identityId, 10);
        } else {
            dispatcher.cancelAll();
        }
    }

    /**
     * Posted untagged with id 11, so a later approval replaces the earlier one instead of
     * stacking.
     */
    public void notifyIdentityApproved() {
        Intent target = new Intent(context, DeviceManagerActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                target, PendingIntent.FLAG_UPDATE_CURRENT);

        // Although ongoing, setAutoCancel makes a tap on it remove the notification.
        Notification notification = new NotificationCompat.Builder(context)
                .setColor(ContextCompat.getColor(context, R.color.notification_ok))
                .setSmallIcon(R.drawable.status_bar_icon)
                .setContentTitle(context.getString(R.string.device_notification_add_title))
                .setTicker(context.getString(R.string.device_identity_approved))
                .setContentText(context.getString(R.string.device_identity_approved))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setAutoCancel(true)
                .build();

        NotificationManagerCompat.from(context).notify(11, notification);
    }

    /**
     * Request code 1 with FLAG_UPDATE_CURRENT keeps one content PendingIntent, refreshed with each
     * newly built intent's extras, and id 12 likewise replaces an earlier failure notice.
     */
    public void notifyFeedbackFailed(String reason, String description) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
                FeedbackActivity.createIntent(context, reason, description), PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.status_bar_icon)
                .setContentTitle(context.getString(R.string.feedback_sending_failed_notification_title))
                .setTicker(context.getString(R.string.feedback_sending_failed_notification_text))
                .setContentText(context.getString(R.string.feedback_sending_failed_notification_text))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setAutoCancel(true)
                .build();

        NotificationManagerCompat.from(context).notify(12, notification);
    }

    /**
     * Uses request code 2 and id 13; the text is looked up once and reused as ticker, content and
     * expanded big text.
     */
    public void notifyAirBondNotReady() {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 2,
                AirBondPairingActivity.createIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);

        String notificationText = context.getString(R.string.airbond_is_not_ready_notification_text);

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.status_bar_icon)
                .setContentTitle(context.getString(R.string.airbond_is_not_ready_notification_title))
                .setTicker(notificationText)
                .setContentText(notificationText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setAutoCancel(true)
                .build();

        NotificationManagerCompat.from(context).notify(13, notification);
    }
}
