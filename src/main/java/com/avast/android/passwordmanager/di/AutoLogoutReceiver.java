/*
 * Locks the vault session when its broadcast arrives, but only if a session has started and the
 * user is logged in.
 */
package com.avast.android.passwordmanager.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoLogoutReceiver extends BroadcastReceiver {

    VaultSession session;

    @Override
    public void onReceive(Context context, Intent intent) {

        LogTags.mainLog.debug("Auto logout");

        // Injected lazily on the first broadcast; later broadcasts reuse the same session.
        if (session == null) {
            ComponentHolder.getComponent().inject(this);
        }

        if (session.isSessionStarted() && session.isLoggedIn()) {
            session.lockSession();
        }
    }
}
