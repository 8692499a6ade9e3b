package com.avast.android.passwordmanager.di;

/**
 * Holds the Burger client's injection graph once the app has built it.
 */
public final class Injection {

    private static volatile ComponentInjector injector;

    private Injection() {
    }

    /**
     * The first graph given stays.
     */
    public static synchronized void init(ComponentInjector componentInjector) {
        if (injector == null) {
            injector = componentInjector;
        }
    }

    public static ComponentInjector getComponentInjector() {
        return injector;
    }
}
