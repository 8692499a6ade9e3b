package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Holds a database helper and config created elsewhere. The constructor accepts null, but the
 * matching factories then throw NullPointerException on get().
 */
public class DatabaseModule {

    private final CoreDatabaseHelper databaseHelper;
    private final DefaultDbConfig dbConfig;

    public DatabaseModule(CoreDatabaseHelper databaseHelper, DefaultDbConfig dbConfig) {
        this.databaseHelper = databaseHelper;
        this.dbConfig = dbConfig;
    }

    /**
     * OpenHelperManager counts each getHelper call. The helper stays open until releaseHelper has
     * been called as many times.
     */
    protected DatabaseOpenHelper provideOrmHelper(Context context) {
        return OpenHelperManager.getHelper(context, DatabaseOpenHelper.class);
    }

    protected CoreDatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    protected DefaultDbConfig getDbConfig() {
        return dbConfig;
    }
}
