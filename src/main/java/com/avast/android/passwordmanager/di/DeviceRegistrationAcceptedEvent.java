/*
 * Wraps an already built common message as the data of an event on the registration-accepted path.
 */
package com.avast.android.passwordmanager.di;

public final class DeviceRegistrationAcceptedEvent extends BurgerEvent {

    public DeviceRegistrationAcceptedEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.DEVICE_REGISTRATION_ACCEPTED_PATH).setData(common.toByteArray()));
    }
}
