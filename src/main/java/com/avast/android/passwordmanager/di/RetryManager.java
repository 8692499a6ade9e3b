/*
 * Process-wide registry that maps retry tags to callbacks and passes failed requests on to the
 * scheduler. init must run before handleError, because it creates the scheduler and adds the job
 * creator that later runs scheduled retries. A callback must be registered under a tag before any
 * error is reported for it.
 */
package com.avast.android.passwordmanager.di;

import com.evernote.android.job.JobManager;

import android.content.Context;

import java.util.HashMap;

import retrofit.RetrofitError;

/**
 * In charge of keeping track of retry attempts to failed requests.
 */
public class RetryManager {

    private static RetryManager instance;

    /**
     * A later registration under the same tag replaces the earlier callback.
     */
    private HashMap<String, RetryCallback> callbacks = new HashMap<>();

    private RetryScheduler retryScheduler;

    private RetryManager() {
    }

    public static RetryManager getInstance() {
        if (instance == null) {
            synchronized (RetryManager.class) {
                if (instance == null) {
                    instance = new RetryManager();
                }
            }
        }

        return instance;
    }

    public void init(Context context) {
        // Repeat calls do nothing, so the job creator is added only once.
        if (retryScheduler == null) {
            retryScheduler = new RetryScheduler(context);
            JobManager.create(context).addJobCreator(new RetryHandlerFactory());
        }
    }

    public void registerCallback(String tag, RetryCallback callback) {
        callbacks.put(tag, callback);
    }

    public void handleError(RetrofitError error, String tag, int defaultDelay, int maxAttempts) {
        if (!callbacks.containsKey(tag)) {
            throw new IllegalArgumentException("There is no callback for this tag");
        }

        retryScheduler.scheduleRetry(error, tag, defaultDelay, maxAttempts);
    }

    public RetryCallback getCallback(String tag) {
        return callbacks.get(tag);
    }

}
