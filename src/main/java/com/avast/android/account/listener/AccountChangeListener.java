package com.avast.android.account.listener;

import com.avast.android.account.model.AvastAccount;

/**
 * Receives updates about added and removed accounts.
 */
public interface AccountChangeListener {

    /**
     * Called when a new account has been added.
     * @param account Avast Account object
     */
    void onAccountAdded(AvastAccount account);

    /**
     * Called when an account has been removed.
     * @param account Avast Account object
     */
    void onAccountRemoved(AvastAccount account);
}
