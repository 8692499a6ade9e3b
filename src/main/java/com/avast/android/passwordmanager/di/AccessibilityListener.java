package com.avast.android.passwordmanager.di;

import android.view.View;

public interface AccessibilityListener {

	void update();

	interface ViewFactory {

		/**
		 * The listener is passed in per call rather than held by the factory.
		 */
		View createView(AccessibilityListener listener);
	}
}
