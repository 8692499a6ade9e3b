package com.avast.android.partner.internal.api;

import com.avast.android.passwordmanager.di.PartnerIdMessages;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The partner ID backup service: it stores the partner ID sent with the device's request and
 * answers with the one it holds for the device.
 */
public interface PartnerIdApi {

    @POST("/")
    PartnerIdMessages.Response sendRequest(@Body PartnerIdMessages.Request request);
}
