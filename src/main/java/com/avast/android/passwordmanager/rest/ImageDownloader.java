/*
 * Retrofit interface that fetches a file by a path relative to the endpoint; @Streaming leaves the
 * body unbuffered, so the caller reads it as a stream.
 */
package com.avast.android.passwordmanager.rest;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Streaming;

public interface ImageDownloader {
    @GET("/{url}")
    @Streaming
    Response download(@Path("url") String url);
}
