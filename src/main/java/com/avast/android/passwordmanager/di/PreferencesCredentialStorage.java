/*
 * Persists expiring credentials in a private preferences file. store writes both tokens as Base64
 * text along with the expiry time, and load decodes them back, returning null when nothing is
 * saved.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.protobuf.ByteString;

/**
 * Keeps the telemetry client's key in shared preferences. Storing null removes it.
 */
public class PreferencesCredentialStorage implements CredentialStorage {

    private final SharedPreferences preferences;

    public PreferencesCredentialStorage(Context context) {
        preferences = context.getSharedPreferences("burger_credentials", Context.MODE_PRIVATE);
    }

    @Override
    public ExpiringCredentials load() {
        String access = preferences.getString("access", null);
        // Presence is judged by the access entry alone; a missing refresh or expiry entry falls
        // back to a default, 0 for the expiry.
        if (access == null) {
            return null;
        }
        return new ExpiringCredentials(decode(access), decode(preferences.getString("refresh", "")),
                preferences.getLong("expires", 0));
    }

    @Override
    public void store(ExpiringCredentials expCreds) {
        if (expCreds == null) {
            // clear wipes every entry in this file, not only the three written below, and apply
            // writes asynchronously.
            preferences.edit().clear().apply();
            return;
        }
        preferences.edit()
                .putString("access", Base64.encodeToString(expCreds.getAccessToken().toByteArray(), Base64.NO_WRAP))
                .putString("refresh", Base64.encodeToString(expCreds.getRefreshToken().toByteArray(), Base64.NO_WRAP))
                .putLong("expires", expCreds.getExpiresAt())
                .apply();
    }

    @Override
    public long getTimeOffset() {
        return 0;
    }

    /**
     * Uses the same NO_WRAP flag as store, so the text decodes back to the bytes that were stored.
     */
    private static ByteString decode(String value) {
        return ByteString.copyFrom(Base64.decode(value, Base64.NO_WRAP));
    }
}
