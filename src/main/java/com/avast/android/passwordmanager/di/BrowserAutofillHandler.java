package com.avast.android.passwordmanager.di;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Adds only logging before the base handling. The address bar is the first EditText found, later
 * siblings first.
 */
public final class BrowserAutofillHandler extends BaseAutofillHandler {

	/**
	 * Based on the event type provided decides whether login form fields are
	 * present.
	 * 
	 * @param event the event object
	 */
	@Override
	public boolean handleEvent(AccessibilityEvent event, AccessibilityNodeInfo rootNode, String className, String packageName) {

		LogTags.autofillLog.debug("Autofill detection specific event detail - handleEvent event = " + event.getEventType()
				+ " " + className + " " + rootNode);

		LogTags.autofillLog.debug("Autofill detection specific default Android browser - handleEvent event is important! ");
        return super.handleEvent(event, rootNode, className, packageName);
	}

    @Override
    protected boolean hasAddressBar(AccessibilityNodeInfo rootNode){
        return super.findEditText(rootNode);
    }
}
