package com.avast.android.passwordmanager.di;

/**
 * Developer tools of the Burger client, switched on by the development backend config.
 */
public final class DevTools {

    private static volatile boolean enabled;

    private DevTools() {
    }

    public static void enable() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
