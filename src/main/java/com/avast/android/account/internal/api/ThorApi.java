/*
 * Retrofit declarations of blocking POST calls to the device-connection service, which connect a
 * device, log it out and send its user list. Each call has a protobuf request and response body.
 */
package com.avast.android.account.internal.api;

import com.avast.thor.connect.proto.DeviceConnect;

import retrofit.http.Body;
import retrofit.http.POST;

public interface ThorApi {

    @POST("/v1/connect")
    DeviceConnect.DeviceConnectResponse connectDevice(@Body DeviceConnect.DeviceConnectRequest request);

    @POST("/v1/disconnect")
    DeviceConnect.DeviceLogoutResponse disconnectDevice(@Body DeviceConnect.DeviceLogoutRequest request);

    @POST("/v1/device/users")
    DeviceConnect.DeviceUsersResponse updateAccounts(@Body DeviceConnect.DeviceUsersRequest request);
}
