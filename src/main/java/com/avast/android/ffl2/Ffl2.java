package com.avast.android.ffl2;

import android.accounts.Account;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;

import com.avast.android.ffl.v2.FFLV2ClientImpl;
import com.avast.android.ffl2.account.AccountTypeConflictException;
import com.avast.android.ffl2.account.AccountVerifier;
import com.avast.android.ffl2.api.Ffl2Client;
import com.avast.android.ffl2.data.Ffl2Backup;
import com.avast.android.ffl2.data.PreferencesAuthStorage;
import com.avast.android.ffl2.data.PreferencesAuthStorageImpl;
import com.avast.android.ffl2.util.LoggingProviderImpl;
import com.google.protobuf.ByteString;
import com.avast.android.passwordmanager.common.Protocol;
import com.avast.android.passwordmanager.di.ClientIdentity;
import com.jakewharton.retrofit.Ok3Client;

import java.io.IOException;

import retrofit.client.Client;

/**
 * Main class for FFL2 library. Singleton, thread safe.
 */
public class Ffl2 {

    // singleton instance
    private static volatile Ffl2 sInstance;

    private boolean mAccountIsAllowed;
    private Ffl2Client mFfl2Client;
    private FFLV2ClientImpl mJavaFfl2Client;
    private String mAuthServerUrl;

    private PreferencesAuthStorage mAuthStorage;

    /**
     * Return default (shared) instance of FFL2.
     *
     * @return Shared instance.
     */
    public static Ffl2 getInstance() {
        // Double-checked locking. sInstance is volatile, so a thread that sees it non-null also
        // sees a fully built object. The inner check stops two threads that both passed the outer
        // one from creating two instances.
        if (sInstance == null) {
            synchronized (Ffl2.class) {
                if (sInstance == null) {
                    sInstance = new Ffl2();
                }
            }
        }
        return sInstance;
    }

    /**
     * Initialize Ffl2 Library.
     *
     * @param ffl2Config Configuration for FFl2 library
     */
    public void applicationInit(Ffl2Config ffl2Config) throws AccountTypeConflictException {
        // Both checks run before any field is set. If either throws, the instance stays
        // uninitialized and every call guarded by assertAuthStorage keeps failing.
        AccountVerifier.checkAvastCertificate(ffl2Config.getApplicationContext());
        AccountVerifier.checkConflictingAccountType(ffl2Config.getApplicationContext());
        mAccountIsAllowed = ffl2Config.isAccountAllowed();
        mAuthServerUrl = ffl2Config.getAuthServerUrl();

        // Must run before createJavaClient, which hands mAuthStorage to the Java client. Swapping
        // these lines would give the client a null storage on first init, or the previous storage
        // on a later init.
        mAuthStorage = PreferencesAuthStorageImpl.getInstance(ffl2Config.getApplicationContext(), ffl2Config);

        mJavaFfl2Client = createJavaClient(ffl2Config);
        mFfl2Client = new Ffl2Client(mJavaFfl2Client, mAuthStorage);
    }

    /**
     * Get wrapper of FFL2 java client.
     *
     * @return FFL2 client.
     */
    public Ffl2Client getClient() {
        // Null until applicationInit or restore has run.
        return mFfl2Client;
    }

    /**
     * Get FFL2 client configured to use only root client id.
     *
     * @return FFL2 client.
     */
    public Ffl2Client getClientRootClientIdOnly() {
        // Null before init. After init, each call builds a fresh wrapper that shares the same auth
        // storage.
        if (mJavaFfl2Client == null) {
            return null;
        }

        return new Ffl2Client(mJavaFfl2Client.toInstanceUsingRootClientId(), mAuthStorage);
    }

    /**
     * Get current root client id (can be null).
     *
     * @return Root client id.
     */
    public String getRootClientId() {
        // Read errors are swallowed, so null can mean uninitialized, nothing stored, or a failed
        // read.
        try {
            if (mAuthStorage != null) {
                ClientIdentity rootClientId = mAuthStorage.loadRootClientId();
                return rootClientId == null ? null : rootClientId.getClientId();
            }
        } catch (IOException e) {
            // ignore
        }

        return null;
    }

    /**
     * Get generation token for current root client id (can be null).
     *
     * @return Generation token as ByteString.
     */
    public ByteString getRootClientIdGenerationToken() {
        try {
            if (mAuthStorage != null) {
                ClientIdentity rootClientId = mAuthStorage.loadRootClientId();
                return rootClientId == null ? null : rootClientId.getGenerationToken();
            }
        } catch (IOException e) {
            // ignore
        }

        return null;
    }

    /**
     * Get current app client id for this app.
     *
     * @return Current app client id.
     */
    public String getAppClientId() {
        try {
            if (mAuthStorage != null) {
                ClientIdentity appClientId = mAuthStorage.loadAppClientId();
                return appClientId == null ? null : appClientId.getClientId();
            }
        } catch (IOException e) {
            // ignore
        }

        return null;
    }

    /**
     * Get app client id for different app.
     *
     * @param packageName Package name for which to get app client id.
     * @return Current app client id for given package name.
     */
    public String getAppClientId(String packageName) {
        // Unlike the overload above, this does not catch IOException.
        if (mAuthStorage != null) {
            return mAuthStorage.getAppClientId(packageName);
        }

        return null;
    }

    /**
     * Get url of the auth server.
     *
     * @return Auth server url.
     */
    public String getAuthServerUrl() {
        return mAuthServerUrl;
    }

    /**
     * Backup current auth data.
     *
     * @return Backup data object.
     */
    public Ffl2Backup backup() {
        assertAuthStorage();

        return mAuthStorage.getBackup();
    }

    /**
     * Reinitialize with the given config and restore auth data.
     *
     * @param config Ffl2Config object.
     * @param restoreData Backup data object.
     */
    public void restore(Ffl2Config config, Ffl2Backup restoreData) {
        // Unlike applicationInit, this runs no certificate or account type checks. The storage and
        // client are rebuilt first, and the backup is written into the new storage last.
        mAccountIsAllowed = config.isAccountAllowed();
        mAuthServerUrl = config.getAuthServerUrl();

        mAuthStorage = PreferencesAuthStorageImpl.getInstance(config.getApplicationContext(), config);

        mJavaFfl2Client = createJavaClient(config);
        mFfl2Client = new Ffl2Client(mJavaFfl2Client, mAuthStorage);

        mAuthStorage.restore(restoreData);
    }

    /**
     * Get information whether account use is allowed.
     *
     * @return True if allowed, false otherwise.
     */
    public boolean isAccountAllowed() {
        return mAccountIsAllowed;
    }

    /**
     * Allow account use.
     */
    public void allowAccount() {
        // Sets both the in-memory flag that isAccountAllowed reports and the stored state.
        if (mAuthStorage == null) {
            throw new RuntimeException("You forgot to call applicationInit()");
        }
        mAccountIsAllowed = true;
        mAuthStorage.allowAccount();
    }

    /**
     * Register storage listener.
     *
     * @param storageListener Storage listener to be registered
     */
    public void registerStorageListener(StorageListener storageListener) {
        if (mAuthStorage == null) {
            throw new RuntimeException("You forgot to call applicationInit()");
        }
        mAuthStorage.registerStorageListener(storageListener);
    }

    /**
     * Unregister storage listener.
     *
     * @param storageListener Storage listener to be unregistered
     */
    public void unRegisterStorageListener(StorageListener storageListener) {
        if (mAuthStorage == null) {
            throw new RuntimeException("You forgot to call applicationInit()");
        }
        mAuthStorage.unregisterStorageListener(storageListener);
    }

    /**
     * Create FFL2 Java client.
     *
     * @param ffl2Config Ffl2Config with optional injected retrofit client
     * @return Ffl2 Java client
     */
    private FFLV2ClientImpl createJavaClient(Ffl2Config ffl2Config) {
        Client retrofitClient;

        // Without an injected client, every init or restore creates a new Ok3Client.
        if (ffl2Config.getRetrofitClient() == null) {
            retrofitClient = new Ok3Client();
        } else {
            retrofitClient = ffl2Config.getRetrofitClient();
        }

        Context context = ffl2Config.getApplicationContext();

        // Stays "Unknown" only when the app's own package can't be found.
        String appVersion = "Unknown";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 ).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // ignored
        }

        Protocol.AppIdentity generationClientInfo = Protocol.AppIdentity.newBuilder()
                .setPackageName(context.getPackageName())
                .setVersionName(appVersion)
                .build();

        return new FFLV2ClientImpl(retrofitClient, new LoggingProviderImpl(), mAuthStorage, generationClientInfo, ffl2Config.getAuthServerUrl());
    }

    /**
     * Store shared auth data.
     *
     * @param tag Tag under which the auth data will be stored.
     * @param authData Auth data to be stored.
     * @return True if the data were stored, false otherwise
     */
    public boolean setSharedData(final String tag, final String authData) {
        // isSharedStorageAvailable throws when uninitialized, so false here only means storage
        // reports shared storage as unavailable. In that case the data is dropped.
        if (isSharedStorageAvailable()) {
            ContentValues values = new ContentValues(1);
            values.put(tag, authData);

            mAuthStorage.storeSharedAuthData(values);
            return true;
        }

        return false;
    }

    /**
     * Get shared auth data for given tag.
     *
     * @param tag Tag under which the auth data were stored.
     * @return Stored auth data.
     */
    public String getSharedData(final String tag) {
        assertAuthStorage();

        return mAuthStorage.getSharedAuthData(tag);
    }

    /**
     * Check whether shared storage is available.
     *
     * @return True if shared storage is available, false otherwise.
     */
    public boolean isSharedStorageAvailable() {
        assertAuthStorage();

        return mAuthStorage.isSharedStorageAvailable();
    }

    /**
     * Shared guard for methods that need mAuthStorage. It throws instead of letting them return
     * null.
     */
    private void assertAuthStorage() {
        if (mAuthStorage == null) {
            throw new RuntimeException("You forgot to call applicationInit()");
        }
    }

    /**
     * Check whether given account is shared account.
     *
     * @param account Account to be checked.
     * @return True if given account is shared account, false otherwise.
     */
    public boolean isSharedStorageAccount(final Account account) {
        assertAuthStorage();

        return mAuthStorage.isSharedStorageAccount(account);
    }
}
