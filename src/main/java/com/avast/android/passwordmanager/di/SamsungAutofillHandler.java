/*
 * Samsung variant that logs the event and then applies the base detection unchanged. The first
 * EditText found depth-first is taken as the address bar, and its text must be a web URL before
 * any further checks.
 */
package com.avast.android.passwordmanager.di;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public class SamsungAutofillHandler extends BaseAutofillHandler {

	@Override
	public boolean handleEvent(AccessibilityEvent event, AccessibilityNodeInfo rootNode, String className, String packageName) {

		LogTags.autofillLog.debug("Autofill detection specific event detail - handleEvent event = " + event.getEventType()
				+ " " + className + " " + rootNode);

		LogTags.autofillLog.debug("Autofill detection specific samsung - handleEvent event is important! ");
        return super.handleEvent(event, rootNode, className, packageName);
	}

    @Override
    protected boolean hasAddressBar(AccessibilityNodeInfo rootNode){
        return super.findEditText(rootNode);
    }

}
