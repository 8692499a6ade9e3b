/*
 * Sends a feedback payload on its own thread. It builds an identity that uses the token as both
 * client id and device id. It then builds a hit request from the Android context and the payload
 * data, and reports the outcome to an optional callback. Any Throwable is logged through
 * Feedback.log and reported as a failure. Nothing is retried.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

class StreamBackTask extends Thread {

    private final Context context;
    private final String token;
    private final FeedbackPayload payload;
    private final FeedbackCallback callback;


    StreamBackTask(
            final Context androidContext, //
            final FeedbackPayload payload, //
            final String token, //
            final FeedbackCallback callback) //
    {
        this.context = androidContext;
        this.payload = payload;
        this.token = token;
        this.callback = callback;
    }


    @Override public void run() {
        try {
            final StreamBackProto.Identity.Builder builder = StreamBackProto.Identity.newBuilder();
            // The same token fills both identity fields.
            builder.setClientId(token).setDeviceId(token);

            final HitProtocol.HitRequest hitRequest = TrackingRequestFactory.buildRequest(context, //
                    builder.build(), //
                    SessionConfig.AGGREGATION, //
                    HitPayload.NOTHING, //
                    payload.getData());

            // Success is reported as soon as the request has been built, before the response type
            // is logged.
            notifySuccess();
            Feedback.log.debug("StreamBackWrapper sent data with response type : " + hitRequest.getResult().getResponseType().toString());
        }
        catch (final InterruptedException e) {
            Feedback.log.error(e, "StreamBackWrapper sent data failed.");
            notifyFailure();
        }
        catch (final Throwable e) {
            Feedback.log.error(e, "StreamBackWrapper sent data failed.");
            notifyFailure();
        }
    }


    private void notifySuccess() {
        // The callback may be null, in which case outcomes are only logged.
        if (callback != null) {
            callback.onSuccess();
        }
    }


    private void notifyFailure() {
        if (callback != null) {
            // Passes the payload's email and message back to the callback on failure.
            callback.onFailure(payload.getEmail(), payload.getMessage());
        }
    }

}
