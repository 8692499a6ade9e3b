/*
 * Keeps registration data and a status code in the private "prefs_ab" preferences, using one
 * editor created in the constructor and applied by each setter.
 */
package com.avast.android.passwordmanager.di;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class RegistrationPreferences {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public RegistrationPreferences(Context c) {
        prefs = c.getSharedPreferences("prefs_ab", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void saveRegistration(String sid, String registrationId, String identityId) {
        // All three values are written by a single apply, so they are stored together.
        editor.putString("sid", sid)
                .putString("registrationId", registrationId)
                .putString("identityId", identityId)
                .apply();
    }

    public String getRegistrationId() {
        return prefs.getString("registrationId", null);
    }

    public int getStatus() {
        // Returns 0 when no status has been stored.
        return prefs.getInt("status", 0);
    }

    public void setStatus(int status) {
        editor.putInt("status", status).apply();
    }

    public void clear() {
        // Removes every key in the file, including status, which then reads as 0 again.
        editor.clear().apply();
    }
}
