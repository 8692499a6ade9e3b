package com.avast.android.account.listener;

import com.avast.android.account.model.AvastAccount;

/**
 * Receives sign out events.
 */
public interface DisconnectListener extends BaseListener {

    /**
     * Account was disconnected from the Avast Account.
     * @param account Avast Account object
     */
    void onAccountDisconnected(AvastAccount account);
}
