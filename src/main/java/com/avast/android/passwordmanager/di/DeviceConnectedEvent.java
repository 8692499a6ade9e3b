/*
 * Wraps an already built common message as the data of an event on the device-connected path.
 */
package com.avast.android.passwordmanager.di;

public final class DeviceConnectedEvent extends BurgerEvent {

    public DeviceConnectedEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.DEVICE_CONNECTED_PATH).setData(common.toByteArray()));
    }
}
