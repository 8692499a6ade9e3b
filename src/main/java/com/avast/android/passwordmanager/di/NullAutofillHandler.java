/*
 * Never finds an address bar, so handleEvent relies on event type and any earlier url.
 */
package com.avast.android.passwordmanager.di;

import android.view.accessibility.AccessibilityNodeInfo;

public class NullAutofillHandler extends BaseAutofillHandler{
	
    @Override
    protected boolean hasAddressBar(AccessibilityNodeInfo rootNode){
        return false;
    }
}
