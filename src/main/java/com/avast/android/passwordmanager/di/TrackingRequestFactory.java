package com.avast.android.passwordmanager.di;

import android.content.Context;

/**
 * Class to create a tracking hit request.
 */
public class TrackingRequestFactory {

    /**
     * Get a hit request for a specific tracking hit in the production environment.
     *
     * @param context         mandatory
     * @param hitSettings     if a tracking file is provided, this may be null
     * @param sessionConfig   mandatory
     * @param payload         mandatory
     * @param trackingFile    an optional tracking file as a byte array, may be null
     * @return tracking request, or null if a mandatory argument is missing
     * @throws Throwable
     */
    public static HitProtocol.HitRequest buildRequest(Context context,
                                                      HitSettings hitSettings,
                                                      SessionConfig sessionConfig,
                                                      HitPayload payload,
                                                      byte[] trackingFile) throws Throwable {
        // Delegates with Environment.PRODUCTION, so the same null rules as the full overload
        // apply.
        return buildRequest(context, hitSettings, sessionConfig, payload, trackingFile, Environment.PRODUCTION);
    }

    /**
     * Get a hit request for a specific tracking hit.
     *
     * @param context         mandatory
     * @param hitSettings     if a tracking file is provided, this may be null
     * @param sessionConfig   mandatory
     * @param payload         mandatory
     * @param trackingFile    an optional tracking file as a byte array, may be null
     * @param environment     the environment used to obtain the hit sender
     * @return tracking request, or null if a mandatory argument is missing
     * @throws Throwable
     */
    public static HitProtocol.HitRequest buildRequest(Context context,
                                                      HitSettings hitSettings,
                                                      SessionConfig sessionConfig,
                                                      HitPayload payload,
                                                      byte[] trackingFile,
                                                      Environment environment) throws Throwable {
        HitProtocol.HitRequest hitRequest = null;

        // A request needs context, sessionConfig and payload, plus a tracking file or hitSettings
        // (at least one). If any is missing the method returns null instead of throwing.
        if (context != null && (trackingFile != null || hitSettings != null) &&
            sessionConfig != null && payload != null) {

            // The sender is only obtained once every argument check has passed.
            HitSender hitSender = HitSenderFactory.getSender(context, environment);
            StreamProvider streamProvider = null;
            // Without a tracking file the provider stays null, and the sender gets hitSettings
            // alone.
            if (trackingFile != null) {
                streamProvider = new ByteArrayStreamProvider(trackingFile);
            }

            // Only payload.getData() is handed on, not the payload object.
            hitRequest = hitSender.createRequest(hitSettings, sessionConfig, payload.getData(), streamProvider);
        }

        return hitRequest;
    }
}
