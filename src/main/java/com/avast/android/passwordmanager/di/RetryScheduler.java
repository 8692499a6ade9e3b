package com.avast.android.passwordmanager.di;

import com.evernote.android.job.JobRequest;

import android.content.Context;

import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Schedules a retry job for the given failed retrofit request
 */
public class RetryScheduler {

    private Context context;

    public RetryScheduler(Context context) {
        this.context = context;
    }

    /**
     * Nothing is scheduled once stored attempts reach maxAttempts or when computeDelay returns
     * null. Only a scheduled retry increments the counter.
     */
    public void scheduleRetry(RetrofitError error, String tag, int defaultDelay, int maxAttempts) {
        int attempts = RetryStateStore.getInstance(context).getAttempts(tag);

        if (attempts < maxAttempts) {
            Integer delay = computeDelay(error, attempts, defaultDelay);

            if (delay != null) {
                RetryStateStore.getInstance(context).setAttempts(tag, ++attempts);
                scheduleRetryTask(delay, tag);
                RetryLog.log.verbose("Retry request scheduled in min " + (backoffDelay(delay) / 1000) + " seconds, max " + delay + " seconds.");
            }
        } else {
            RetryLog.log.verbose("Maximum attemps (" + maxAttempts + ") reached, not rescheduling.");
        }
    }

    /**
     * The job runs between two thirds of the delay and the full delay, in milliseconds, on a
     * connected network. For example, 30 s gives 20000 to 30000 ms.
     */
    private void scheduleRetryTask(int delay, String tag) {
        new JobRequest.Builder("retry-" + tag)
                .setExecutionWindow(backoffDelay(delay), delay * 1000)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setPersisted(true)
                .setRequiresCharging(false)
                .build()
                .schedule();
    }

    private long backoffDelay(long delay) {
        // Integer division comes first: a delay of 31 gives 31 / 3 * 2 = 20, which is 20000 ms.
        return (delay / 3 * 2) * 1000;
    }

    /**
     * Returns seconds: Retry-After or defaultDelay, times 2^attempt. A 30 s base on attempt 2
     * gives 120. Null means no retry.
     */
    Integer computeDelay(RetrofitError error, int attempt, int defaultDelay) {
        Response response = error.getResponse();
        Integer delay = null;

        if (response == null) {
            // without a response only network errors are retried
            if (error.getKind() != RetrofitError.Kind.NETWORK) {
                return null;
            }
        } else {
            int status = response.getStatus();

            if (status < 500 && error.getKind() != RetrofitError.Kind.NETWORK) {
                // only server errors and network errors are retried
                return null;
            }

            // the retry-after header, if present, gives the base delay in seconds (the status
            // line comes as a header without a name)
            for (Header header : response.getHeaders()) {
                if (header.getName() != null && header.getName().toLowerCase(Locale.US).equals("retry-after")) {
                    // A non-numeric Retry-After value (such as an HTTP date) leaves the default delay.
                    try {
                        delay = Integer.parseInt(header.getValue());
                    } catch (NumberFormatException e) {
                        delay = null;
                    }
                    break;
                }
            }

        }

        // if still null we didn't find the retry-after header, use default delay in seconds for attempt 0
        if (delay == null) {
            delay = defaultDelay;
        }

        // multiply delay with number per attempt (1,2,4,8,16,32,64 and so on)
        delay *= (int) Math.round(Math.pow(2, attempt));

        return delay;
    }

}
