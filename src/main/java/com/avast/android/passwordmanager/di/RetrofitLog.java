package com.avast.android.passwordmanager.di;

import retrofit.RestAdapter;

/**
 * Writes Retrofit's request log to the app log.
 */
public class RetrofitLog implements RestAdapter.Log {
    @Override
    public void log(String message) {
        Loggers.appLog.debug(message);
    }
}
