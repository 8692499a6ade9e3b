/*
 * Reports a created password on its own path, reusing the VaultOpened payload with the given
 * password type, a MANUAL open method and a strength field. A null strength is sent as "", so
 * callers may pass null when no strength is known.
 */
package com.avast.android.passwordmanager.di;

public final class PasswordCreatedEvent extends BurgerEvent {

    public PasswordCreatedEvent(BurgerProto.Common common, int passwordType, String passwordStrength) {
        super(builder().setPath(BurgerEventPaths.PASSWORD_CREATED_PATH)
                .setData(BurgerProto.VaultOpened.newBuilder()
                        .setCommon(common)
                        .setPasswordType(passwordType)
                        .setOpenMethod(BurgerProto.OpenMethod.MANUAL)
                        .setPasswordInfo(BurgerProto.PasswordInfo.newBuilder()
                                .setStrength((passwordStrength == null) ? "" : passwordStrength)).build().toByteArray()));
    }
}
