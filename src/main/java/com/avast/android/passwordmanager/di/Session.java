package com.avast.android.passwordmanager.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the vault session when the screen goes off or on: posts a BooleanFlag (true = locked) on
 * the core bus, where VaultSession.onScreenLockChanged takes it.
 */
public class Session extends BroadcastReceiver {

    Context context;
    MainThreadEventBus eventBus;
    VaultSession vaultSession;

    public void start() {
        ComponentHolder.getComponent().inject(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        eventBus.post(new BooleanFlag(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())));
    }
}
