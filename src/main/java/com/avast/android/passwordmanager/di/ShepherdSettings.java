package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Stored state of the Shepherd library: on/off, the downloaded configuration and its update times.
 */
public final class ShepherdSettings {
    private static volatile ShepherdSettings instance;

    private final SharedPreferences prefs;

    private ShepherdSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("shepherd", Context.MODE_PRIVATE);
    }

    public static ShepherdSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (ShepherdSettings.class) {
                if (instance == null) {
                    instance = new ShepherdSettings(context);
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", true);
    }

    public long getLastUpdateTime() {
        return prefs.getLong("lastUpdateTime", 0L);
    }

    public long getNextUpdateTime() {
        return prefs.getLong("nextUpdateTime", 0L);
    }

    public byte[] getConfig() {
        String config = prefs.getString("config", null);
        return config == null ? null : Base64.decode(config, Base64.NO_WRAP);
    }

    void storeConfig(byte[] config, long updateTime, long nextUpdateTime) {
        prefs.edit().putString("config", Base64.encodeToString(config, Base64.NO_WRAP))
                .putLong("lastUpdateTime", updateTime).putLong("nextUpdateTime", nextUpdateTime).commit();
    }
}
