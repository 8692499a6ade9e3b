/*
 * Keeps one process-wide injector in static fields. init must run before any getComponent() call,
 * and constructors that inject themselves depend on this. Calling init again replaces the stored
 * component.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

public class ComponentHolder {

    private static AutofillInjector component;
    private static boolean initialized = false;

    public static void init(Context context, boolean debug, AlternativeDomainsProvider alternativeDomainsProvider, PasswordStorage passwordStorage) {
        component = ComponentFactory.create(context, debug, alternativeDomainsProvider, passwordStorage);
        // The flag is set only after creation succeeds, so a failed build leaves hasComponent()
        // false.
        initialized = true;
    }

    public static boolean hasComponent() {
        return initialized;
    }

    public static AutofillInjector getComponent() {
        // Reached when an injecting class is built before init.
        if (!initialized) {
            throw new RuntimeException("Dagger component has to be initialized first!.");
        }
        return component;
    }
}
