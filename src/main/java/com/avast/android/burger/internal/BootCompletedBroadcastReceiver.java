/*
 * Receives broadcasts and ignores them, because onReceive has an empty body, so no intent leads to
 * any work or state change.
 */
package com.avast.android.burger.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedBroadcastReceiver extends BroadcastReceiver {

    // Intentionally does nothing.
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
