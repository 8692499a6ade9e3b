/*
 * Fetches a translation of a text from the translate server through a Retrofit REST adapter built
 * once per instance.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.tracking.translate.TranslateApi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class LockHelper {

    private ExecutorService executor;
    private RestAdapter restAdapter;

    /**
     * The adapter targets the endpoint from the translate_server_url string resource and gets a
     * single-thread executor for its HTTP work.
     */
    public LockHelper(Context context) {
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();

        if (restAdapter == null)
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(context.getString(R.string.translate_server_url))
                    .setExecutors(executor, null)
                    .build();
    }

    /**
     * A RetrofitError from the call is logged and swallowed, so on failure the caller gets an
     * empty string and cannot tell it apart from an empty translation.
     */
    public String translate(String text) {
        String translation = "";
        TranslateApi api = restAdapter.create(TranslateApi.class);
        try {
            translation = api.getTranslation(text).getTranslationText();
        } catch (RetrofitError error) {
            Loggers.appLog.debug("Unable to get translation of feedback");
        }
        return translation;
    }

}
