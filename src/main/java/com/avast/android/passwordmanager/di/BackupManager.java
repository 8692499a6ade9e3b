/*
 * Keeps a second vault identity, the backup, in a tmp folder beside the app databases and tracks
 * its handle in backupId, which is -1 until createBackup gets a handle and again after
 * deleteBackup. createBackup runs three steps in order: create the identity in that folder, store
 * the email and master password on it, then call changePassword with the same password. A failure
 * at any step skips the rest and returns false. registerIdentity checks a password against the
 * logged-in backup identity, and other classes read the handle through getBackupId.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;
import com.avast.android.passwordmanager.core.pamcore.exception.CryptoException;
import com.avast.android.passwordmanager.core.pamcore.exception.InvalidLoginException;
import com.avast.android.passwordmanager.core.pamcore.exception.PamException;

import java.io.File;

public class BackupManager {

    PamWrapper pamWrapper;
    AppPreferences settings;
    Context context;
    MainThreadEventBus eventBus;

    /**
     * Handle from createIdentity; -1 before createBackup succeeds and after deleteBackup.
     */
    private long backupId = -1;
    private String backupDirPath;

    public BackupManager() {
        // Injection must run first, because context and eventBus are null until it fills them.
        ComponentHolder.getComponent().inject(this);
        // The folder is the parent of a database path plus tmp, e.g. .../databases/get-db-path
        // gives .../databases/tmp; nothing is created here.
        backupDirPath = context.getDatabasePath("get-db-path").getParent() + "/tmp";
        eventBus.register(this);
    }

    public boolean createBackup(String devId, String masterPassword, String email) {
        boolean ok = true;

        try {
            //first check if backup dir already exists
            if (!new File(backupDirPath).exists()) {
                new File(backupDirPath).mkdirs();
            }

            // If createIdentity throws, backupId keeps its previous value and the catch below
            // returns false.
            backupId = pamWrapper.createIdentity(backupDirPath, devId, settings.isReleaseBuild(), true);
            if (!createBackupIdentity(masterPassword, email)) {
                ok = false;
            } else if (!loginBackupIdentity(masterPassword)) {
                ok = false;
            }
        } catch (CryptoException | PamException e) {
            LogTags.mainLog.error(e, "Creating backup failed.");
            ok = false;
        }

        return ok;
    }

    public long getBackupId() {
        return backupId;
    }

    private boolean createBackupIdentity(String masterPassword, String email) {
        boolean ok = true;
        try {
            pamWrapper.updateIdentityInfo(backupId, email, "Login with password.", "PASSWORD", masterPassword);
        } catch (CryptoException | PamException e) {
            LogTags.mainLog.error(e, "Backup create new identity failed.");
            ok = false;
        }
        return ok;
    }

    private boolean loginBackupIdentity(String masterPassword) {
        boolean ok = true;
        try {
            pamWrapper.changePassword(backupId, "PASSWORD", masterPassword);
        } catch (InvalidLoginException | CryptoException | PamException e) {
            Loggers.appLog.warn("Login failed. (backup identity)", e);
            ok = false;
        }
        // Posted whether the login worked or not, so subscribers learn the outcome of every
        // attempt.
        eventBus.post(new LoginResultEvent(ok));
        return ok;
    }

    public boolean registerIdentity(String masterPassword) {
        boolean result = false;
        try {
            // An exception from isLoggedIn reaches the outer catch, and any exception from
            // verifyPassword is caught by the inner one; both leave false.
            if (pamWrapper.isLoggedIn(backupId)) {
                try {
                    pamWrapper.verifyPassword(backupId, masterPassword);
                    result = true;
                } catch (Exception e) {
                    LogTags.mainLog.warn(e, "Register backup identity failed");
                }
            }
        } catch (CryptoException | PamException e) {
            LogTags.mainLog.warn(e, "Check if logged in in backup failed.");
        }

        return result;
    }

    public boolean deleteBackup() {
        // The handle is cleared before any file is deleted, so it stays -1 even when deletion
        // stops partway.
        backupId = -1;
        return deleteRecursively(new File(backupDirPath));
    }

    private boolean deleteRecursively(File dir) {
        boolean success = false;
        // Children are deleted depth-first, and the first child that cannot be deleted ends the
        // walk with false, leaving its folder in place; a missing path makes delete() return
        // false.
        if (dir.isDirectory()) {
            String [] children = dir.list();
            if (children != null) {
                for (String file : children) {
                    success = deleteRecursively(new File(dir, file));
                    if (!success) {
                        return success;
                    }
                }
            }
        }
        success = dir.delete();
        return success;
    }
}
