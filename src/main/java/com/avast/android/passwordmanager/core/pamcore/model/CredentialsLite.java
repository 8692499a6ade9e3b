/*
 * Holds a view of a Credentials record built by copying its base fields, search tags, tags to
 * remove and serialized bytes. Credentials' own password2 and history are not carried. serialize,
 * parseSpecifics and buildSearchTags do nothing, so serializedData and searchTags stay exactly as
 * copied from the source.
 */
package com.avast.android.passwordmanager.core.pamcore.model;

import com.avast.android.passwordmanager.di.CredentialsEntry;
import com.avast.android.passwordmanager.di.CredentialsRecord;

import java.util.List;

public class CredentialsLite extends CredentialsRecord {

    private CredentialsLite(long recordId, byte[] serializedData) {
        super(recordId, serializedData);
    }

    public CredentialsLite(Credentials record) {
        super(record.getRecordId(), record.serializedData);
        username = record.getUsername();
        url = record.getUrl();
        title = record.getTitle();
        notes = record.getNotes();

        recordId = record.getRecordId();
        searchTags = record.getSearchTags();
        searchTagsToRemove = ((Record) record).getSearchTagsToRemove();
        serializedData = ((Record) record).getSerializedData();
        iconBackgroundId = record.getIconBackgroundId();
        iconImageId = record.getIconImageId();
    }

    @Override
    public void serialize() {
        //Empty
    }

    @Override
    protected void parseSpecifics() {
        //Empty
    }

    @Override
    public void buildSearchTags(List<CredentialsEntry> entries) {
        //Empty
    }

    @Override
    public boolean isDifferentFrom(Record rec) {
        // Differs whenever the base comparison does, or whenever rec is not itself a
        // CredentialsLite, even if it holds the same data.
        return super.isDifferentFrom(rec) || !(rec instanceof CredentialsLite);
    }
}
