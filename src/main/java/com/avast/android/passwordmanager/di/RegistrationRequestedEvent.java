/*
 * Wraps an already built common message as the data of an event on the registration-requested
 * path.
 */
package com.avast.android.passwordmanager.di;

public final class RegistrationRequestedEvent extends BurgerEvent {

    public RegistrationRequestedEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.REGISTRATION_REQUESTED_PATH).setData(common.toByteArray()));
    }
}
