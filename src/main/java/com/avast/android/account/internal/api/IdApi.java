/*
 * Retrofit declarations of blocking POST calls to the identity service. Each call sends a protobuf
 * request body and returns the matching protobuf response.
 */
package com.avast.android.account.internal.api;

import com.avast.id.proto.IdAvastServerProtoV2;

import retrofit.http.Body;
import retrofit.http.POST;

public interface IdApi {

    @POST("/pub/v1/createAccount")
    IdAvastServerProtoV2.CreateAccountResponse createAccount(@Body IdAvastServerProtoV2.CreateAccountRequest request);

    @POST("/pub/v1/loginToAccount")
    IdAvastServerProtoV2.LoginToAccountResponse loginToAccount(@Body IdAvastServerProtoV2.LoginToAccountRequest request);

    /**
     * Posts a GetUserRequest to the getUser endpoint. Any verification result has to be read from
     * the returned GetUserResponse.
     */
    @POST("/pub/v1/getUser")
    IdAvastServerProtoV2.GetUserResponse verifyGoogleAccount(@Body IdAvastServerProtoV2.GetUserRequest request);

    @POST("/pub/v1/revokeTicket")
    IdAvastServerProtoV2.RevokeTicketResponse revokeTicket(@Body IdAvastServerProtoV2.RevokeTicketRequest request);
}
