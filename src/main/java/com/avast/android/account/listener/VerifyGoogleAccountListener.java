package com.avast.android.account.listener;

/**
 * Receives the result of verifying a Google account.
 */
public interface VerifyGoogleAccountListener extends BaseListener {

    /**
     * The account is verified.
     */
    void onVerificationSuccess();

    /**
     * The account could not be verified.
     */
    void onVerificationFailed();
}
