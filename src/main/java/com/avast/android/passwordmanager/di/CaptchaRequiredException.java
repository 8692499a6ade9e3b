/*
 * Checked exception that carries the service's captcha-required response from handleLoginError up
 * to the connection's background task, which hands it to the listener.
 */
package com.avast.android.passwordmanager.di;

import com.avast.id.proto.IdAvastServerProtoV2;

public class CaptchaRequiredException extends Exception {
    private final IdAvastServerProtoV2.CaptchaRequiredResponse response;

    public IdAvastServerProtoV2.CaptchaRequiredResponse getResponse() {
        return response;
    }

    public CaptchaRequiredException(IdAvastServerProtoV2.CaptchaRequiredResponse response) {
        this.response = response;
    }
}
