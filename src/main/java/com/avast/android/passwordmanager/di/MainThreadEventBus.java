/*
 * An Otto bus whose post always dispatches on the Android main thread. A post made on the main
 * looper is dispatched at once. A post from any other thread is queued on the main Handler, so
 * that caller returns before subscribers run.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Bus;

import android.os.Handler;
import android.os.Looper;


public class MainThreadEventBus extends Bus {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        LogTags.busLog.debug("EVENT BUS CORE - posting event :" + event.toString());
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            super.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadEventBus.super.post(event);
                }
            });
        }
    }
}
