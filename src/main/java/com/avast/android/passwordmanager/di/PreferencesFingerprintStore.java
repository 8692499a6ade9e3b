/*
 * Keeps a fingerprint string and per-key last-sent timestamps in a private preferences file, with
 * all writes going through one editor created in the constructor.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * FingerprintStore in shared preferences; changes are kept in an editor until flush().
 */
public class PreferencesFingerprintStore implements FingerprintStore {

    private final SharedPreferences preferences;

    /**
     * Shared by every setter, so pending changes collect here until something calls apply on it.
     */
    private final SharedPreferences.Editor editor;

    public PreferencesFingerprintStore(Context context) {
        preferences = context.getSharedPreferences("burger_fingerprints", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @Override
    public String getFingerprint() {
        return preferences.getString("fingerprint", null);
    }

    @Override
    public void setFingerprint(String fingerprint) {
        // Not visible through getFingerprint until flush or setLastSent applies this editor.
        editor.putString("fingerprint", fingerprint);
    }

    @Override
    public long getLastSent(String key) {
        // Keys are prefixed, so key "x" is stored as "lastSent.x"; 0 means nothing stored.
        return preferences.getLong("lastSent." + key, 0L);
    }

    @Override
    public void setLastSent(String key, long timestamp) {
        // Applies at once, which also commits any fingerprint set earlier on the same editor.
        editor.putLong("lastSent." + key, timestamp).apply();
    }

    @Override
    public void flush() {
        editor.apply();
    }
}
