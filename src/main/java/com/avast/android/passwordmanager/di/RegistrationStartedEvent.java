/*
 * Wraps an already built common message as the data of an event on the registration-started path.
 */
package com.avast.android.passwordmanager.di;

public final class RegistrationStartedEvent extends BurgerEvent {

    public RegistrationStartedEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.REGISTRATION_STARTED_PATH).setData(common.toByteArray()));
    }
}
