/*
 * Keeps the unlock-PIN timestamp in line when the wall clock is set by hand. Each minute tick
 * records the current time. When a time-change broadcast arrives and automatic time is off, the
 * jump since the last recorded tick is added to the unlock-PIN timestamp and the tick is reset.
 * The constructor injects its dependencies and records a first tick, so a base time exists before
 * the first change.
 */
package com.avast.android.passwordmanager.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public final class TimeChangeReceiver extends BroadcastReceiver {

    AppPreferences preferences;

    AppSettings settings;

    public TimeChangeReceiver(){
        ComponentHolder.getComponent().inject(this);
        preferences.setLastTimeTick(System.currentTimeMillis());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_TIME_CHANGED:
                long currentTime = System.currentTimeMillis();
                if (!isAutoTimeEnabled(context)) {
                    // For example, a last tick at 1000 and a current time of 61000 add 60000 ms.
                    // Setting the clock back gives a negative difference.
                    settings.addUnlockPinTime(currentTime - preferences.getLastTimeTick());
                    preferences.setLastTimeTick(currentTime);
                }
                break;
            case Intent.ACTION_TIME_TICK:
                preferences.setLastTimeTick(System.currentTimeMillis());
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isAutoTimeEnabled(Context context) {
        // A stored value of "1" means automatic time is on; from API 17 the setting is global.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getString(context.getContentResolver(), Settings.Global.AUTO_TIME).equals("1");
        }
        return Settings.System.getString(context.getContentResolver(), Settings.System.AUTO_TIME).equals("1");
    }
}
