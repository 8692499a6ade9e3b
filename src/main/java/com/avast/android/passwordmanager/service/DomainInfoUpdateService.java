/*
 * Brings the local domain catalog, meaning its DomainInfo rows, alternate-name mappings and icon
 * files, in line with a remote JSON feed. onHandleIntent only starts an asynchronous Retrofit
 * request, and its success callback runs updateDomainInfo on the single-thread executor given to
 * the adapter. The update is skipped unless the feed version is newer than the stored one;
 * otherwise icons for new or newer records are downloaded first, then one database transaction
 * saves those records and deletes domains the feed dropped. The fetch and the icon downloads share
 * the executor and adapter, and shutdownExecutor releases them on each exit path of the callback.
 */
package com.avast.android.passwordmanager.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.database.AppDatabaseHelper;
import com.avast.android.passwordmanager.database.tables.AlternateMapping;
import com.avast.android.passwordmanager.database.tables.DomainInfo;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.json.DomainInfoJson;
import com.avast.android.passwordmanager.json.DomainInfoRecordJson;
import com.avast.android.passwordmanager.rest.DomainJsonRestApi;
import com.avast.android.passwordmanager.rest.ImageDownloader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DomainInfoUpdateService extends IntentService {
    public Context context;
    public AppDatabaseHelper databaseHelper;
    public AppSettings2 settings;

    /**
     * Created lazily in fetchDomainIcons and set back to null by shutdownExecutor, so each run
     * after a shutdown builds a fresh pair.
     */
    private RestAdapter restAdapter;
    private ExecutorService executor;


    public DomainInfoUpdateService() {
        super("DomainInfoUpdateService");
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        fetchDomainIcons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends a transaction still open on the writable database, logging an SQLiteException
        // instead of letting it escape onDestroy.
        try {
            if (databaseHelper.getWritableDatabase().inTransaction()) {
                databaseHelper.getWritableDatabase().endTransaction();
            }
        } catch (SQLiteException e) {
            Loggers.dbLog.warn(e, "Database related operation failed.");
        }
    }

    private void fetchDomainIcons() {
        Loggers.appLog.debug("Domain info update started ...");
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        if (restAdapter == null) {
            // The endpoint comes from a string resource. The single executor runs the HTTP call,
            // and with a null callback executor Retrofit invokes the callback on that same thread,
            // so updateDomainInfo and its blocking downloads stay off the main thread.
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(getString(R.string.catalog_cdn_url))
                    .setExecutors(executor, null)
                    .build();
        }

        final DomainJsonRestApi domainJsonRestApi = restAdapter.create(DomainJsonRestApi.class);

        // Returns at once; onHandleIntent then ends while the request and its callback still run
        // on the executor.
        domainJsonRestApi.getDomainIcons(new Callback<DomainInfoJson>() {
            @Override
            public void success(DomainInfoJson domainInfoJson, Response response) {
                updateDomainInfo(domainInfoJson);
            }

            @Override
            public void failure(RetrofitError error) {
                Loggers.servicesLog.warn("Failed to download domain info from url: "
                        + error.getUrl() + ". " + error.getMessage());
                // Releasing here lets the next intent rebuild the adapter and executor.
                shutdownExecutor();
            }
        });
    }

    private void updateDomainInfo(DomainInfoJson domainInfoJson) {
        if (domainInfoJson == null) {
            Loggers.servicesLog.error("Domain icons JSON fetched, but it's null.");
            shutdownExecutor();
            return;
        }

        int newVersion = domainInfoJson.getVersion();
        Loggers.servicesLog.debug("Domain icons JSON fetched, version: " +
                Integer.toString(newVersion));

        // Example: a stored version of 12 and a feed version of 12 return here with nothing
        // written, not even the update frequency; feed version 13 goes on.
        if (newVersion <= settings.getDomainInfoUpdateVersion()) {
            shutdownExecutor();
            return;
        }

        // Saved before any database work, so it is kept even if later steps fail.
        settings.setServicesUpdateInterval(domainInfoJson.getUpdateFrequency());

        HashMap<String, DomainInfo> domainInfoMap = loadDomainInfoMap();
        // An empty table, or a query that failed, ends the run here without advancing the stored
        // version.
        if (domainInfoMap.isEmpty()) {
            shutdownExecutor();
            return;
        }

        // Every known domain starts marked true, meaning delete, and the loop below sets false for
        // each feed record whose version is not -1. Example: local domains a, b and c, with a feed
        // listing a at version 3 and b at -1, leave b and c true, so both rows are deleted.
        HashMap<String, Boolean> removedAndNonDownloadedUrls = new HashMap<>();
        for (DomainInfo domainInfo : domainInfoMap.values()) {
            removedAndNonDownloadedUrls.put(domainInfo.getDomain(), true);
        }

        // Icons are fetched before the transaction opens, so no network I/O happens while it is
        // held; the returned list names the record URLs whose icon was written.
        List<String> successfullyDownloadedUrls = downloadDomainIcons(domainInfoJson.getServices(),
                domainInfoMap);


        databaseHelper.getWritableDatabase().beginTransaction();

        for (final DomainInfoRecordJson record : domainInfoJson.getServices()) {
            if (record.getVersion() != -1) {
                removedAndNonDownloadedUrls.put(record.getUrl(), false);
            }
            // URLs not yet stored are saved whatever their version, and stored ones only when the
            // feed version is higher, the same condition that decided whether an icon was
            // downloaded.
            if (!domainInfoMap.containsKey(record.getUrl())) {
                saveRecord(record, successfullyDownloadedUrls.contains(record.getUrl()));
            } else {
                final DomainInfo domainInfo = domainInfoMap.get(record.getUrl());
                if (record.getVersion() > domainInfo.getVersion()) {
                    saveDomainInfo(domainInfo, record,
                            successfullyDownloadedUrls.contains(record.getUrl()));
                }
            }
        }

        Loggers.dbLog.debug("Delete records ...");
        // Deletions run after the saves, inside the same transaction.
        for (HashMap.Entry<String, Boolean> removedUrl : removedAndNonDownloadedUrls.entrySet()) {
            if (removedUrl.getValue()) {
                deleteDomainInfo(removedUrl.getKey());
            }
        }

        // Commits the saves and deletions together.
        databaseHelper.getWritableDatabase().setTransactionSuccessful();
        databaseHelper.getWritableDatabase().endTransaction();

        shutdownExecutor();

        // Written last, so any earlier return leaves the old version in place and the next run
        // tries again.
        settings.setServicesLastUpdated(System.currentTimeMillis());
        settings.setDomainInfoUpdateVersion(newVersion);
    }

    /**
     * shutdown lets the task already running finish, which matters because this is called from
     * inside the callback on that very executor.
     */
    private void shutdownExecutor() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        if (restAdapter != null) {
            restAdapter = null;
        }
    }

    /**
     * Keys every stored row by its domain, so a later row with the same domain replaces an earlier
     * one; on SQLException the query yields nothing and the map comes back empty.
     */
    private HashMap<String, DomainInfo> loadDomainInfoMap() {
        final HashMap<String, DomainInfo> domainInfoMap = new HashMap<>();
        try {
            for (DomainInfo domainInfo : databaseHelper.getDomainInfoDao().queryBuilder().query()) {
                domainInfoMap.put(domainInfo.getDomain(), domainInfo);
            }
        } catch (SQLException e) {
            Loggers.dbLog.warn(e, "Failed to get all domain info records");
        }
        return domainInfoMap;
    }

    private List<String> downloadDomainIcons(List<DomainInfoRecordJson> records,
                                             HashMap<String, DomainInfo> domainInfoMap) {
        Loggers.appLog.debug("Downloading domain icons ...");
        // mkdir creates only the last directory level, and the path is joined to file names by
        // plain concatenation, so it has to end with a separator.
        if (!new File(settings.getDomainIconsPath()).isDirectory()) {
            new File(settings.getDomainIconsPath()).mkdir();
        }
        final List<String> successfullyDownloadedUrls = new ArrayList(records.size());
        for (int i = 0, len = records.size(); i < len; i++) {
            final DomainInfoRecordJson record = records.get(i);
            final DomainInfo domainInfo = domainInfoMap.get(record.getUrl());
            // Same condition as the save step: a new domain or a higher feed version. Records
            // without an icon URL are skipped here and later saved as not downloaded.
            if (domainInfo == null || record.getVersion() > domainInfo.getVersion()) {
                if (record.getIconUrl() == null) {
                    continue;
                }
                final String iconName = getFileName(record.getIconUrl());
                final String imageFilePath = settings.getDomainIconsPath() + iconName;
                // downloadIcon receives the bare file name and strips it again, so the icon is
                // requested by that name relative to the catalog endpoint, not at the record's
                // full icon URL. Example: icon URL a/b/foo.png is requested as /foo.png and stored
                // as foo.png in the icons directory.
                if (downloadIcon(iconName, imageFilePath)) {
                    successfullyDownloadedUrls.add(record.getUrl());
                }
            }
        }
        return successfullyDownloadedUrls;
    }

    /**
     * Blocks on the streamed request; any exception, including the RuntimeException from
     * writeStreamToFile, is logged and yields false.
     */
    private boolean downloadIcon(final String url, final String path) {
        boolean successfullyDownloaded = false;
        try {
            final ImageDownloader imageDownloader = restAdapter.create(ImageDownloader.class);
            final Response response = imageDownloader.download(getFileName(url));
            writeStreamToFile(response.getBody().in(), new File(path));
            successfullyDownloaded = true;
        } catch (Exception e) {
            Loggers.servicesLog.warn(e, "Failed to download domain icon: " + path);
        }
        return successfullyDownloaded;
    }

    private boolean saveRecord(final DomainInfoRecordJson record, boolean isImageDownloaded) {
        // A null row makes saveDomainInfo create a new DomainInfo.
        return saveDomainInfo(null, record, isImageDownloaded);
    }

    private boolean saveDomainInfo(DomainInfo domainInfo, final DomainInfoRecordJson record,
                                   boolean isImageDownloaded) {
        // True only when the first attempt succeeded for both the row and its mappings; the
        // fallback save below still returns false.
        boolean ok = false;
        if (domainInfo == null) {
            domainInfo = new DomainInfo();
        }
        domainInfo.setDomain(record.getUrl());
        domainInfo.setDescription(record.getName());
        domainInfo.setImageUrl(record.getIconUrl());
        domainInfo.setLoginUrl(record.getLoginUrl());
        // Keeps only the file name, matching the name downloadDomainIcons wrote under the icons
        // path.
        domainInfo.setImagePath(getFileName(record.getIconUrl()));
        domainInfo.setVersion(record.getVersion());
        domainInfo.setIsPopular(record.isPopular());
        domainInfo.setImageIsDownloaded(isImageDownloaded);
        try {
            databaseHelper.getDomainInfoDao().createOrUpdate(domainInfo);
            // Runs inside the same try, so a mapping failure also triggers the fallback, which
            // re-saves the row without image fields but does not rewrite the mappings.
            saveAlternativeNames(domainInfo, record);
            Loggers.dbLog.debug("Domain info saved: " + domainInfo.getDomain());
            ok = true;
        } catch (SQLException e) {
            Loggers.dbLog.error(e, "Failed create or update domain info in database first time.");
            // Retry without the image fields.
            domainInfo.setImagePath("");
            domainInfo.setImageUrl("");
            try {
                databaseHelper.getDomainInfoDao().createOrUpdate(domainInfo);
            } catch (SQLException e2) {
                Loggers.dbLog.error(e, "Failed create or update domain info in database second time.");
            }
        }
        return ok;
    }

    /**
     * The record's package names and alternative domains replace the domain's earlier mappings.
     */
    private void saveAlternativeNames(DomainInfo domainInfo, DomainInfoRecordJson record)
            throws SQLException {
        Dao<AlternateMapping, String> mappingDao = databaseHelper.getDomainMappingDao();
        DeleteBuilder<AlternateMapping, String> delete = mappingDao.deleteBuilder();
        // Uses the id the row carries after createOrUpdate, which for a new row is set by the
        // insert.
        delete.where().eq("domain_id", domainInfo.getId());
        delete.delete();
        for (List<String> names : Arrays.asList(record.getPackageNames(), record.getAlternativeDomains())) {
            // A missing list counts as empty.
            for (String name : names != null ? names : new ArrayList<String>()) {
                AlternateMapping mapping = new AlternateMapping();
                mapping.setDomain(domainInfo);
                mapping.setAlternateDomain(name);
                mappingDao.create(mapping);
            }
        }
    }

    private void writeStreamToFile(InputStream input, File f) {
        Loggers.appLog.debug("Download image to file: " + f.getName());
        OutputStream output = null;
        try {
            output = new FileOutputStream(f);

            // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
            byte[] buffer = new byte[1024];
            int read;

            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            output.close();
            input.close();
        } catch (Exception e) {
            Loggers.appLog.warn(e, "Failed to save input stream to file.");
            // Rethrown unchecked so downloadIcon reports the icon as not downloaded.
            throw new RuntimeException(e);
        } finally {
            // Closes again whether or not the copy succeeded; closing an already closed stream has
            // no effect under the Closeable contract.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    Loggers.appLog.warn(e, "Failed to close output stream .");
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Loggers.appLog.warn(e, "Failed to close input stream .");
                }
            }
        }
    }

    /**
     * Removes every row with this domain, together with each row's icon file unless another row
     * still uses it.
     */
    private void deleteDomainInfo(final String domain) {
        Loggers.dbLog.debug("Deleting record: " + domain);
        try {
            Dao<DomainInfo, Long> domainInfoDao = databaseHelper.getDomainInfoDao();
            List<DomainInfo> rows = domainInfoDao.queryBuilder().where()
                    .eq("domain", domain).query();
            for (DomainInfo row : rows) {
                // Deleted before the shared check, so the row itself no longer counts as a user of
                // its image.
                domainInfoDao.delete(row);
                File imageFile = new File(settings.getDomainIconsPath() + row.getImagePath());
                // isImageShared scans the whole table for every deleted row.
                if (imageFile.exists() && !isImageShared(domainInfoDao, row.getImagePath())) {
                    imageFile.delete();
                }
            }

        } catch (SQLException e) {
            // A failure skips the remaining rows of this domain but not other domains, which get
            // their own call.
            Loggers.appLog.warn(e, "Failed to delete domain icon.");
        }
    }

    /**
     * True when any stored row has the same image path; a null path never counts as shared.
     */
    private boolean isImageShared(Dao<DomainInfo, Long> domainInfoDao, String imagePath)
            throws SQLException {
        for (DomainInfo other : domainInfoDao.queryForAll()) {
            if (imagePath != null && imagePath.equals(other.getImagePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the text after the last '/', so icons/a.png gives a.png. Without a slash,
     * lastIndexOf gives -1 and the whole string is returned, and null passes through.
     */
    private String getFileName(String fileName) {
        return fileName != null ? fileName.substring(fileName.lastIndexOf('/') + 1) : null;
    }
}
