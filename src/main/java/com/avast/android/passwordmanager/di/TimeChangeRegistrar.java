/*
 * Registers a receiver on the given context for the per-minute time tick and for clock changes,
 * and unregisters it later. unregister does nothing when nothing is registered. Call it before
 * registering again, because register replaces the stored receiver.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class TimeChangeRegistrar {

    private TimeChangeReceiver timeReceiver;

    private final Context context;

    public TimeChangeRegistrar(Context context) {
        this.context = context;
    }

    public void register() {
        timeReceiver = new TimeChangeReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        context.registerReceiver(timeReceiver, filter);
    }

    public void unregister() {
        if (timeReceiver != null) {
            context.unregisterReceiver(timeReceiver);
            timeReceiver = null;
        }
    }
}
