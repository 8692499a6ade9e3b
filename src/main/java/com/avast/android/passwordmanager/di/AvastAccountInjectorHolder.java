/*
 * Process-wide holder for the account component. It is a lazily created singleton using
 * double-checked locking on a volatile field. getComponent returns null until setComponent is
 * called, and each setComponent replaces the earlier value.
 */
package com.avast.android.passwordmanager.di;

public class AvastAccountInjectorHolder {

    private volatile static AvastAccountInjectorHolder instance;

    private AccountComponent component;

    private static AvastAccountInjectorHolder getInstance() {
        if (instance == null) {
            synchronized (AvastAccountInjectorHolder.class) {
                if (instance == null) {
                    instance = new AvastAccountInjectorHolder();
                }
            }
        }
        return instance;
    }

    public static AccountComponent getComponent() {
        return getInstance().component;
    }

    public static void setComponent(AccountComponent component) {
        getInstance().component = component;
    }
}
