/*
 * Injects a PmCustomImeService: the InputMethodService injector runs first, then the event bus,
 * AutofillShield and AutofillManager are taken from providers and stored in the service. create
 * and the constructor build the injector, and injectMembers simply calls injectFields.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.inputmethodservice.InputMethodService;

import com.avast.android.passwordmanager.core.autofill.PmCustomImeService;

public final class PmCustomImeServiceMembersInjector implements MembersInjector<PmCustomImeService> {
    /**
     * Runs before the service's own fields are set, so inherited InputMethodService fields are
     * filled first.
     */
    private final MembersInjector<InputMethodService> supertypeInjector;
    private final Provider<MainThreadEventBus> eventBusProvider;
    private final Provider<AutofillShield> imeHelperProvider;
    private final Provider<AutofillManager> autofillManagerProvider;

    /**
     * Same behavior as injectFields.
     */
    @Override
    public void injectMembers(PmCustomImeService instance) {
        injectFields(instance);
    }

    /**
     * Asserts guard against null providers only when assertions are enabled.
     */
    public PmCustomImeServiceMembersInjector(MembersInjector<InputMethodService> supertypeInjector, Provider<MainThreadEventBus> eventBusProvider, Provider<AutofillShield> imeHelperProvider, Provider<AutofillManager> autofillManagerProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert imeHelperProvider != null;
        this.imeHelperProvider = imeHelperProvider;
        assert autofillManagerProvider != null;
        this.autofillManagerProvider = autofillManagerProvider;
    }

    /**
     * A null service throws a NullPointerException before any injector or provider is used.
     */
    public void injectFields(PmCustomImeService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.supertypeInjector.injectMembers(instance);
            // Each field takes the provider of its type: shareManager gets the
            // MainThreadEventBus, autofillShield the AutofillShield and autofillManager the
            // AutofillManager.
            instance.shareManager = this.eventBusProvider.get();
            instance.autofillShield = this.imeHelperProvider.get();
            instance.autofillManager = this.autofillManagerProvider.get();
        }
    }

    /**
     * Static factory matching the constructor's argument order; the Provider type parameters
     * differ, so a swapped argument fails to compile.
     */
    public static MembersInjector<PmCustomImeService> create(MembersInjector<InputMethodService> supertypeInjector, Provider<MainThreadEventBus> eventBusProvider, Provider<AutofillShield> imeHelperProvider, Provider<AutofillManager> autofillManagerProvider) {
        return new PmCustomImeServiceMembersInjector(supertypeInjector, eventBusProvider, imeHelperProvider, autofillManagerProvider);
    }
}
