package com.avast.android.passwordmanager;

import com.avast.android.passwordmanager.di.Injection;
import com.avast.android.passwordmanager.di.PartnerIdManager;
import com.avast.android.passwordmanager.di.PasswordManager;

import java.lang.reflect.Field;

/**
 * Robolectric runs this in place of PasswordManagerApplication (its "Test" prefix rule). It makes a
 * new Application for every test in one process, so the core's once-per-process instance, the
 * Burger client's graph and the partner ID manager (kept with the first Application's files) are
 * dropped first.
 */
public class TestPasswordManagerApplication extends PasswordManagerApplication {

    @Override
    public void onCreate() {
        try {
            Field instance = PasswordManager.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
            Field burger = Injection.class.getDeclaredField("injector");
            burger.setAccessible(true);
            burger.set(null, null);
            Field partnerId = PartnerIdManager.class.getDeclaredField("instance");
            partnerId.setAccessible(true);
            partnerId.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
