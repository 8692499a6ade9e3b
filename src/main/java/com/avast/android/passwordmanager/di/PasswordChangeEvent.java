/*
 * Wraps an already built common message as the data of an event on the password-change path.
 */
package com.avast.android.passwordmanager.di;

public final class PasswordChangeEvent extends BurgerEvent {

    public PasswordChangeEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.PASSWORD_CHANGE_PATH).setData(common.toByteArray()));
    }
}
