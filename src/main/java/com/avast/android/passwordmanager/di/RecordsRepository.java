/*
 * Contract for record operations: inserting, updating, deleting and looking up credentials and
 * secure notes, listing them, counting usage, tracking recently used items and posting a record
 * event. RecordsRepositoryImpl fulfils it by delegating to RecordsManager.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.database.tables.RecordUsageCounter;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;
import com.avast.android.passwordmanager.core.pamcore.model.Record;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;

import java.util.List;

public interface RecordsRepository {

    /**
     * The implementation returns the new record ID, or -1 on failure.
     */
    long insertRecord(Record rec);

    /**
     * Used for removing single record
     */
    boolean deleteRecord(long id);

    /**
     * Used for removing list of records with notification
     */
    void deleteRecords(List<Long> idsToRemove);

    /**
     * Update record in cache and database and schedule sync with other devices
     */
    boolean updateRecord(Record record);

    Credentials getCredentials(long recordId);

    CredentialsLite getCredentialsLite(long recordId);

    SecureNote getSecureNote(long recordId);

    List<CredentialsLite> getAllCredentialsLite();

    List<SecureNote> getAllSecureNotes();

    boolean increaseUsageCounter(long recordId, RecordUsageCounter.RecordType recordType);

    void clearCache();

    /**
     * Posts an event carrying the record ID and a type string; nothing in storage changes.
     */
    void postRecordEvent(long recordId, String recordType);

    List<RecentRecordItem> getRecentlyUsed(long maxCount);

    /**
     * Returns void, so the success flag that RecordsManager.addRecentlyUsed reports is not visible
     * to callers.
     */
    void addRecentlyUsed(RecentRecordItem item);
}
