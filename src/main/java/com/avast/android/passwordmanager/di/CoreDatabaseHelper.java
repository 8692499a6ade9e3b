/*
 * Opens the local SQLite database through OrmLite and owns the schema for usage counters and
 * recent-record items. A fresh install runs onCreate and builds both tables. An older file runs
 * onUpgrade, which adds the missing table and then records the new schema version in
 * AppPreferences. Both DAO getters build their DAO lazily and cache it in a field for later calls.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.avast.android.passwordmanager.core.database.tables.RecordUsageCounter;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class CoreDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Increase this number each time a change in database schema is made
     */
    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "pswm_core_database.db";

    /**
     * Filled by CoreDatabaseHelperInjector during the constructor; onUpgrade needs it to read and
     * store the schema version.
     */
    AppPreferences preferences;
	
	private Dao<RecordUsageCounter, Long> recordUsageCounterDao;
    private Dao<RecentRecordItem, Long> recentRecordItemDao;

    public CoreDatabaseHelper(Context context) {
        // The version passed here decides which callback runs. A file at version 1 triggers
        // onUpgrade(1, 2), while a missing file triggers onCreate.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        LogTags.mainLog.debug("Construct CoreDatabaseHelper.");
        // Throws if ComponentHolder.init has not run, so this helper cannot be built before the
        // injector exists.
        ComponentHolder.getComponent().inject(this);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        LogTags.mainLog.debug("Core database create initial schema.");
        // Creates every table at the current schema, so no migration step is needed afterwards.
        createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LogTags.mainLog.debug("Upgrade database oldversion =" + oldVersion +" newVersion="+newVersion);
        // Each migration step is guarded by the version it introduces. A database at version 1
        // gets the recent_record_item table, and one already at 2 skips this step.
        if (oldVersion < 2) {
            migrateToVersion2();
        }
        LogTags.mainLog.debug("Core database schema migration: " + Integer.toString(oldVersion) + " -> " + Integer.toString(newVersion));
        LogTags.mainLog.debug("Core database schema: " + Integer.toString(preferences.getDatabaseSchemaVersion()));
        // Runs only when every migration step succeeded, since a failed step logs and rethrows
        // its SQLException.
        preferences.setDatabaseSchemaVersion(newVersion);
    }

	public Dao<RecordUsageCounter, Long> getRecordUsageCounterDao() throws SQLException {
		// The DAO is built on first request and reused afterwards.
		if (recordUsageCounterDao == null) {
			recordUsageCounterDao = getDao(RecordUsageCounter.class);
		}
		return recordUsageCounterDao;
	}

    public Dao<RecentRecordItem, Long> getRecentRecordItemDao() throws SQLException {
        // Same lazy caching as the usage-counter DAO.
        if (recentRecordItemDao == null) {
            recentRecordItemDao = getDao(RecentRecordItem.class);
        }
        return recentRecordItemDao;
    }

    /**
     * SQLExceptions are logged and rethrown, so onCreate fails when a table was not
     * created.
     */
    private void createTables() {
        try {
            TableUtils.createTable(connectionSource, RecordUsageCounter.class);
            TableUtils.createTable(connectionSource, RecentRecordItem.class);

            LogTags.mainLog.debug("Core database schema created");
        } catch (SQLException exception) {
            LogTags.mainLog.error(exception, "Core database schema creation failed");
            // Wrapping in the unchecked android.database.SQLException lets it escape onCreate,
            // whose signature allows no checked SQLException.
            throw new android.database.SQLException(exception.getMessage(), exception);
        }
    }

    private void migrateToVersion2() {
        try {
            // Only the table added in version 2 is created; the usage-counter table already exists
            // from version 1.
            TableUtils.createTable(connectionSource, RecentRecordItem.class);

            LogTags.mainLog.debug("Core database migrated to version #2.");
        } catch (SQLException exception) {
            LogTags.mainLog.error(exception, "Core database migration failed, step #2.");
            throw new android.database.SQLException(exception.getMessage(), exception);
        }
    }

}
