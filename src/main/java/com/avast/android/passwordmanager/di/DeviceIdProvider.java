/*
 * Returns the platform's ANDROID_ID. When that is null or empty, it falls back to a random UUID
 * that is made on the first such call and kept in private preferences, so later calls return the
 * same id.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's id: Settings.Secure.ANDROID_ID, or, where the device has none, a random id made
 * once and kept.
 */
public final class DeviceIdProvider {

    private DeviceIdProvider() {
    }

    /**
     * Synchronized so that two concurrent first calls cannot each make and store a different UUID.
     */
    public static synchronized String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
            id = prefs.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("device_id", id).apply();
            }
        }
        return id;
    }
}
