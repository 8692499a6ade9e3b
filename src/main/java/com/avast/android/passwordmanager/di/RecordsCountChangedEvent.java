/*
 * Event describing a change in the record count. It holds the record id, its type and a
 * change-type string, all fixed at construction and not validated.
 */
package com.avast.android.passwordmanager.di;

public class RecordsCountChangedEvent {
    /**
     * Held as an int here, while RecordDeletedEvent holds its record id as a long.
     */
    private final int recordId;
    private final int recordType;
    private final String changeType;

    public RecordsCountChangedEvent(int recordId, int recordType, String changeType) {
        this.recordId = recordId;
        this.recordType = recordType;
        this.changeType = changeType;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getChangeType() {
        return changeType;
    }
}
