/*
 * Posts short toasts to the main looper, so callers on any thread can show a message by resource
 * ID or text.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Shows toasts on the main thread.
 */
public class ToastPresenter {

    private final Context appContext;
    private final Handler mainHandler;

    public ToastPresenter(Context context) {
        // Only the application context is kept, so the caller's Context is not retained.
        appContext = context.getApplicationContext();
        mainHandler = new Handler(appContext.getMainLooper());
    }

    public void showToast(int messageId) {
        showToast(appContext.getString(messageId));
    }

    public void showToast(final String message) {
        // Posting returns at once, and the toast appears later on the main thread, after any work
        // already queued there.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
