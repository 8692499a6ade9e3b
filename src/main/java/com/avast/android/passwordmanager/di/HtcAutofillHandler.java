/*
 * HTC variant of the handler whose address bar is the first non-empty TextView rather than an
 * EditText. handleEvent runs getLoginFields on the root and then defers to the base logic, which
 * calls the hasAddressBar below before any other check. The node it stores in editText is what the
 * base class compares selection events against and strips for the overlay rule.
 */
package com.avast.android.passwordmanager.di;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.LinkedList;

public class HtcAutofillHandler extends BaseAutofillHandler {

	/**
	 * Based on the event type provided decides whether login form fields are
	 * present.
	 * 
	 * @param event the event object
	 */
	@Override
	public boolean handleEvent(AccessibilityEvent event, AccessibilityNodeInfo rootNode, String className, String packageName) {

        getLoginFields(rootNode);
		LogTags.autofillLog.debug("Autofill detection specific event detail - handleEvent event = " + event.getEventType()
				+ " " + className + " " + rootNode);

		LogTags.autofillLog.debug("Autofill detection specific htc - handleEvent event is important! ");
        return super.handleEvent(event, rootNode, className, packageName);
    }

    private void getLoginFields(AccessibilityNodeInfo rootNode) {
    }

    /**
     * Depth-first search, last child first as in findEditText, that stores the first TextView with
     * non-empty text in editText and returns true. editText is cleared before the search, so a
     * miss leaves it null and the base class takes its package-name path.
     */
    @Override
	protected boolean hasAddressBar(AccessibilityNodeInfo rootNode) {

		LogTags.autofillLog.debug("Autofill - findAddressbaInSHtcNative - looking for address node");

		// Find addressbar
        editText = null;
        // Set for the duration of the search and cleared only on success, so it stays true after a
        // miss.
        searchingAddressBar = true;

		LinkedList<AccessibilityNodeInfo> stack = new LinkedList<AccessibilityNodeInfo>();
		stack.add(rootNode);

		while (!stack.isEmpty()) {
			AccessibilityNodeInfo node = stack.pop();
			if (node == null || node.getClassName() == null) {
				continue;
			}

			String className = node.getClassName().toString();
			if (searchingAddressBar && className.equals("android.widget.TextView")) {
                LogTags.autofillLog.debug("Autofill - findAddressbaInHtcNative - found text view: " + node.getText());

				// A TextView with null or empty text is passed over and the walk goes on into its
				// children.
				if (!TextUtils.isEmpty(node.getText())) {
					editText = node;
                    searchingAddressBar = false;
                    return true;
				}
			}

			// add the child nodes
			if (node.getChildCount() > 0) {
				for (int i = 0, count = node.getChildCount(); i < count; ++i) {
					AccessibilityNodeInfo child = node.getChild(i);
					if (child != null) {
						stack.push(child);
					}
				}
			}
		}
        return false;
    }
}
