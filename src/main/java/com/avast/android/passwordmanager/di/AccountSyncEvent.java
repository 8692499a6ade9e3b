/*
 * Wraps an already built common message as the data of an event on the account sync path.
 */
package com.avast.android.passwordmanager.di;

public final class AccountSyncEvent extends BurgerEvent {

    public AccountSyncEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.ACCOUNT_SYNC_PATH).setData(common.toByteArray()));
    }
}
