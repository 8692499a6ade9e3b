// Stand-in for GCM (play-services-gcm, not served): registration ids and push delivery.
package com.avast.android.standin;

import android.os.Bundle;

import com.avast.android.passwordmanager.di.GcmListener;

import java.util.UUID;

/**
 * Stands in for GCM (Google Cloud Messaging, play-services-gcm), which no registry serves: hands
 * out a registration id it generates and delivers push messages to the registered GcmListener,
 * on the calling thread.
 */
public final class CloudMessagingStandIn {

    private static GcmListener receiver;
    private static String registrationId;

    private CloudMessagingStandIn() {
    }

    public static synchronized void setReceiver(GcmListener listener) {
        receiver = listener;
    }

    /** The registration id of this app instance, made on the first call. */
    public static synchronized String register() {
        if (registrationId == null) {
            registrationId = "local-" + UUID.randomUUID();
        }
        return registrationId;
    }

    /** Delivers a push message; false when no listener is registered. */
    public static boolean deliver(String from, Bundle data) {
        GcmListener listener;
        synchronized (CloudMessagingStandIn.class) {
            listener = receiver;
        }
        if (listener == null) {
            return false;
        }
        listener.onMessage(from, data);
        return true;
    }
}
