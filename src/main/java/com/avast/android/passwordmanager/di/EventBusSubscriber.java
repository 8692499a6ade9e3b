/*
 * Wraps a LeakCanary RefWatcher installed on the application, so subscribe registers objects to be
 * checked for leaks.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import android.content.Context;

import com.avast.android.passwordmanager.PasswordManagerApplication;

public class EventBusSubscriber {

    Context context;

    private final RefWatcher eventBus;

    /**
     * Injection has to come first, because install reads the application context from the injected
     * context field.
     */
    public EventBusSubscriber() {
        PasswordManagerApplication.getAppComponent().inject(this);
        eventBus = LeakCanary.install((PasswordManagerApplication) context.getApplicationContext());
    }

    /** Watches the given object for leaks. */
    public void subscribe(Object target) {
        eventBus.watch(target);
    }

    public void onEvent(Object event) {

    }

}
