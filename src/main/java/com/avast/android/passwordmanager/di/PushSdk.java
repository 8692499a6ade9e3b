package com.avast.android.passwordmanager.di;

import android.app.Activity;
import android.content.Context;

import com.avast.android.standin.CloudMessagingStandIn;

/**
 * The push library's side of cloud messaging (CloudMessagingStandIn stands in for GCM): keeps the
 * GcmListener, obtains the registration id and hands it to the listener for the push backend.
 */
public final class PushSdk {

    private static GcmListener listener;

    private PushSdk() {
    }

    public static void registerGcmListener(GcmListener gcmListener) {
        listener = gcmListener;
        CloudMessagingStandIn.setReceiver(gcmListener);
    }

    /**
     * The registration id stored by landingActivityInit, or null before it.
     */
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE).getString("registration_id", null);
    }

    /**
     * Registers with the messaging service, stores the registration id and sends it to the push
     * backend through the listener, off the main thread.
     */
    public static void landingActivityInit(Activity activity) {
        final Context context = activity.getApplicationContext();
        new BackgroundAction() {
            @Override
            public void run() {
                String registrationId = CloudMessagingStandIn.register();
                context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE).edit()
                        .putString("registration_id", registrationId).commit();
                if (listener != null) {
                    listener.sendRegistrationIdToBackend(registrationId);
                }
            }
        }.execute();
    }
}
