/*
 * Declares the AirBond server calls as synchronous Retrofit methods: each one POSTs a single
 * protobuf request as the body to a fixed path and returns the decoded protobuf response directly,
 * so it blocks its caller. AirBondTransactionService uses the detail call when a transaction
 * arrives and the signature call after signing it.
 */
package com.avast.android.passwordmanager.airbond.rest;

import com.avast.android.passwordmanager.di.ActivationProto.PrepareActivationRequest;
import com.avast.android.passwordmanager.di.ActivationProto.PrepareActivationResponse;
import com.avast.android.passwordmanager.di.AirBondProto.CreateAirBondRequest;
import com.avast.android.passwordmanager.di.AirBondProto.CreateAirBondResponse;
import com.avast.android.passwordmanager.di.TransactionProto.TransactionDetailRequest;
import com.avast.android.passwordmanager.di.TransactionProto.TransactionResponse;
import com.avast.android.passwordmanager.di.TransactionProto.TransactionSignatureRequest;
import com.avast.android.passwordmanager.di.TransactionProto.TransactionSignatureResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * {@link retrofit.RestAdapter} methods for AirBond-related HTTP calls.
 */
public interface IAirBondEndpoint {

    /**
     * Get information to prepare AirBond activation with PowerAuth.
     *
     * @param request   proto
     */
    @POST("/api/v1/powerauth/prepareActivation")
    PrepareActivationResponse prepareActivation(@Body PrepareActivationRequest request);

    /**
     * Follows the same pattern: one protobuf body goes in and the parsed response comes back on
     * the calling thread.
     */
    @POST("/api/v1/airbond/create")
    CreateAirBondResponse createAirBond(@Body CreateAirBondRequest request);

    /**
     * Fetches a transaction by id; the service converts the response into a PendingTransaction and
     * saves it before it shows the notification.
     */
    @POST("/api/v1/vault/transaction/detail")
    TransactionResponse getAirBondTransaction(@Body TransactionDetailRequest request);

    /**
     * Posts the computed signature; the response's boolean result is what the service broadcasts
     * as EXTRA_APPROVED, and a failed call surfaces to the caller as a RetrofitError.
     */
    @POST("/api/v1/vault/transaction/signature")
    TransactionSignatureResponse postAirBondSignature(@Body TransactionSignatureRequest request);

}
