/*
 * Unchecked exception thrown by VaarClient when an envelope response carries a positive status; it
 * keeps the request URL, the rebuilt response and that status.
 */
package com.avast.android.vaar.retrofit.client;

import retrofit.client.Response;

public class VaarException extends RuntimeException {
    private final String url;
    private final Response response;
    private final int mVaarStatus;

    public VaarException(String url, Response response, int vaarStatus) {
        // The message joins the status and the response reason; for an enveloped response that
        // reason is "Enveloped=No Reason".
        super(vaarStatus + " " + response.getReason());
        this.url = url;
        this.response = response;
        this.mVaarStatus = vaarStatus;
    }

    public String getUrl() {
        return url;
    }

    public Response getResponse() {
        return response;
    }

    public int getVaarStatus() {
        return mVaarStatus;
    }
}
