/*
 * IntentService that runs a Shepherd config update off the main thread, picking a forced or normal
 * update from the boolean extra that startDownload sets. createIntent builds the explicit intent
 * that the next-update receiver also uses for its alarm.
 */
package com.avast.android.shepherd;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.avast.android.passwordmanager.di.ShepherdUpdater;
import com.avast.android.passwordmanager.di.ShepherdLog;

public class ShepherdDownloadService extends IntentService
{
    protected static void startDownload(Context context, boolean forceUpdate) {
        Intent createIntent = createIntent(context);
        createIntent.putExtra("intent.extra.FORCE_UPDATE", forceUpdate);
        context.startService(createIntent);
    }

    protected static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), ShepherdDownloadService.class);
        return intent;
    }

    public ShepherdDownloadService() {
        super(ShepherdDownloadService.class.getName());
    }

    @Override // android.app.IntentService
    protected void onHandleIntent(Intent intent) {
        ShepherdLog.debug("Shepherd", "Going to initiate download of the config from service");
        // A null intent or a missing extra falls back to the normal, non-forced update.
        if (intent != null && intent.getBooleanExtra("intent.extra.FORCE_UPDATE", false)) {
            ShepherdUpdater.forceUpdate();
        } else {
            ShepherdUpdater.update();
        }
    }
}
