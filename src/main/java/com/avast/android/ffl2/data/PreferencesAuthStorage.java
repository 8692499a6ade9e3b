package com.avast.android.ffl2.data;

import android.accounts.Account;
import android.content.ContentValues;

import com.avast.android.ffl2.StorageListener;
import com.avast.android.passwordmanager.di.KeyStorage;

public interface PreferencesAuthStorage extends KeyStorage {

    /**
     * Stores shared authentication data
     */
    void storeSharedAuthData(ContentValues values);

    /**
     * Stores local authentication data
     */
    boolean storeLocalAuthData(ContentValues values);

    /**
     * Gets local App Client Id
     *
     * @return String representation of App Client Id
     */
    String getAppClientId(String key);

    /**
     * Retrieves data for key from cross app shared storage
     */
    String getSharedAuthData(String key);

    boolean isSharedStorageAvailable();

    /**
     * Takes a backup in the form produced by getBackup().
     */
    void restore(Ffl2Backup backup);

    Ffl2Backup getBackup();

    /**
     * Ffl2Client calls this before registering an app client id and throws StorageBrokenException
     * when it returns false.
     */
    boolean sharedPreferencesCheck();


    void registerStorageListener(StorageListener listener);

    void unregisterStorageListener(StorageListener listener);

    /**
     * Ffl2Client calls this when key rotation fails with an unchanged key, then re-registers both
     * client ids.
     */
    void clear();

    /**
     * Checks if the given account is the shared storage account
     */
    boolean isSharedStorageAccount(Account a);

    void allowAccount();
}
