/*
 * Retrofit interface that fetches the domain catalog JSON from /pam.json asynchronously, handing
 * the parsed result or the error to the callback.
 */
package com.avast.android.passwordmanager.rest;

import com.avast.android.passwordmanager.json.DomainInfoJson;

import retrofit.Callback;
import retrofit.http.GET;

public interface DomainJsonRestApi {
    @GET("/pam.json")
    void getDomainIcons(Callback<DomainInfoJson> callback);
}
