/*
 * ORMLite row for the records_usage_counter table, holding a usage counter for one record,
 * identified by its record id and record type. The type is stored as an indexed integer code, and
 * the nested enum and getRecordType convert between that code and RecordType.
 */
package com.avast.android.passwordmanager.core.database.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "records_usage_counter")
public class RecordUsageCounter {
    /**
     * These codes are what the table stores, so changing one remaps existing rows.
     */
    private static final int RECORD_TYPE_UNKNOWN = 0;
    private static final int RECORD_TYPE_CREDENTIAL = 1;
    private static final int RECORD_TYPE_SECURE_NOTE = 2;

    @DatabaseField(generatedId = true)
    private Long id;

    @DatabaseField(canBeNull = false, index = true)
    private Integer recordType;

    @DatabaseField
    private Long counter;

    @DatabaseField(canBeNull = false)
    private Long recordId;

    public enum RecordType {
        UNKNOWN, CREDENTIAL, SECURE_NOTE;

        public int getRecordTypeAsInt() {
            if (this == CREDENTIAL) {
                return RECORD_TYPE_CREDENTIAL;
            } else if (this == SECURE_NOTE) {
                return RECORD_TYPE_SECURE_NOTE;
            }
            return RECORD_TYPE_UNKNOWN;
        }
    }

    /**
     * Unboxes recordType, so this throws NullPointerException before a type is set or loaded; any
     * code other than 1 or 2 gives UNKNOWN.
     */
    public RecordType getRecordType() {
        switch (recordType) {
            case RECORD_TYPE_CREDENTIAL:
                return RecordType.CREDENTIAL;
            case RECORD_TYPE_SECURE_NOTE:
                return RecordType.SECURE_NOTE;
            default:
                return RecordType.UNKNOWN;
        }
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType.getRecordTypeAsInt();
    }

    /**
     * The counter column may be null; unboxing a null value here throws NullPointerException.
     */
    public long getCounter() {
        return counter;
    }

    public void setCounter(long counter) {
        this.counter = counter;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getRecordId() {
        return recordId;
    }
}
