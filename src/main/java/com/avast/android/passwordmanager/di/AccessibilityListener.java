/*
 * Dismissal callback, plus a factory that builds a view which reports to that callback.
 */
package com.avast.android.passwordmanager.di;

import android.view.View;

public interface AccessibilityListener {

	void onDismiss();

	interface AccessibilityView {

		View createView(AccessibilityListener listener);
	}
}
