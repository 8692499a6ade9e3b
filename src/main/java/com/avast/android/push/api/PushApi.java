/*
 * Retrofit endpoint that posts a push registration request to the client registration path.
 */
package com.avast.android.push.api;

import com.avast.android.passwordmanager.di.PushProto;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public interface PushApi
{
    @POST("/client/registration")
    Response registerGcm(@Body PushProto.RegistrationRequest request);
}
