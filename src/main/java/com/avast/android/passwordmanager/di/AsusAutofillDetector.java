package com.avast.android.passwordmanager.di;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.LinkedList;

/**
 * Autofill detector specific to the Asus browser
 */
public class AsusAutofillDetector extends BaseAutofillHandler {

    /**
     * Only logs, then returns the base class result for the unchanged arguments.
     */
    @Override
    public boolean handleEvent(AccessibilityEvent event, AccessibilityNodeInfo rootNode, String packageName, String packageActivity) {

        LogTags.autofillLog.debug("Autofill detection specific event detail - handleEvent event = " + event.getEventType() + " " + packageName + " " + rootNode);

        LogTags.autofillLog.debug("Autofill detection specific asus - handleEvent event is important! ");
        return super.handleEvent(event,  rootNode, packageName, packageActivity);
    }

    @Override
    protected boolean hasAddressBar(AccessibilityNodeInfo rootNode) {

        LogTags.autofillLog.debug("Autofill - findAddressbaInAsusNative - looking for address node");
        // Both fields are reset on each call, so a failed or null-root search leaves
        // editText null and returns false.
        editText = null;
        searchingAddressBar = true;
        // Creates a linked list to store the AccessibilityNodeInfo objects.
        LinkedList<AccessibilityNodeInfo> nodes = new LinkedList<AccessibilityNodeInfo>();
        nodes.add(rootNode); // Starts with the root node.
        // Performs the depth-first search.
        while (!nodes.isEmpty()) {
            // Children are pushed to the front and popped from the front, so the list works as a
            // stack and the last child is visited first.
            AccessibilityNodeInfo node = nodes.pop(); // Gets the next node to check.
            if ( node != null ){

                // A node without a class name is skipped together with its whole subtree, since
                // its children are never pushed.
                if ( node.getClassName() == null )
                    continue;

                String className = node.getClassName().toString();

                // The first EditText with non-empty text in visiting order becomes the address
                // bar. Empty EditTexts are passed over, but their children are still searched.
                if (searchingAddressBar &&
                        className.equals("android.widget.EditText") &&
                        !TextUtils.isEmpty(node.getText())) {
                    // Identify the address bar.
                    editText = node;

                    searchingAddressBar = false;
                    // Returning here leaves any queued nodes unvisited.
                    return true;
                }

                if ( node.getChildCount() > 0 ) {
                    int ncount = node.getChildCount();
                    for (int j = 0; j < ncount; j++) {
                        AccessibilityNodeInfo child = node.getChild(j); // Gets children nodes.
                        if (child != null) {
                            nodes.push(child);
                        }
                    }
                }
            }
        }

        // could not find node
        return false;
    }

}
