/*
 * Dagger members injector that fills ClipboardManager2's eventBus field from a provider;
 * injectMembers only delegates to injectFields, and create is the factory that builds it.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventForwarderMembersInjector implements MembersInjector<ClipboardManager2> {
    private final Provider<MainThreadEventBus> provider;

    @Override
    public void injectMembers(ClipboardManager2 member) {
        this.injectFields(member);
    }

    public EventForwarderMembersInjector(Provider<MainThreadEventBus> p) {
        // Checked only when JVM assertions are enabled; otherwise a null provider is stored as is.
        assert p != null;
        provider = p;
    }

    public void injectFields(ClipboardManager2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection asks the provider again, so whether instances share one bus depends
            // on the provider's scope.
            instance.eventBus = provider.get();
        }
    }

    public static MembersInjector<ClipboardManager2> create(Provider<MainThreadEventBus> p) {
        return new EventForwarderMembersInjector(p);
    }
}
