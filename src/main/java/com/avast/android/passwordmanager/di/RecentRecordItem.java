/*
 * Defines the OrmLite row for the recent_record_item table, a flattened copy of a Record kept for
 * quick listing. The Record constructor copies ids, display text and a creation timestamp. The
 * no-argument constructor lets OrmLite build rows when it reads them.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.core.pamcore.model.Record;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Object for local database storage
 */
@DatabaseTable(tableName = "recent_record_item")
public class RecentRecordItem {

    @DatabaseField(generatedId = true)
    private Long id;

    /**
     * The unique constraint allows only one row per record, so a second insert for the same record
     * id fails.
     */
    @DatabaseField(canBeNull = false, columnName = "record_id", unique = true)
    private Long recordId;

    @DatabaseField
    private long recordType;

    /**
     * Filled from the record's icon image id, not from a clock.
     */
    @DatabaseField
    private long lastAccessTime;

    /**
     * Set to the creation time in milliseconds; setUsageTimestamp can overwrite it.
     */
    @DatabaseField(columnName = "recent_usage_timestamp")
    private Long usageTimestamp;

    /**
     * 0 marks credentials and 1 marks secure notes; isCredentials checks for 0.
     */
    @DatabaseField
    private int itemType;

    @DatabaseField
    private String title;

    @DatabaseField
    private String username;

    @DatabaseField
    private String url;

    public RecentRecordItem() {
    }

    public RecentRecordItem(Record item) {
        this.recordId = item.getRecordId();
        // Filled from the record's icon background id.
        this.recordType = item.getIconBackgroundId();
        this.lastAccessTime = item.getIconImageId();
        this.usageTimestamp = System.currentTimeMillis();

        // Any Record that is neither Credentials nor SecureNote keeps itemType 0, so
        // isCredentials() returns true for it, and title, username and url stay null.
        if (item instanceof Credentials) {
            Credentials credentials = (Credentials) item;
            this.itemType = 0;
            // Falls back to the username when the title is empty. For example, an empty title with
            // username "bob" stores "bob" as the title.
            this.title = !EmptyCheckUtils.isEmpty(credentials.getTitle()) ? credentials.getTitle() : credentials.getUsername();
            this.username = credentials.getUsername();
            this.url = credentials.getUrl();
        } else if (item instanceof SecureNote) {
            SecureNote secureNote = (SecureNote) item;
            this.itemType = 1;
            // Secure notes store only the label; username and url stay null.
            this.title = secureNote.getLabel();
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isCredentials() {
        return itemType == 0;
    }

    public long getRecordId() {
        // The stored Long is unboxed, so a row with a null record id would throw here.
        return recordId;
    }

    public long getRecordType() {
        return recordType;
    }

    public String getUsername() {
        return username;
    }

    public String getTitle() {
        return title;
    }

    public void setUsageTimestamp(Long usageTimestamp) {
        this.usageTimestamp = usageTimestamp;
    }

    public String getUrl() {
        return url;
    }

    public int getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        return "[" + title + "," + itemType + "," + recordId + "]";
    }
}
