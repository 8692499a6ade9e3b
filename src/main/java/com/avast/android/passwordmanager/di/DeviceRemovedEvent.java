/*
 * Wraps an already built common message as the data of an event on the device-removed path.
 */
package com.avast.android.passwordmanager.di;

public final class DeviceRemovedEvent extends BurgerEvent {

    public DeviceRemovedEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.DEVICE_REMOVED_PATH).setData(common.toByteArray()));
    }
}
