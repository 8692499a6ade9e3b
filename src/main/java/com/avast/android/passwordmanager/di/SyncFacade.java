/*
 * Declares the sync, identity and backup operations that SyncFacadeImpl implements by delegating
 * to SyncManager. Boolean results report success, list results hold identities, and only
 * restoreIdentityFromBackup declares a checked exception, for an invalid email.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.pamcore.exception.RestoreInvalidEmailException;
import com.avast.android.passwordmanager.core.pamcore.model.PamcoreIdentity;

import java.util.List;

public interface SyncFacade {
    boolean registerIdentity(String secret);
    boolean registerBackupIdentity(String secret);
    boolean unregisterIdentity();
    boolean isSelfIdentityApproved();
    boolean isSelfIdentityPending();
    /**
     * refresh chooses between an immediate recount and taking the stored flag, as SyncFacadeImpl
     * shows.
     */
    boolean checkIdentityState(boolean refresh);
    void syncOnPush();
    void syncNow();
    void syncIdentitiesFromPush(String deviceName);
    List<PamcoreIdentity> getAwaitingIdentities();
    List<PamcoreIdentity> getAuthorizedIdentities();
    List<PamcoreIdentity> authorizeIdentities(List<PamcoreIdentity> identities);
    boolean authorizeBackupIdentity();
    List<PamcoreIdentity> rejectIdentities(List<PamcoreIdentity> identities);
    boolean transferKek(String itemName);
    boolean isSyncing();
    boolean sendBackup(String email);
    boolean restoreIdentityFromBackup(String email, String itemName) throws RestoreInvalidEmailException;
    boolean isDeviceAuthorizing(String hash);
}
