/*
 * Implements RecordsRepository as a thin layer over an injected RecordsManager, forwarding most
 * calls unchanged. The two list getters also overwrite the credentials or secure-note counter in
 * AppPreferences with the list size while logged in. That resets counts which inserts and deletes
 * otherwise adjust one at a time. postRecordEvent posts an IdNamePair on the main-thread bus.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.database.tables.RecordUsageCounter;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;
import com.avast.android.passwordmanager.core.pamcore.model.Record;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.avast.android.passwordmanager.core.utils.PackageUtils;

import java.util.List;

public class RecordsRepositoryImpl implements RecordsRepository {

    RecordsManager records;

    PackageUtils packageUtils;

    AppPreferences statistics;

    VaultSession session;

    MainThreadEventBus eventBus;

    public RecordsRepositoryImpl() {
        // All fields stay null until this inject call sets them, so no method can run before
        // construction finishes.
        ComponentHolder.getComponent().inject(this);
    }

    @Override
    public long insertRecord(Record rec) {
        return records.insertRecord(rec);
    }

    @Override
    public boolean deleteRecord(long id) {
        return records.deleteRecord(id);
    }

    @Override
    public boolean updateRecord(Record record) {
        return records.updateRecord(record);
    }

    @Override
    public Credentials getCredentials(long recordId) {
        return records.getCredentials(recordId);
    }

    @Override
    public CredentialsLite getCredentialsLite(long recordId) {
        return records.getCredentialsLite(recordId);
    }

    @Override
    public List<SecureNote> getAllSecureNotes() {
        final List<SecureNote> ret = records.getAllSecureNotes();
        // Example: if 12 secure notes come back, the counter becomes 12 whatever earlier
        // increments left it at; when logged out, the manager returns an empty list and the
        // counter is left alone.
        if (session.isLoggedIn()) {
            statistics.setSecureNotesRecordCounter(ret.size());
        }
        return ret;
    }

    @Override
    public SecureNote getSecureNote(long recordId) {
        return records.getSecureNote(recordId);
    }

    @Override
    public List<CredentialsLite> getAllCredentialsLite() {
        final List<CredentialsLite> ret = records.getAllCredentialsLite();
        // Same counter reset as for secure notes, applied to the credentials counter.
        if (session.isLoggedIn()) {
            statistics.setCredentialsRecordCounter(ret.size());
        }
        return ret;
    }

    @Override
    public boolean increaseUsageCounter(long recordId, RecordUsageCounter.RecordType recordType) {
        return records.increaseUsageCounter(recordId, recordType);
    }

    @Override
    public void clearCache() {
        records.clearCache();
    }

    @Override
    public void postRecordEvent(long recordId, String recordType) {
        // Wraps the ID and type string in an IdNamePair for bus subscribers; no record is read or
        // written.
        eventBus.post(new IdNamePair(recordId, recordType));
    }

    @Override
    public List<RecentRecordItem> getRecentlyUsed(long maxCount) {
        return records.getRecentlyUsed(maxCount);
    }

    @Override
    public void addRecentlyUsed(RecentRecordItem item) {
        records.addRecentlyUsed(item);
    }

    @Override
    public void deleteRecords(List<Long> idsToRemove) {
        // The manager posts a single IdListHolder for the whole list instead of one event per
        // record.
        records.deleteRecords(idsToRemove);
    }
}
