/*
 * Adds button-based detection on top of the base rules. A content change from a Button shows the
 * overlay at once and arms buttonSeen, and the next FrameLayout content change while armed shows
 * it again and disarms. Any other event type disarms, and every event not shown here goes through
 * the base handleEvent.
 */
package com.avast.android.passwordmanager.di;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public class ButtonAutofillHandler extends BaseAutofillHandler {

	/**
	 * Carries across events; content changes from other classes leave it unchanged.
	 */
	private boolean buttonSeen;

	@Override
	public boolean handleEvent(AccessibilityEvent event, AccessibilityNodeInfo rootNode, String className, String packageName) {

		boolean show = false;
		LogTags.autofillLog.debug("Autofill detection specific event detail - handleEvent event = " + event.getEventType()
				+ " " + className + " " + rootNode);

		switch (event.getEventType()) {
		case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED: {
			if (className.equals("android.widget.Button")) {
				show = true;
				buttonSeen = true;
			} else if (className.equals("android.widget.FrameLayout") && buttonSeen) {
				show = true;
				buttonSeen = false;
			}
			break;
		}

		default:
			buttonSeen = false;
		}

		LogTags.autofillLog.debug("Autofill detection specific - handleEvent event is important! ");

		if (show) {
			showOverlay(rootNode, className, packageName);
		} else {
			show = super.handleEvent(event, rootNode, className, packageName);
		}
		return show;
	}

    @Override
    protected boolean hasAddressBar(AccessibilityNodeInfo rootNode){
        return super.findEditText(rootNode);
    }
}
