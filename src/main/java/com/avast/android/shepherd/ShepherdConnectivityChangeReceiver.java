/*
 * Starts a config download when the network comes back or a delayed failsafe broadcast fires,
 * provided Shepherd is enabled and the last update is more than an hour old. Each reconnect also
 * re-arms a failsafe alarm three minutes ahead, so the staleness check runs again after
 * connectivity settles.
 */
package com.avast.android.shepherd;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.avast.android.passwordmanager.di.ShepherdLog;
import com.avast.android.passwordmanager.di.ShepherdSettings;

public class ShepherdConnectivityChangeReceiver extends BroadcastReceiver
{
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        boolean connected;
        ShepherdSettings settings = ShepherdSettings.getInstance(context);
        if (settings.isEnabled()) {
            String action = intent.getAction();
            if (action != null) {
                boolean equals = action.equals("intent.action.SHEPHERD_CONNECTIVITY_FAILSAFE");
                // A CONNECTIVITY_CHANGE with noConnectivity=true counts as a disconnect; the
                // failsafe action only gets through via the equals flag.
                if (!action.equals("android.net.conn.CONNECTIVITY_CHANGE") || intent.getBooleanExtra("noConnectivity", false)) {
                    connected = false;
                } else {
                    connected = true;
                }
                if (connected || equals) {
                    if (connected) {
                        scheduleFailsafe(context);
                    }
                    // 3600000 ms is one hour: with the last update at 1000 ms, a download starts
                    // only once the clock passes 3601000.
                    if (System.currentTimeMillis() > settings.getLastUpdateTime() + 3600000) {
                        ShepherdDownloadService.startDownload(context, false);
                    }
                }
            }
        }
    }

    private static void scheduleFailsafe(Context context) {
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent("intent.action.SHEPHERD_CONNECTIVITY_FAILSAFE"), 134217728);
        long currentTimeMillis = System.currentTimeMillis() + 180000;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // Cancelling the matching pending intent first leaves a single failsafe alarm, moved
        // 180000 ms ahead on each reconnect.
        alarmManager.cancel(broadcast);
        alarmManager.set(1, currentTimeMillis, broadcast);
        ShepherdLog.info("ShepherdConnectivityChangeReceiver failsafe scheduled");
    }
}
