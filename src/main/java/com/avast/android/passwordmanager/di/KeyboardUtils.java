/*
 * Static helpers that show the soft keyboard for a view or hide it for an activity. Hiding can
 * happen at once or from a Handler post, which runs the hide after work already queued on the
 * current thread's looper.
 */
package com.avast.android.passwordmanager.di;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

	/**
	 * Shows soft keyboard aimed at the given view.
	 * 
	 * @param activity - calling activity
	 * @param view - view that should have soft keyboard aimed at it - if null - nothing is
	 *            done
	 */
	public static void showKeyboard(Activity activity, View view) {
		showKeyboardWithMode(activity, view, true);
	}

	public static void showKeyboardWithMode(Activity activity, View view, boolean withResize) {
		// A null view makes the call a no-op, including the soft-input mode change.
		if (view != null) {
			view.setFocusableInTouchMode(true);
			view.setFocusable(true);
			// With withResize true, the window is told to keep the soft input always visible. With
			// false, the view is only focused and the keyboard requested.
			if (withResize)
				activity.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

			// The keyboard is requested only if the view actually took focus. SHOW_IMPLICIT marks
			// the request as not made explicitly by the user.
			if (view.requestFocus()) {
				InputMethodManager inputManager = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}

	/**
	 * Hides keyboard if present and shown.
	 */
	public static void hideKeyboard(Activity activity) {
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Without a focused view there is no window token to pass, so only the window's soft-input
		// state changes.
		if (inputManager != null && activity.getCurrentFocus() != null)
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}

	public static void hideKeyboardLater(final Activity activity) {
		// A Handler created here binds to the calling thread's looper, so these helpers must be
		// called from a thread that has one.
		Handler handler = new Handler();
		handler.post(new Runnable() {

			@Override
			public void run() {
				KeyboardUtils.hideKeyboard(activity);
			}
		});
	}

	/**
	 * delay is in milliseconds and is passed straight to postDelayed.
	 */
	public static void hideKeyboardDelayed(final Activity activity, int delay) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				KeyboardUtils.hideKeyboard(activity);
			}
		}, delay);
	}
}
