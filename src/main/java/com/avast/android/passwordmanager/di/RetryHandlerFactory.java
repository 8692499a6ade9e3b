package com.avast.android.passwordmanager.di;

public class RetryHandlerFactory implements JobCreator {

    @Override
    public Job create(String tag) {
        // Only retry jobs get a handler. Null leaves other tags to other creators.
        if (tag.startsWith("retry-")) {
            return new RetryRequestHandler();
        } else {
            return null;
        }
    }

}
