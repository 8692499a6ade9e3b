/*
 * Implements SyncFacade by forwarding each call to the injected SyncManager; backup calls such as
 * registerBackupIdentity are passed on by SyncManager to BackupManager. Only checkIdentityState
 * adds a decision of its own, choosing between two SyncManager methods. The fields are filled by
 * injection in the constructor, and every method depends on syncManager being set by then.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.pamcore.exception.RestoreInvalidEmailException;
import com.avast.android.passwordmanager.core.pamcore.model.PamcoreIdentity;

import java.util.List;

public class SyncFacadeImpl implements SyncFacade {

    SyncManager syncManager;
    BackupManager backupManager;


    public SyncFacadeImpl() {
        // Fills syncManager and backupManager; without it every call below would hit a null
        // syncManager.
        ComponentHolder.getComponent().inject(this);
    }

    public boolean registerIdentity(String secret) {
        return syncManager.registerIdentity(secret);
    }

    @Override
    public boolean sendBackup(String email) {
        return syncManager.sendBackup(email);
    }

    @Override
    public boolean unregisterIdentity() {
        return syncManager.unregisterIdentity();
    }

    public boolean isSelfIdentityApproved() {
        return syncManager.isSelfIdentityApproved();
    }

    public boolean isSelfIdentityPending() {
        return syncManager.isSelfIdentityPending();
    }

    public boolean checkIdentityState(boolean refresh) {
        // true recounts identities at once through refreshIdentityState; false returns the stored
        // flag through takeIdentityFlag, which also starts a background recheck.
        return refresh ? syncManager.refreshIdentityState() : syncManager.takeIdentityFlag();
    }

    @Override
    public void syncOnPush() {
        // Unlike syncNow, this returns without syncing when SyncManager reports that the self
        // identity is not pending.
        syncManager.syncOnPush();
    }

    /**
     * Doesn't do any push checks. Just an immediate sync in the current thread.
     */
    @Override
    public void syncNow() {
        syncManager.syncNow();
    }

    public void syncIdentitiesFromPush(String deviceName) {
        // Passes fromPush=true: the pending check decides whether VaultClosedEvent
        // and SyncFinishedEvent are posted. deviceName is used as the identity name.
        syncManager.syncIdentities(deviceName, true);
    }

    public List<PamcoreIdentity> getAwaitingIdentities() {
        return syncManager.getAwaitingIdentities();
    }

    public List<PamcoreIdentity> getAuthorizedIdentities() {
        return syncManager.getAuthorizedIdentities();
    }

    @Override
    public List<PamcoreIdentity> authorizeIdentities(List<PamcoreIdentity> identities) {
        return syncManager.authorizeIdentities(identities);
    }

    @Override
    public boolean authorizeBackupIdentity() {
        return syncManager.authorizeBackupIdentity();
    }

    @Override
    public List<PamcoreIdentity> rejectIdentities(List<PamcoreIdentity> identities) {
        return syncManager.rejectIdentities(identities);
    }

    @Override
    public boolean transferKek(String itemName) {
        return syncManager.transferKek(itemName);
    }

    @Override
    public boolean restoreIdentityFromBackup(String masterPassword, String email) throws RestoreInvalidEmailException {
        // A RestoreInvalidEmailException from SyncManager reaches the caller unchanged, after
        // SyncManager has posted SessionStateEvent(false).
        return syncManager.restoreIdentityFromBackup(masterPassword, email);
    }

    @Override
    public boolean registerBackupIdentity(String password) {
        return syncManager.registerBackupIdentity(password);
    }

    @Override
    public boolean isSyncing() {
        return syncManager.isSyncing();
    }

    @Override
    public boolean isDeviceAuthorizing(String hash) {
       // The hash is matched against the encoded device names that SyncManager records while it
       // authorizes or rejects identities.
       return syncManager.isDeviceAuthorizing(hash);
    }
}
