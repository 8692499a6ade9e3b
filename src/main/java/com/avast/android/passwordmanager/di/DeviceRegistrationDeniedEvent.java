/*
 * Wraps an already built common message as the data of an event on the registration-denied path.
 */
package com.avast.android.passwordmanager.di;

public final class DeviceRegistrationDeniedEvent extends BurgerEvent {

    public DeviceRegistrationDeniedEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.DEVICE_REGISTRATION_DENIED_PATH).setData(common.toByteArray()));
    }
}
