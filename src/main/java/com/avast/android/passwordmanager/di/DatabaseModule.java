package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Holds the app's alternative-domain provider and password storage, created elsewhere. The constructor accepts null, but the
 * matching factories then throw NullPointerException on get().
 */
public class DatabaseModule {

    private final AlternativeDomainsProvider databaseHelper;
    private final PasswordStorage dbConfig;

    public DatabaseModule(AlternativeDomainsProvider databaseHelper, PasswordStorage dbConfig) {
        this.databaseHelper = databaseHelper;
        this.dbConfig = dbConfig;
    }

    /**
     * OpenHelperManager counts each getHelper call. The helper stays open until releaseHelper has
     * been called as many times.
     */
    protected CoreDatabaseHelper provideOrmHelper(Context context) {
        return OpenHelperManager.getHelper(context, CoreDatabaseHelper.class);
    }

    protected AlternativeDomainsProvider getDatabaseHelper() {
        return databaseHelper;
    }

    protected PasswordStorage getDbConfig() {
        return dbConfig;
    }
}
