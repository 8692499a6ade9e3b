/*
 * Shows the overlay PIN layout with the lock required. start logs the request and launches the
 * activity in a new task, excluded from recents. The intent carries a finish flag, the sender id
 * and the approval action as extras.
 */
package com.avast.android.passwordmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.LockableActivity;

// this activity is used for login from overlay screens (e.g. device approval request)
public class OverlayPinActivity extends LockableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay_pin);
    }

    @Override
    protected boolean isLockRequired() {
        // Unlike the other LockableActivity subclasses here, this one returns true.
        return true;
    }

    public static void start(Context context, String senderId, String action) {
        Loggers.appLog.debug("Device approval vault not unlocked: requesting login");
        Intent intent = new Intent(context, OverlayPinActivity.class);
        intent.putExtra("extra_pin_finish", true);
        intent.putExtra("extra_sender_id", senderId);
        intent.putExtra("extra_approval_action", action);
        // NEW_TASK is added unconditionally, so any Context, not only an Activity, can start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }


}
