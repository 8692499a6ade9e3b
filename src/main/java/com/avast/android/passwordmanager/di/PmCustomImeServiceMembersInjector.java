package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.inputmethodservice.InputMethodService;

import com.avast.android.passwordmanager.core.autofill.PmCustomImeService;

public final class PmCustomImeServiceMembersInjector implements MembersInjector<PmCustomImeService> {
    private final MembersInjector<InputMethodService> supertypeInjector;
    private final Provider<ShareManager> eventBusProvider;
    private final Provider<AutofillShield> imeHelperProvider;
    private final Provider<AutofillManager> autofillManagerProvider;

    @Override
    public void injectMembers(PmCustomImeService instance) {
        injectFields(instance);
    }

    public PmCustomImeServiceMembersInjector(MembersInjector<InputMethodService> supertypeInjector, Provider<ShareManager> eventBusProvider, Provider<AutofillShield> imeHelperProvider, Provider<AutofillManager> autofillManagerProvider) {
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
     * Null instances throw before anything is injected.
     */
    public void injectFields(PmCustomImeService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // InputMethodService members are injected first, then this class's own fields.
            this.supertypeInjector.injectMembers(instance);
            // Field names do not mirror the provider types: autofillRegistry gets the
            // ShareManager, overlayManager the AutofillShield and credentialFiller the
            // AutofillManager. Match by type when editing.
            instance.autofillRegistry = this.eventBusProvider.get();
            instance.overlayManager = this.imeHelperProvider.get();
            instance.credentialFiller = this.autofillManagerProvider.get();
        }
    }

    public static MembersInjector<PmCustomImeService> create(MembersInjector<InputMethodService> supertypeInjector, Provider<ShareManager> eventBusProvider, Provider<AutofillShield> imeHelperProvider, Provider<AutofillManager> autofillManagerProvider) {
        return new PmCustomImeServiceMembersInjector(supertypeInjector, eventBusProvider, imeHelperProvider, autofillManagerProvider);
    }
}
