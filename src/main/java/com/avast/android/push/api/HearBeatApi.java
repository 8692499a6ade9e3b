/*
 * Retrofit endpoint that posts a heartbeat request to the root path of a given server.
 */
package com.avast.android.push.api;

import com.avast.android.passwordmanager.di.PushProto;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public interface HearBeatApi
{
    @POST("/")
    Response confirmHeartBeat(@Body PushProto.HeartBeatRequest request);
}
