/*
 * Reacts to the NEXT_UPDATE_TIME_SET broadcast by reading the stored next update time and arming
 * an alarm that starts the download service then.
 */
package com.avast.android.shepherd;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.avast.android.passwordmanager.di.ShepherdLog;
import com.avast.android.passwordmanager.di.ShepherdSettings;

public class ShepherdNextUpdateTimeReceiver extends BroadcastReceiver
{
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if ("com.avast.android.shepherd.NEXT_UPDATE_TIME_SET".equals(intent.getAction())) {
            long nextUpdateTime = ShepherdSettings.getInstance(context).getNextUpdateTime();
            PendingIntent service = PendingIntent.getService(context, 0, ShepherdDownloadService.createIntent(context), 134217728);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            // Cancelling first makes each broadcast replace the earlier schedule; the intent has
            // no force extra, so a normal update runs.
            alarmManager.cancel(service);
            alarmManager.set(1, nextUpdateTime, service);
            ShepherdLog.info("Next update time scheduled to occur at " + nextUpdateTime);
        }
    }
}
