/*
 * Callback for push messages routed to one module, which is named by getModuleId().
 */
package com.avast.android.passwordmanager.di;

import android.os.Bundle;

public interface ModulePushMessageListener {

	String getModuleId();
	void onModuleMessage(String messageType, Bundle messageBody);
}
