/*
 * Stores the partner ID and two completion flags in a private shared-preferences file. Each setter
 * writes synchronously with commit and returns whether the write reached storage, which callers
 * use to log or abort on failure. The getters default to false and an empty string when nothing
 * has been stored.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.SharedPreferences;

public class PartnerIdPreferences {
    private final SharedPreferences prefs;
    private static final String PREFS_NAME = "partner_id_provider";

    PartnerIdPreferences(Context context) {
        // Mode 0 is the private mode, so only this app reads the file.
        this.prefs = context.getSharedPreferences(PREFS_NAME, 0);
    }

    public boolean isBackupComplete() {
        return this.prefs.getBoolean("PARTNER_ID_BACKUP_COMPLETE", false);
    }

    public boolean setBackupComplete() {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("PARTNER_ID_BACKUP_COMPLETE", true);
        return editor.commit();
    }

    public boolean isRestored() {
        return this.prefs.getBoolean("PARTNER_ID_RESTORED", false);
    }

    public boolean setRestored() {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("PARTNER_ID_RESTORED", true);
        return editor.commit();
    }

    public String getPartnerId() {
        return this.prefs.getString("partner_id", "");
    }

    public boolean setPartnerId(String partnerId) {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("partner_id", partnerId);
        return editor.commit();
    }
}
