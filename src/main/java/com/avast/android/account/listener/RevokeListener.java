package com.avast.android.account.listener;

/**
 * Informs about the result of revoking a ticket.
 */
public interface RevokeListener extends BaseListener {

    /**
     * This method will be called after successful token revoking.
     */
    void onRevoked();

    /**
     * This method will be called if revoking failed.
     */
    void onRevokingFailed();
}
