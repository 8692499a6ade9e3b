package com.avast.android.passwordmanager.di;

import android.os.Bundle;

/**
 * Receives what the push (GCM) service delivers: messages and the device's registration id.
 */
public interface GcmListener {
    void onMessage(String from, Bundle bundle);

    void sendRegistrationIdToBackend(String registrationId);
}
