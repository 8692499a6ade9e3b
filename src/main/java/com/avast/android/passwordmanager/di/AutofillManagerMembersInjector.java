/*
 * Sets the three injected fields of an AutofillManager (context, IME helper and records manager)
 * from providers, with one get() per field on every injection. It has no supertype injector, so
 * only fields declared on AutofillManager are filled.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

public final class AutofillManagerMembersInjector implements MembersInjector<AutofillManager> {
    private final Provider<Context> contextProvider;
    private final Provider<AutofillShield> imeHelperProvider;
    private final Provider<RecordsManager> credentialsManagerProvider;

    /**
     * Same behavior as injectFields.
     */
    @Override
    public void injectMembers(AutofillManager instance) {
        injectFields(instance);
    }

    public AutofillManagerMembersInjector(Provider<Context> contextProvider, Provider<AutofillShield> imeHelperProvider, Provider<RecordsManager> credentialsManagerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert imeHelperProvider != null;
        this.imeHelperProvider = imeHelperProvider;
        assert credentialsManagerProvider != null;
        this.credentialsManagerProvider = credentialsManagerProvider;
    }

    /**
     * A null target throws before any provider is asked; otherwise the fields are set in
     * declaration order, each from a fresh get() call.
     */
    public void injectFields(AutofillManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.context = this.contextProvider.get();
            instance.imeHelper = this.imeHelperProvider.get();
            instance.credentialsManager = this.credentialsManagerProvider.get();
        }
    }

    public static MembersInjector<AutofillManager> create(Provider<Context> contextProvider, Provider<AutofillShield> imeHelperProvider, Provider<RecordsManager> credentialsManagerProvider) {
        return new AutofillManagerMembersInjector(contextProvider, imeHelperProvider, credentialsManagerProvider);
    }
}
