package com.avast.android.passwordmanager.di;

/**
 * Where the event store keeps the events waiting to be sent.
 */
public class EventStoreConfig {

    private final String fileName;

    public EventStoreConfig(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
