/*
 * An Otto bus subscriber that restarts StartActivity with the stored context whenever a
 * ScreenshotAvailabilityEvent is posted; it receives events only after an instance is registered
 * on a bus.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Subscribe;

import android.content.Context;

import com.avast.android.passwordmanager.activity.StartActivity;

/**
 * Handle screenshot capability changes.
 */
public class ScreenshotListener {

    private Context context;

    public ScreenshotListener(Context context) {
        this.context = context;
    }

    @Subscribe
    public void onScreenshotAvailabilityChanged(ScreenshotAvailabilityEvent event) {
        // Shows the Start Activity again.
        StartActivity.start(context);
    }
}
