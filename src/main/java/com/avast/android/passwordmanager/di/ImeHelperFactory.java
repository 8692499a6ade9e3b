/*
 * Builds AutofillShield instances: each get() creates a new one and has the members injector fill
 * its fields before returning it.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ImeHelperFactory implements Factory<AutofillShield> {
    private final MembersInjector<AutofillShield> membersInjector;

    @Override
    public AutofillShield get() {
        return newImeHelper();
    }

    public ImeHelperFactory(MembersInjector<AutofillShield> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    /**
     * Injection happens before return; without it the shield's bus, context and input manager
     * would be null.
     */
    public AutofillShield newImeHelper() {
        AutofillShield result = new AutofillShield();
        this.membersInjector.injectMembers(result);
        return result;
    }

    public static Factory<AutofillShield> create(MembersInjector<AutofillShield> membersInjector) {
        return new ImeHelperFactory(membersInjector);
    }
}
