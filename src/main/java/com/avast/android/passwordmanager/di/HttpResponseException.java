/*
 * An IOException that keeps the Retrofit Response it was raised for, alongside a message.
 */
package com.avast.android.passwordmanager.di;

import java.io.IOException;

import retrofit.client.Response;

public class HttpResponseException extends IOException {

    private final Response response;


    public HttpResponseException(String message, Response response) {
        super(message);
        this.response = response;
    }
}
