package com.avast.android.account.listener;

import com.avast.android.account.model.AvastAccount;
import com.avast.android.account.model.CustomTicket;

import java.util.List;

/**
 * Receives the result of connecting an account to an Avast Account.
 */
public interface ConnectListener extends BaseListener {

    /**
     * Account was successfully connected to an Avast Account.
     * @param account Avast Account object
     * @param customTickets A list of custom tickets
     */
    void onAccountConnected(AvastAccount account, List<CustomTicket> customTickets);

    /**
     * Account connection failed with given error code, found in {@link ErrorCode}.
     * @param account Avast Account object
     * @param errorCode an error code from {@link ErrorCode}.
     */
    void onAccountConnectionFailed(AvastAccount account, int errorCode);

    /**
     * A captcha has to be solved before the operation can continue.
     */
    void onCaptchaRequired(String captchaUrl);
}
