/*
 * Manages vault records through a PamWrapper, always passing the handle of the logged-in
 * VaultSession. It inserts, updates, deletes and searches records, and keeps four things in step
 * with each change: a RecordCache, per-type counters in AppPreferences, and the recently-used and
 * usage-counter database tables. Each write serializes the record, hands it to pam, schedules a
 * background sync, updates the cache and posts events such as RecordsCountChangedEvent or
 * IdListHolder on the main-thread bus. Searches go through queryRecords, which asks pam for one
 * entry type with a domain or text modifier and deserializes each result. Logout, sync completion
 * and ConfirmStateEvent clear the cache, so the next list call reloads from pam.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Subscribe;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Patterns;

import com.avast.android.passwordmanager.core.database.tables.RecordUsageCounter;
import com.avast.android.passwordmanager.core.pamcore.PamWrapper;
import com.avast.android.passwordmanager.core.pamcore.exception.CryptoException;
import com.avast.android.passwordmanager.core.pamcore.exception.InvalidProtoBufException;
import com.avast.android.passwordmanager.core.pamcore.exception.PamException;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;
import com.avast.android.passwordmanager.core.pamcore.model.Record;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.avast.android.passwordmanager.core.utils.PackageUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.security.InvalidParameterException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

public class RecordsManager {

    /**
     * Record store that every read and write goes through, always together with session's current
     * handle.
     */
    PamWrapper pam;

    VaultSession session;

    AlternativeDomainsProvider domainAliases;

    Context context;

    /**
     * Holds the credentials and secure-note counters, which insert and delete move by one, and the
     * saved login list written by AccountEmailsTask.
     */
    AppPreferences statistics;

    /**
     * Holds the full credentials-lite and secure-note lists once loaded; the three event handlers
     * below clear it.
     */
    RecordCache recordCache;

    MainThreadEventBus eventBus;

    /**
     * Decides whether a write triggers a sync, and runs that sync through syncOnPush.
     */
    SyncFacade identity;

    CoreDatabaseHelper database;

    PackageUtils packageUtils;

    /**
     * Fills the description of credentials records after they are read from pam.
     */
    RecordDomainFiller usageTracker;

    public RecordsManager() {
        // inject must run first: it sets eventBus, which register needs, and recordCache, which
        // the handlers use.
        ComponentHolder.getComponent().inject(this);
        eventBus.register(this);
    }

    @Subscribe
    public void onLogoutEvent(SessionLoggedOutEvent event) {
        recordCache.clear();
    }

    @Subscribe
    public void onSyncFinishedEvent(SyncFinishedEvent event) {
        recordCache.clear();
        // A finished sync can change stored records, so the cache is dropped and
        // refreshRecentlyUsed re-reads each recent entry, deleting the rows whose record no longer
        // loads.
        refreshRecentlyUsed();
    }

    @Subscribe
    public void onDeviceRegistrationTurnedOffEvent(ConfirmStateEvent event) {
        recordCache.clear();
    }

    /**
     * @param record Non null record to insert
     * @return new record ID, or -1 on failure
     */
    public long insertRecord(Record record) {
        // A logged-out call returns -1, the same value as a pam failure.
        if (!session.isLoggedIn()) {
            LogTags.pamcoreLog.debug("RecordsManager-insert, user not logged in.");
            return -1;
        }

        try {
            // A CryptoException or PamException from here on skips the cache, counter and event
            // updates and returns -1.
            record.serialize();
            long recordId = pam.addRecord(session.getSessionHandle(), record);
            scheduleSync();

            // The cached copy carries the ID that pam assigned, so later ID-based cache updates
            // and removals can match it.
            record.setRecordId(recordId);
            recordCache.addRecord(record);

            // Counter and event deltas: a credentials insert posts (1, 0, url), a secure note
            // posts (0, 1, null), and any other record type changes neither.
            if (record instanceof Credentials) {
                Credentials c = (Credentials) record;
                statistics.setCredentialsRecordCounter(statistics.getCredentialsRecordCounter() + 1);
                eventBus.post(new RecordsCountChangedEvent(1, 0, c.getUrl()));
            } else if (record instanceof SecureNote) {
                statistics.setSecureNotesRecordCounter(statistics.getSecureNotesRecordCounter() + 1);
                eventBus.post(new RecordsCountChangedEvent(0, 1, null));
            }

            LogTags.pamcoreLog.debug("Insert [" + Long.toString(recordId) + "]");
            return recordId;
        } catch (CryptoException | PamException e) {
            LogTags.pamcoreLog.error(e, "Can't insert record.");
        }

        return -1;
    }

    /**
     * Deletes one record at a time without per-record events, then posts a single IdListHolder
     * holding the full input list, including IDs whose deletion failed.
     */
    public void deleteRecords(List<Long> idsToDelete) {
        for (long id : idsToDelete) {
            deleteRecordAndNotify(id, /*notify:*/false);
        }
        eventBus.post(new IdListHolder(idsToDelete));
    }

    public boolean deleteRecord(long recordId) {
        return deleteRecordAndNotify(recordId, /*notify:*/true);
    }

    /**
     * Returns false when logged out, for IDs below 1, or when pam throws; a pam failure leaves the
     * cache, counters and recently-used rows untouched.
     */
    public boolean deleteRecordAndNotify(long recordId, boolean notify) {
        if (!session.isLoggedIn()) {
            LogTags.pamcoreLog.debug("RecordsManager-delete, user not logged in.");
            return false;
        }

        if (recordId < 1) {
            LogTags.pamcoreLog.debug("RecordsManager, wrong recordId == " + recordId + ".");
            return false;
        }

        try {
            pam.deleteRecord(session.getSessionHandle(), recordId);
            scheduleSync();
            // When removeRecord returns null, neither counter changes and no
            // RecordsCountChangedEvent is posted, although pam has already deleted the record.
            Record deletedRecord = recordCache.removeRecord(recordId);
            if (deletedRecord != null && deletedRecord instanceof CredentialsRecord) {
                statistics.setCredentialsRecordCounter(statistics.getCredentialsRecordCounter() - 1);
                eventBus.post(new RecordsCountChangedEvent(-1, 0, ((CredentialsRecord) deletedRecord).getUrl()));
            } else if (deletedRecord != null && deletedRecord instanceof SecureNote) {
                statistics.setSecureNotesRecordCounter(statistics.getSecureNotesRecordCounter() - 1);
                eventBus.post(new RecordsCountChangedEvent(0, -1, null));
            }
            // Also drops the record's recently-used row; that call's result is ignored.
            removeRecentlyUsed(recordId);
            if (notify) {
                eventBus.post(new IdListHolder(Arrays.asList(recordId)));
            }
            return true;
        } catch (CryptoException | PamException e) {
            LogTags.pamcoreLog.error(e, "Can't delete record.");
        }

        return false;
    }

    public boolean updateRecord(Record record) {
        if (!session.isLoggedIn()) {
            LogTags.pamcoreLog.debug("RecordsManager-update, user not logged in.");
            return false;
        }

        // Null and an ID of exactly 0 are rejected; unlike delete, negative IDs pass through to
        // pam.
        if (record == null || record.getRecordId() == 0) {
            return false;
        }

        try {
            record.serialize();
            pam.updateRecord(session.getSessionHandle(), record.getRecordId(), record);

            recordCache.updateRecord(record);
            scheduleSync();
            // refreshRecentlyUsed reloads every recent entry from pam, so each update costs one
            // getRecord call per recently-used row.
            refreshRecentlyUsed();
            return true;
        } catch (CryptoException | PamException ex) {
            LogTags.pamcoreLog.error(ex, "Can't update record.");
        }
        return false;
    }

    public void clearCache() {
        recordCache.clear();
    }

    private void scheduleSync() {
        // Returns without syncing unless isSelfIdentityPending is true. Otherwise syncOnPush runs
        // on an AsyncTask off the caller's thread, and its outcome is not reported back.
        if (!identity.isSelfIdentityPending()) {
            LogTags.mainLog.debug("won't sync after record change, identity is not authorized");
            return;
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (identity != null) {
                    identity.syncOnPush();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Runs one WWW-type search for each alternative domain and then for domainName itself,
     * concatenating the results without removing duplicates.
     */
    public List<Credentials> findCredentials(String domainName) {
        List<Credentials> credentials = new ArrayList<>();
        for (String domain : getDomainsWithAliases(domainName)) {
            List<Credentials> list = queryRecords(CredentialsEntry.EntryType.WWW.getCode(), domain);
            credentials.addAll(list);
        }

        return credentials;
    }

    public List<CredentialsLite> findCredentialsLite(String domainName) {
        List<CredentialsLite> credentialsLite = new ArrayList<>();
        for (String domain : getDomainsWithAliases(domainName)) {
            List<CredentialsLite> list = queryRecords(CredentialsEntry.EntryType.WWW_LITE.getCode(), domain);
            credentialsLite.addAll(list);
        }

        return credentialsLite;
    }

    /**
     * Unlike the domain lookups, this does not search the URL itself. getDomains yields its
     * alternative domains, or, when there are none, only the aliased domain from packageUtils.
     */
    public List<Credentials> findCredentialsByUrl(String url) {
        List<Credentials> credentials = new ArrayList<>();
        for (String domain : getDomains(url)) {
            List<Credentials> list = queryRecords(CredentialsEntry.EntryType.WWW.getCode(), domain);
            credentials.addAll(list);
        }

        return credentials;
    }

    public List<CredentialsLite> findCredentialsLiteByUrl(String url) {
        List<CredentialsLite> credentials = new ArrayList<>();
        for (String domain : getDomains(url)) {
            List<CredentialsLite> list = queryRecords(CredentialsEntry.EntryType.WWW_LITE.getCode(), domain);
            credentials.addAll(list);
        }

        return credentials;
    }

    /**
     * Returns null when logged out, for IDs below 1, or when pam throws; a record whose
     * deserialize fails is only logged and still returned.
     */
    public Credentials getCredentials(long id) {
        if (!session.isLoggedIn()) {
            LogTags.pamcoreLog.debug("RecordsManager, user not logged in.");
            return null;
        }

        if (id < 1) {
            LogTags.pamcoreLog.debug("RecordsManager, wrong record ID == " + id);
            return null;
        }

        Credentials credentials = null;
        try {
            credentials = (Credentials) pam.getRecord(session.getSessionHandle(), id, CredentialsEntry.EntryType.WWW.getCode());
            if (credentials != null) {
                try {
                    credentials.deserialize();
                } catch (InvalidProtoBufException e) {
                    LogTags.pamcoreLog.error(e, "Could not decrypt record. Corrupted protocol buffer?");
                }
            }
            usageTracker.fillDescription(credentials);
        } catch (CryptoException | PamException e) {
            LogTags.pamcoreLog.error(e, "Can't query record by id.");
            credentials = null;
        }

        return credentials;
    }

    /**
     * Keeps the table at five rows or fewer, newest recent_usage_timestamp first. With five rows
     * the oldest is deleted before the item is looked up. If the item already exists, only its
     * timestamp is refreshed, leaving four rows. If the deleted row was the item itself, a new row
     * is created, giving five again.
     */
    public boolean addRecentlyUsed(RecentRecordItem item) {
        boolean ret = true;

        if (item == null) {
            return false;
        }

        try {
            // Recently used queue maintenance, keep at most 5 recently used items.
            Dao<RecentRecordItem, Long> recentRecordItemDao = database.getRecentRecordItemDao();

            List<RecentRecordItem> recentRecordItems = recentRecordItemDao.queryBuilder()
                    .orderBy("recent_usage_timestamp", false)
                    .query();

            if (recentRecordItems.size() >= 5) {
                // Delete the oldest recently used record
                recentRecordItemDao.delete(recentRecordItems.get(recentRecordItems.size() - 1));
            }

            // Create new record or refresh the existing one
            List<RecentRecordItem> existing = recentRecordItemDao.queryBuilder()
                    .where().eq("record_id", item.getRecordId())
                    .query();
            // An existing row keeps its own ID and stored fields: only its timestamp is set to
            // now, and the passed item's fields are not copied.
            if (existing == null || existing.isEmpty()) {
                recentRecordItemDao.create(item);
            } else {
                //do not delete and create but just update timestamp
                RecentRecordItem existingItem = existing.get(0);
                existingItem.setUsageTimestamp(System.currentTimeMillis());
                recentRecordItemDao.update(existingItem);
            }

            // Posts an empty IdListHolder, signalling a change with no IDs.
            eventBus.post(new IdListHolder());
        } catch (SQLException ex) {
            LogTags.mainLog.error(ex, "Failed to add recently used record to db.");
            ret = false;
        }

        return ret;
    }

    /**
     * Deletes only the first row whose record_id matches; returns false only when an SQLException
     * occurs.
     */
    public boolean removeRecentlyUsed(long recordId) {
        boolean ret = true;

        try {
            Dao<RecentRecordItem, Long> recentRecordItemDao = database.getRecentRecordItemDao();
            List<RecentRecordItem> existing = recentRecordItemDao.queryBuilder()
                    .where().eq("record_id", recordId)
                    .query();
            if (existing != null) {
                if (!existing.isEmpty()) {
                    RecentRecordItem recentRecordItem = existing.get(0);
                    List<Long> idsToDelete = new ArrayList<>();
                    recentRecordItemDao.delete(recentRecordItem);
                    idsToDelete.add(recordId);

                }
            }
        } catch (SQLException ex) {
            LogTags.mainLog.error(ex, "Failed to removed recently used record from db.");
            ret = false;
        }

        return ret;
    }

    public CredentialsLite getCredentialsLite(long recordId) {
        // Loads the full credentials and wraps them, so it has the same null cases as
        // getCredentials.
        Credentials credentials = getCredentials(recordId);
        return credentials != null ? new CredentialsLite(credentials) : null;
    }

    /**
     * Synchronized with getAllSecureNotes on this manager. The first call after a cache clear
     * searches pam for all WWW_LITE records with an empty modifier and caches them; later calls
     * return the cached list. Either way, updateAccountEmails starts a background task on the
     * returned list.
     */
    public synchronized List<CredentialsLite> getAllCredentialsLite() {
        if (!session.isLoggedIn()) {
            return Collections.emptyList();
        }

        List<CredentialsLite> ret;

        if (!recordCache.isCredentialsLoaded()) {
            List<Record> credentials = queryRecords(CredentialsEntry.EntryType.WWW_LITE.getCode(), "");
            ret = new ArrayList<>();
            for (Record record : credentials) {
                ret.add((CredentialsLite) record);
            }
            recordCache.setCredentials(ret);
        } else {
            ret = recordCache.getCredentials();
        }

        updateAccountEmails(ret);
        return ret;
    }

    /**
     * Same cache-or-load path as getAllCredentialsLite, but for SECURE_NOTE records, with no email
     * collection.
     */
    public synchronized List<SecureNote> getAllSecureNotes() {
        if (!session.isLoggedIn()) {
            return Collections.emptyList();
        }

        List<SecureNote> ret;

        if (!recordCache.isSecureNotesLoaded()) {
            List<SecureNote> secureNotes = findSecureNotes("");
            ret = new ArrayList<>();
            for (Record record : secureNotes) {
                ret.add((SecureNote) record);
            }
            recordCache.setSecureNotes(ret);
        } else {
            ret = recordCache.getSecureNotes();
        }

        return ret;
    }

    public List<SecureNote> findSecureNotes(String query) {
        //TODO cache?
        return queryRecords(CredentialsEntry.EntryType.SECURE_NOTE.getCode(), query);
    }

    /**
     * Same guards as getCredentials, but here a deserialize failure returns null instead of the
     * undecoded record.
     */
    public SecureNote getSecureNote(long recordId) {
        if (!session.isLoggedIn()) {
            LogTags.pamcoreLog.debug("RecordsManager, user not logged in.");
            return null;
        }

        if (recordId < 1) {
            LogTags.pamcoreLog.debug("RecordsManager, wrong record ID == " + recordId);
            return null;
        }

        try {
            SecureNote ret = (SecureNote) pam.getRecord(session.getSessionHandle(), recordId, CredentialsEntry.EntryType.SECURE_NOTE.getCode());

            if (ret != null) {
                ret.deserialize();
            }

            return ret;
        } catch (CryptoException | PamException e) {
            LogTags.pamcoreLog.error(e, "Can't query secure note by id.");
        } catch (InvalidProtoBufException e) {
            LogTags.pamcoreLog.error(e, "Could not decrypt record. Corrupted protocol buffer?");
        }

        return null;
    }

    /**
     * Logged-out state, a caught pam error and an empty result all yield an empty list. Null
     * entries are skipped, and records that fail to deserialize are logged but still returned.
     * Results are cast unchecked to T, so the caller's element type must match the type code.
     */
    private <T extends Record> List<T> queryRecords(String type, String modifier) {
        if (!session.isLoggedIn()) {
            LogTags.pamcoreLog.debug("RecordsManager-getRecords, user not logged in.");
            return Collections.emptyList();
        }

        Record[] records = null;
        session.acquireSession();

        try {
            records = pam.searchRecords(session.getSessionHandle(), type, modifier);
        } catch (CryptoException | PamException e) {
            LogTags.pamcoreLog.error(e, "Find record by domain name failed.");
        }
        // Placed after the catch so the session is released whether the search succeeded or threw
        // a caught exception.
        session.releaseSession();

        if (records == null || records.length <= 0) {
            return Collections.emptyList();
        }

        List<T> ret = new ArrayList<>(records.length);
        for (Record record : records) {
            if (record != null) { // skip null entries
                try {
                    record.deserialize();
                    if (record instanceof Credentials || record instanceof CredentialsLite) {
                        usageTracker.fillDescription((CredentialsRecord) record);
                    }
                } catch (InvalidProtoBufException e) {
                    LogTags.pamcoreLog.error(e, "Could not decrypt record. Corrupted protocol buffer?");
                }
                ret.add((T) record);
            }
        }

        return ret;
    }

    /**
     * @param recordId   to increase usage counter for
     * @param recordType Credentials/CredentialLite or SecureNote for distinct counters
     * @return true if counter was created or increased, false otherwise
     */
    public synchronized boolean increaseUsageCounter(long recordId, RecordUsageCounter.RecordType recordType) {
        if (recordId <= 0) {
            return false;
        }

        if (!recordType.equals(RecordUsageCounter.RecordType.CREDENTIAL) && !recordType.equals(RecordUsageCounter.RecordType.SECURE_NOTE)) {
            throw new InvalidParameterException("Provided class must be either Credentials, CredentialLite or SecureNote");
        }

        try {
            Dao<RecordUsageCounter, Long> usageCounterDao = database.getRecordUsageCounterDao();
            List<RecordUsageCounter> existing = usageCounterDao.queryBuilder()
                    .where().eq("recordId", recordId)
                    .query();
            if (existing == null || existing.isEmpty()) {
                RecordUsageCounter recordUsageCounter = new RecordUsageCounter();
                recordUsageCounter.setRecordType(recordType);
                recordUsageCounter.setRecordId(recordId);
                recordUsageCounter.setCounter(1L);
                usageCounterDao.create(recordUsageCounter);
            } else {
                RecordUsageCounter recordUsageCounter = existing.get(0);
                recordUsageCounter.setCounter(recordUsageCounter.getCounter() + 1L);
                usageCounterDao.update(recordUsageCounter);
            }
        } catch (SQLException ex) {
            LogTags.mainLog.error(ex, "Failed to increase usage counter.");
            return false;
        }

        return true;
    }

    public void updateAccountEmails(List<? extends CredentialsRecord> records) {
        // Returns at once; the task iterates the list later on its own thread.
        new AccountEmailsTask(records).execute();
    }

    private List<String> getDomainsWithAliases(String domainName) {
        List<String> domains = domainAliases.getAlternativeDomains(domainName);
        // Appends to the list returned by getAlternativeDomains, so that list must be modifiable;
        // the given domain is searched last.
        domains.add(domainName);
        return domains;
    }

    public List<String> getDomains(String url) {
        List<String> domains = domainAliases.getAlternativeDomains(url);
        if (domains.size() == 0) {
            // The aliased domain from packageUtils is used only when no alternative domains exist.
            domains.add(packageUtils.getAliasedDomain(url));
        }

        return domains;
    }

    /**
     * Newest first; a limit of 0 or less returns all rows, and an SQLException returns an empty
     * list.
     */
    public List<RecentRecordItem> getRecentlyUsed(long limit) {
        List<RecentRecordItem> result = new ArrayList<>();

        try {
            QueryBuilder<RecentRecordItem, Long> builder = database.getRecentRecordItemDao().queryBuilder();
            builder.orderBy("recent_usage_timestamp", /*ascending:*/false);
            if (limit > 0) {
                builder.limit(limit);
            }
            PreparedQuery<RecentRecordItem> query = builder.prepare();

            List<RecentRecordItem> recent = database.getRecentRecordItemDao().query(query);
            for (RecentRecordItem item : recent) {
                result.add(item);
            }
        } catch (SQLException e) {
            LogTags.mainLog.error("Getting recent credentials failed.");
        }

        return result;
    }

    /**
     * Reloads each stored row's record, choosing the type by item type. A record that loads
     * replaces its row under the same row ID with a fresh timestamp. A row whose record does not
     * load is deleted, and all such record IDs are posted together in one IdListHolder, which may
     * be empty.
     */
    protected void refreshRecentlyUsed() {
        try {
            List<Long> idsToDelete = new ArrayList<>();
            Record record = null;
            Dao<RecentRecordItem, Long> recentRecordDao = database.getRecentRecordItemDao();
            PreparedQuery<RecentRecordItem> query = database.getRecentRecordItemDao().queryBuilder().prepare();
            List<RecentRecordItem> recentItems = database.getRecentRecordItemDao().query(query);

            for (RecentRecordItem recentRecord : recentItems) {
                // item type 0 is credentials, 1 is a secure note
                if (recentRecord.getItemType() == 0) {
                    record = getCredentials(recentRecord.getRecordId());
                } else if (recentRecord.getItemType() == 1) {
                    record = getSecureNote(recentRecord.getRecordId());
                }

                if (record != null) {
                    // The new item takes the old row's ID, so update overwrites that row instead
                    // of adding another.
                    RecentRecordItem recentRecordItem = new RecentRecordItem(record);
                    recentRecordItem.setId(recentRecord.getId());
                    recentRecordItem.setUsageTimestamp(System.currentTimeMillis());
                    recentRecordDao.update(recentRecordItem);
                } else {
                    recentRecordDao.delete(recentRecord);
                    idsToDelete.add(recentRecord.getRecordId());
                }
            }

            eventBus.post(new IdListHolder(idsToDelete));
        } catch (SQLException e) {
            LogTags.mainLog.error("Updating recent records failed.");
        }
    }

    /**
     * Collects the usernames of the given records and saves the deduplicated set as logins. Below
     * Android M it also adds device account names that match the email pattern.
     */
    class AccountEmailsTask extends AsyncTask<Void, Void, Void> {
        private List<? extends CredentialsRecord> records;

        public AccountEmailsTask(List<? extends CredentialsRecord> records) {
            this.records = records;
        }

        @Override
        synchronized protected Void doInBackground(Void... params) {
            // An empty record list saves nothing, so device accounts alone never produce logins.
            if (!records.isEmpty()) {
                HashSet<String> emails = new HashSet<>();
                //add already stored emails
                for (CredentialsRecord record : records) {
                    if (record != null) {
                        emails.add(record.getUsername());
                    }
                }

                try {
                    //add google accounts
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                        Account[] accounts = AccountManager.get(context).getAccounts();

                        for (Account account : accounts) {
                            if (emailPattern.matcher(account.name).matches()) {
                                emails.add(account.name);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogTags.mainLog.error(e, "Fetch google account emails failed.");
                }

                List<String> logins = new ArrayList<>(emails);
                // Login state is checked again here because the task runs after the list was
                // returned, and the session may have ended in between.
                if (session.isLoggedIn()) {
                    statistics.saveLogins(logins);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onEmailsCollected(aVoid);
        }

        /**
         * Protected hook that subclasses can override to act after the logins are saved; here it
         * only calls the base implementation.
         */
        protected void onEmailsCollected(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

}
