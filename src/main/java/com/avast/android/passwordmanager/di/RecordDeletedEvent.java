/*
 * Event that carries the id of one deleted record, as a long fixed at construction.
 */
package com.avast.android.passwordmanager.di;

public class RecordDeletedEvent {
    private final long recordId;

    public RecordDeletedEvent(long recordId) {
        this.recordId = recordId;
    }

    public long getRecordId() {
        return recordId;
    }
}
