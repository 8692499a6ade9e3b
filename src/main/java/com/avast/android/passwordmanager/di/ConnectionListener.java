/*
 * Callbacks for an AccountConnection request: success, an error with an int reason code, or a
 * server response requiring a captcha.
 */
package com.avast.android.passwordmanager.di;

import com.avast.id.proto.IdAvastServerProtoV2;

/**
 * Outcome of one AccountConnection request.
 */
public interface ConnectionListener {
    void onConnected(AccountConnection connection);

    void onConnectionError(AccountConnection connection, int errorReason);

    void onCaptchaRequired(IdAvastServerProtoV2.CaptchaRequiredResponse response);
}
