/*
 * Fills the three package-visible fields of an AutofillShield (event bus, context and
 * InputMethodManager) from providers, asking every provider again on each call. No supertype
 * injector is involved, so only fields declared on AutofillShield are set.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class ImeHelperMembersInjector implements MembersInjector<AutofillShield> {
    private final Provider<MainThreadEventBus> eventBusProvider;
    private final Provider<Context> contextProvider;
    private final Provider<InputMethodManager> inputMethodManagerProvider;

    @Override
    public void injectMembers(AutofillShield instance) {
        injectFields(instance);
    }

    /**
     * Each assert only checks with assertions enabled, so otherwise a null provider surfaces at
     * the first injection.
     */
    public ImeHelperMembersInjector(Provider<MainThreadEventBus> eventBusProvider, Provider<Context> contextProvider, Provider<InputMethodManager> inputMethodManagerProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert inputMethodManagerProvider != null;
        this.inputMethodManagerProvider = inputMethodManagerProvider;
    }

    /**
     * A null target throws first; otherwise all three fields are set, and AutofillShield's methods
     * need them before any of them can run without a NullPointerException.
     */
    public void injectFields(AutofillShield instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.eventBus = this.eventBusProvider.get();
            instance.context = this.contextProvider.get();
            instance.inputMethodManager = this.inputMethodManagerProvider.get();
        }
    }

    public static MembersInjector<AutofillShield> create(Provider<MainThreadEventBus> eventBusProvider, Provider<Context> contextProvider, Provider<InputMethodManager> inputMethodManagerProvider) {
        return new ImeHelperMembersInjector(eventBusProvider, contextProvider, inputMethodManagerProvider);
    }
}
