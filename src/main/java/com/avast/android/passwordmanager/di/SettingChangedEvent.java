/*
 * Sends a SettingChanged payload that holds only the common message; no details of which setting
 * changed are included.
 */
package com.avast.android.passwordmanager.di;

public final class SettingChangedEvent extends BurgerEvent {

    public SettingChangedEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.SETTING_CHANGED_PATH)
                .setData(BurgerProto.SettingChanged.newBuilder()
                        .setCommon(common)
                        .build()
                        .toByteArray())
        );
    }
}
