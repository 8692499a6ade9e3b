/*
 * Delivers posted events to Otto subscribers only on the main thread, logging each post first.
 * Posts from other threads are handed to a handler on the main looper.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Bus;

import android.os.Handler;
import android.os.Looper;

public class MainThreadBus extends Bus {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        Loggers.busLog.debug("EVENT BUS - posting event :" + event.toString());
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            super.post(event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // This runs later on the main thread, so the posting thread does not wait for
                    // the subscribers.
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
