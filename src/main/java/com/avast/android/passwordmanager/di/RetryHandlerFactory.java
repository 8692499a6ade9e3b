/*
 * Gives the job library a retry handler for tags starting with "retry-", and null for any other
 * tag.
 */
package com.avast.android.passwordmanager.di;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class RetryHandlerFactory implements JobCreator {

    @Override
    public Job create(String tag) {
        if (tag.startsWith("retry-")) {
            return new RetryRequestHandler();
        } else {
            return null;
        }
    }

}
