/*
 * Creates the core vault objects, each provide method building a new instance per call; the debug
 * flag is read only by providePamWrapper. Seven types come from no-argument constructors, and
 * AppComponent holds a members injector for each of them, while RecordDomainFiller and RecordCache
 * get their single dependency as an argument.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;

public class PamcoreModule {

    private final boolean debug;

    public PamcoreModule(boolean debug) {
        this.debug = debug;
    }

    protected PamWrapper providePamWrapper() {
        return new PamWrapper(debug);
    }

    protected RecordsManager provideRecordsManager() {
        return new RecordsManager();
    }

    protected VaultSession provideVaultSession() {
        return new VaultSession();
    }

    protected PamPasswordGenerator providePamPasswordGenerator() {
        return new PamPasswordGenerator();
    }

    protected SyncManager provideSyncManager() {
        return new SyncManager();
    }

    protected PamKeyValueStore providePamKeyValueStore() {
        return new PamKeyValueStore();
    }

    protected LoginLockout provideLoginLockout() {
        return new LoginLockout();
    }

    protected BackupManager provideBackupManager() {
        return new BackupManager();
    }

    /**
     * The filler arrives as an argument, so a RecordDomainFiller, and before it a PasswordStorage,
     * must exist before a RecordCache can be made.
     */
    protected RecordCache provideRecordCache(RecordDomainFiller domainFiller) {
        return new RecordCache(domainFiller);
    }

    /**
     * dbConfig is passed on unchecked; in AppComponent it comes from a factory that already
     * rejects null.
     */
    protected RecordDomainFiller provideRecordDomainFiller(PasswordStorage dbConfig) {
        return new RecordDomainFiller(dbConfig);
    }
}
