/*
 * Assembles the injector from five modules: the Context goes to three of them, the debug flag to
 * PamcoreModule, and the domains provider and password storage to DatabaseModule.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

public class ComponentFactory {

    public static AutofillInjector create(Context context, boolean debug, AlternativeDomainsProvider alternativeDomainsProvider, PasswordStorage passwordStorage) {
        // Callers normally reach this through ComponentHolder.init instead of calling it directly.
        AutofillInjector component = DaggerAutofillInjector.builder()
                .setBaseCoreModule(new SystemModule(context))
                .setAutofillModule(new ViewModule(context))
                .setPamcoreModule(new PamcoreModule(debug))
                .setDatabaseModule(new DatabaseModule(alternativeDomainsProvider, passwordStorage))
                .setFingerprintModule(new FingerprintModule(context))
                .build();

        return component;
    }
}
