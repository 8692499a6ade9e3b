/*
 * Sets up the app's domain database and queries it. init copies the packaged SQLite file from
 * assets into the app's database path when the version stored in settings is older than
 * BUNDLED_DATABASE_VERSION; ORMLite then opens that file with schema version
 * DATABASE_SCHEMA_VERSION. DAOs for DomainInfo and AlternateMapping are created on first use and
 * kept in fields. getLoginUrl and getAlternativeDomains build queries over those DAOs, log any
 * SQLException and return an empty result instead. mSettings is filled by injection inside init,
 * so init has to run before anything reads it.
 */
package com.avast.android.passwordmanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.database.tables.AlternateMapping;
import com.avast.android.passwordmanager.database.tables.DomainInfo;
import com.avast.android.passwordmanager.di.AlternativeDomainsProvider;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.Loggers;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * ORMLite helper over a prepared database (assets/pswm_app_database.db, copied in by init). It
 * creates the tables only for a database that was not copied in, never migrates them, and it also
 * supplies alternative domains.
 */
public class AppDatabaseHelper extends OrmLiteSqliteOpenHelper implements AlternativeDomainsProvider{
    /**
     * Compared with the version stored in AppSettings2, e.g. a stored 10 is below 11 and triggers
     * a copy that overwrites the local file, while a stored 11 skips it.
     */
    public static final int BUNDLED_DATABASE_VERSION = 11;

    /**
     * This value is passed to SQLiteOpenHelper as the schema version. Because onUpgrade is empty,
     * raising it leaves existing tables unchanged.
     */
    public static final int DATABASE_SCHEMA_VERSION = 3;

    public static final String DATABASE_NAME = "pswm_app_database.db";
    /**
     * Package-private so the members injector can assign it; it stays null until init runs the
     * injection.
     */
    AppSettings2 mSettings;
    private final Context mContext;

	/**
	 * Only stores the context; SQLiteOpenHelper does not touch the file until the database is
	 * first requested.
	 */
	public AppDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_SCHEMA_VERSION);
		mContext = context;
	}

    /**
     * Must run before the database is first opened: a bundled database newer than the one copied
     * last replaces the local file.
     */
    public void init(){
        // Injection has to come first because the version check below reads mSettings.
        PasswordManagerApplication.getAppComponent().inject(this);
        if (mSettings.getBundledDatabaseVersion() < BUNDLED_DATABASE_VERSION) {
            File target = mContext.getDatabasePath(DATABASE_NAME);
            // The databases directory may not exist yet on a fresh install, and FileOutputStream
            // does not create missing parent directories.
            target.getParentFile().mkdirs();
            try (InputStream in = mContext.getAssets().open(DATABASE_NAME);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[4096];
                int read;
                // Copies in 4 KB chunks until read signals end of stream with -1.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                // The new version is recorded only after the whole copy succeeds, so after an
                // IOException the stored version stays old and the next init tries the copy again.
                mSettings.setBundledDatabaseVersion(BUNDLED_DATABASE_VERSION);
            } catch (IOException e) {
                Loggers.dbLog.warn(e, "Copying the bundled database failed.");
            }
        }
    }

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			// SQLiteOpenHelper calls this when the opened file reports schema version 0, such as a
			// newly created empty file; createTableIfNotExists leaves any tables that already
			// exist untouched.
			TableUtils.createTableIfNotExists(connectionSource, DomainInfo.class);
			TableUtils.createTableIfNotExists(connectionSource, AlternateMapping.class);
		} catch (SQLException e) {
			Loggers.dbLog.error(e, "Creating the tables failed.");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

	}

    private Dao<DomainInfo, Long> recordsDomainInfoDao;

    public Dao<DomainInfo, Long> getDomainInfoDao() throws SQLException {
        if (recordsDomainInfoDao == null) {
            recordsDomainInfoDao = getDao(DomainInfo.class);
        }
        return recordsDomainInfoDao;
    }

    /**
     * Returns the login URL of the first DomainInfo row whose domain column equals domainName
     * exactly, or an empty string when no row matches or the query throws, so callers cannot tell
     * those two cases apart.
     */
    public String getLoginUrl(String domainName) {
        try {
            QueryBuilder<DomainInfo, Long> recordQB = getDomainInfoDao().queryBuilder();
            recordQB.where().eq("domain", domainName);
            PreparedQuery<DomainInfo> query = recordQB.prepare();

            Dao<DomainInfo,Long> domainInfoDao = getDomainInfoDao();

            List<DomainInfo> services = domainInfoDao.query(query);

            // Only the first row is used, because the loop returns on its first iteration.
            for (DomainInfo info : services) {
                return info.getLoginUrl();
            }
        } catch (SQLException ignored) {
            Loggers.appLog.debug("Unable to get login url for service " + domainName);
        }

        return "";
    }

    private Dao<AlternateMapping, String> recordsAlternateDomainMappingDao;


    public Dao<AlternateMapping, String> getDomainMappingDao() throws SQLException {
        if (recordsAlternateDomainMappingDao == null) {
            recordsAlternateDomainMappingDao = getDao(AlternateMapping.class);
        }
        return recordsAlternateDomainMappingDao;
    }

    /**
     * Returns the domain of every DomainInfo row linked to an AlternateMapping whose
     * alternate_domain equals the argument; if the query throws, the list is still empty and is
     * returned as is.
     */
    @Override
    public List<String> getAlternativeDomains(String alternateDomain) {
        List<String> domainList = new ArrayList<>();
        try {
            QueryBuilder<AlternateMapping, String> domainMappingQB = getDomainMappingDao().queryBuilder();
            QueryBuilder<DomainInfo, Long> recordQB = getDomainInfoDao().queryBuilder();

            domainMappingQB.where().eq("alternate_domain", alternateDomain);

            // ORMLite joins the two builders on the field that relates the tables, so the where
            // clause set on domainMappingQB filters the DomainInfo rows this query returns.
            recordQB.join(domainMappingQB);

            PreparedQuery<DomainInfo> query = recordQB.prepare();

            Dao<DomainInfo,Long> domainInfoDao = getDomainInfoDao();

            List<DomainInfo> services = domainInfoDao.query(query);

            for (DomainInfo info : services) {
                domainList.add(info.getDomain());
            }
        } catch (SQLException e) {
            Loggers.dbLog.warn("Getting alternative domain failed.");
        }

        return domainList;
    }

}
