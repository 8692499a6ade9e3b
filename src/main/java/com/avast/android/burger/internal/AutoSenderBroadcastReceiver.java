/*
 * Receives broadcasts without acting on them: onReceive does nothing with the context or intent.
 */
package com.avast.android.burger.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoSenderBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
