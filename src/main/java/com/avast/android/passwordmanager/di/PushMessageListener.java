/*
 * Callback that receives a push message's data as a Bundle.
 */
package com.avast.android.passwordmanager.di;

import android.os.Bundle;

public interface PushMessageListener {
	void onPushMessage(Bundle msg);
}
