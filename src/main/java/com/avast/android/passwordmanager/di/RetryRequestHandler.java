/*
 * Runs a scheduled retry job by finding the callback for the job's tag, invoking it, and clearing
 * the stored attempt count when the callback returns true.
 */
package com.avast.android.passwordmanager.di;

import com.evernote.android.job.Job;

public class RetryRequestHandler extends Job {
    @Override
    protected Result onRunJob(Params params) {
        String tag = params.getTag();

        if (tag.startsWith("retry-")) {
            // For "retry-PUSH_REGISTRATION" this yields "PUSH_REGISTRATION".
            String callbackTag = tag.replace("retry-", "");
            RetryLog.log.verbose("Retrying request");
            if (RetryManager.getInstance().getCallback(callbackTag).shouldRetry()) {
                RetryStateStore.getInstance(getContext()).setAttempts(callbackTag, 0);
            }

            return Result.SUCCESS;
        }

        return Result.FAILURE;
    }
}
