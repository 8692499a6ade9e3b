/*
 * Keeps per-tag retry attempt counts in a private shared-preferences file, each stored under the
 * tag prefixed with "attempts-". The scheduler increments a count, the retry job resets it to
 * zero, and unknown tags read as zero.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * For keeping retry state
 */
public class RetryStateStore {

    private static RetryStateStore instance;

    private SharedPreferences preferences;

    private RetryStateStore(Context context) {
        preferences = context.getSharedPreferences("retry-state", Context.MODE_PRIVATE);
    }

    /**
     * The context from the first call opens the preferences, and contexts passed on later calls
     * are ignored.
     */
    public static RetryStateStore getInstance(Context context) {
        if (instance == null) {
            synchronized (RetryStateStore.class) {
                if (instance == null) {
                    instance = new RetryStateStore(context);
                }
            }
        }

        return instance;
    }

    public int getAttempts(String tag) {
        return readAttempts("attempts-" + tag);
    }

    public void setAttempts(String tag, int attempts) {
        writeAttempts("attempts-" + tag, attempts);
    }

    private void writeAttempts(String tag, int attempts) {
        // apply makes the new count visible to readers at once but writes it to disk later.
        preferences.edit().putInt(tag, attempts).apply();
    }

    private int readAttempts(String tag) {
        return preferences.getInt(tag, 0);
    }

}
