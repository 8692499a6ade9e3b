/*
 * Wraps an already built common message as the data of an event on the registration-approved path.
 */
package com.avast.android.passwordmanager.di;

public final class DeviceRegistrationApprovedEvent extends BurgerEvent {

    public DeviceRegistrationApprovedEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.DEVICE_REGISTRATION_APPROVED_PATH).setData(common.toByteArray()));
    }
}
