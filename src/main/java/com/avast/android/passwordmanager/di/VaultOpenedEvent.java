/*
 * Sends a VaultOpened payload with the common message and a MANUAL open method, and with no
 * password type, unlike PasswordCreatedEvent.
 */
package com.avast.android.passwordmanager.di;

public final class VaultOpenedEvent extends BurgerEvent {

    public VaultOpenedEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.VAULT_OPENED_PATH)
                .setData(BurgerProto.VaultOpened.newBuilder()
                        .setCommon(common)
                        .setOpenMethod(BurgerProto.OpenMethod.MANUAL)
                        .build().toByteArray()));
    }
}
