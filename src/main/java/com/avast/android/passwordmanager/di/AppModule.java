/*
 * Holds the Context given at construction and builds the app's helpers and system services from
 * it. Every create method returns a new instance per call, some of them built around the stored
 * context. getLayoutInflater, getWindowManager and getShortcutManager look services up on that
 * same context.
 */
package com.avast.android.passwordmanager.di;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.WindowManager;

/**
 * Module which provides generic dependencies of the app.
 */
public class AppModule {

	private final Context context;

	public AppModule(Context context) {
		// Stored as given, not converted to the application context, so an Activity passed here
		// stays referenced for as long as the module lives.
		this.context = context;
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * Uses its parameter rather than the stored context, so the caller chooses which Context the
	 * settings object sees.
	 */
	protected AppSettings2 createThemeHelper(Context context) {
		return new AppSettings2(context);
	}

	MainThreadBus createNotificationHelper() {
		return new MainThreadBus();
	}

	LayoutInflater getLayoutInflater() {
		return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	WindowManager getWindowManager() {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * TargetApi only silences the lint check. ShortcutManager exists from API 25, so callers must
	 * check the SDK level before calling this.
	 */
	@TargetApi(Build.VERSION_CODES.N_MR1)
	ShortcutManager getShortcutManager() {
		return context.getSystemService(ShortcutManager.class);
	}

	NoteTimestampFormatter createPreferenceHelper() {
		return new NoteTimestampFormatter();
	}

	EventHelper createEventHelper() {
		return new EventHelper();
	}

	ScreenshotListener createSessionHelper() {
		return new ScreenshotListener(context);
	}

	AccountInitializer createAnalyticsTracker() {
		return new AccountInitializer();
	}

	MarketIntentHelper createFileHelper() {
		return new MarketIntentHelper(context);
	}

	AutofillHelper createCryptoHelper() {
		return new AutofillHelper();
	}

	LockHelper createLockHelper() {
		return new LockHelper(context);
	}

	NotificationHelper createClipboardHelper() {
		return new NotificationHelper(context);
	}
}
