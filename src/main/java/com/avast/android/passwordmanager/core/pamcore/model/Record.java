package com.avast.android.passwordmanager.core.pamcore.model;

import com.avast.android.passwordmanager.core.pamcore.exception.InvalidProtoBufException;
import com.avast.android.passwordmanager.di.CredentialsEntry;
import com.avast.android.passwordmanager.di.VaultProto;

import java.util.List;

/**
 * Base of vault records. serializedData and searchTags are exchanged with native code through the
 * private JNI getters below.
 */
public abstract class Record implements Cloneable {
    public long recordId;

    public byte[] serializedData;
    /**
     * Flat (type code, value) pairs; an empty array means no tags.
     */
    protected String[] searchTags = new String[0];
    public long iconBackgroundId;
    public long iconImageId;

    public VaultProto.Section protoItem;
    /**
     * Null means there are no tags to remove.
     */
    public String[] searchTagsToRemove = null;

    public long lastModified;

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getRecordId() {
        return recordId;
    }

    /**
     * Read from native code.
     */
    private byte[] getSerializedDataJNI() {
        return serializedData;
    }

    byte[] getSerializedData() {
        return serializedData;
    }

    /**
     * Read from native code.
     */
    private String[] getSearchTagsJNI() {
        return searchTags;
    }

    public String[] getSearchTags() {
        return searchTags;
    }

    /**
     * Read from native code.
     */
    private String[] getSearchTagToRemoveJNI() {
        return searchTagsToRemove;
    }

    String[] getSearchTagsToRemove() {
        return searchTagsToRemove;
    }

    public long getIconBackgroundId() {
        return iconBackgroundId;
    }

    public void setIconBackgroundId(long iconBackgroundId) {
        this.iconBackgroundId = iconBackgroundId;
    }

    public long getIconImageId() {
        return iconImageId;
    }

    public void setIconImageId(long iconImageId) {
        this.iconImageId = iconImageId;
    }

    /**
     * De-serializes the stored byte array to processable data
     */
    public abstract void deserialize() throws InvalidProtoBufException;

    /**
     * Serializes binary data.
     */
    public abstract void serialize();

    /**
     * Builds search tags necessary for record indexing
     */
    public abstract void buildSearchTags(List<CredentialsEntry> entries);

    /**
     * Checks whether Record is equivalent to another Record
     * @param rec The Record to compare
     * @return {@code true} when records differ significantly, {@code false} otherwise
     */
    public boolean isDifferentFrom(Record rec) {
        // Compares only nullness and icon ids; subclasses add their own fields.
        return (rec == null || iconBackgroundId != rec.iconBackgroundId ||
                iconImageId != rec.iconImageId);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone already copies these longs; array fields and protoItem are shared with the
        // copy.
        Object out = super.clone();
        ((Record) out).iconBackgroundId = this.iconBackgroundId;
        ((Record) out).iconImageId = this.iconImageId;
        return out;
    }
}
