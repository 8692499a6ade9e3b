/*
 * Runs vault sync and device-identity handling through PamWrapper with the handle of the current
 * VaultSession, and reports outcomes as events on the main-thread bus. Many operations first check
 * that the session is started and return false, an empty list or their unchanged input when it is
 * not; the longer ones wrap PamWrapper calls in acquireSession and releaseSession. Shared state is
 * the syncing flag read by isSyncing, the identityCheckRunning flag that stops takeIdentityFlag
 * from starting overlapping background checks, and the set of encoded device names currently being
 * authorized or rejected. Backup operations use the handle held by BackupManager.
 */
package com.avast.android.passwordmanager.di;

import android.os.AsyncTask;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;
import com.avast.android.passwordmanager.core.pamcore.exception.AccessDeniedException;
import com.avast.android.passwordmanager.core.pamcore.exception.CryptoException;
import com.avast.android.passwordmanager.core.pamcore.exception.FflException;
import com.avast.android.passwordmanager.core.pamcore.exception.PamException;
import com.avast.android.passwordmanager.core.pamcore.exception.RestoreInvalidEmailException;
import com.avast.android.passwordmanager.core.pamcore.model.PamcoreIdentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SyncManager {

    PamWrapper pamWrapper;
    VaultSession session;
    MainThreadEventBus eventBus;
    AppPreferences settings;
    BackupManager backupManager;

    /**
     * True from just before VaultClosedEvent until checkAccess and its error handling finish in
     * syncIdentities.
     */
    private boolean syncing;
    /**
     * Set while a background identity check from takeIdentityFlag is running, so no second check
     * starts.
     */
    private boolean identityCheckRunning;
    /**
     * Encoded device names currently passed to recoverIdentity or importIdentity; null until first
     * used.
     */
    private Set<String> authorizingDevices;

    public SyncManager() {
        ComponentHolder.getComponent().inject(this);
        // Registers this object as a subscriber; the bus is only set once injection above has run.
        eventBus.register(this);
    }

    public boolean registerIdentity(String masterPassword) {
        boolean result = false;
        // Without a started session nothing is verified or posted and false is returned.
        if (isLoggedIn()) {
            try {
                result = pamWrapper.verifyPassword(session.getSessionHandle(), masterPassword);
                // AuthStateEvent is posted only when verifyPassword returns; an exception skips it
                // and leaves false.
                eventBus.post(new AuthStateEvent(result));
            } catch (PamException | CryptoException | FflException e) {
                LogTags.mainLog.warn(e, "Register identity failed");
            }
        }

        return result;
    }

    public boolean registerBackupIdentity(String password) {
        // Checks the password against the backup identity's handle, not the session handle; false
        // unless that identity is logged in.
        return backupManager.registerIdentity(password);
    }

    public boolean unregisterIdentity() {
        boolean result = false;
        if (isLoggedIn()) {
            try {
                // The isSynced result is what gets reported as the outcome; an exception leaves
                // false, but ConfirmStateEvent is still posted.
                result = pamWrapper.isSynced(session.getSessionHandle());
            } catch (PamException | CryptoException | FflException e) {
                LogTags.mainLog.warn(e, "Unregister identity failed");
            }
            eventBus.post(new ConfirmStateEvent(result));
        }
        return result;
    }

    public boolean isSelfIdentityApproved() {
        // Calls ensureSession rather than the isLoggedIn guard, so there is no early false return
        // here.
        session.ensureSession();
        return pamWrapper.hasIdentity(session.getSessionHandle());
    }

    public boolean isSelfIdentityPending() {
        session.ensureSession();
        return pamWrapper.isLocked(session.getSessionHandle());
    }

    /**
     * Checks the authorized identities and stores the result with
     * {@link AppPreferences#setBackupRequired(boolean)}.
     *
     * @return true if there are authorized identities but none of them is a backup identity
     */
    public boolean refreshIdentityState() {
        List<PamcoreIdentity> identities = getAuthorizedIdentities();
        // Starts true only for a non-empty list, and any id starting with bak clears it: ids [abc,
        // bak1] give false, [abc] gives true, [] gives false.
        boolean noBackupIdentity = !identities.isEmpty();
        for (PamcoreIdentity identity : identities) {
            if (identity.getId().startsWith("bak")) {
                noBackupIdentity = false;
                break;
            }
        }
        // Stored so that a later takeIdentityFlag call can read it.
        settings.setBackupRequired(noBackupIdentity);
        return noBackupIdentity;
    }

    /**
     * Returns the stored {@link AppPreferences#isBackupRequired()} value and resets it to false.
     * Unless a check is already running, the identities are checked again in the background and
     * the result is stored for the next call.
     *
     * @return if now is a good time to show user that he should create a backup identity
     */
    public boolean takeIdentityFlag() {
        // Read before the check starts, so the caller gets the value from an earlier check, not
        // from this one.
        final boolean result = settings.isBackupRequired();

        // onPreExecute runs on the calling thread inside execute(), so a call made right after
        // already sees the flag set and skips.
        if (!identityCheckRunning) {
            AsyncTask<Void, Void, Boolean> checkTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    identityCheckRunning = true;
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Same rule as refreshIdentityState, worked out on a background thread: true
                    // only for a non-empty list in which no id starts with bak.
                    return checkNoBackupIdentities(params);
                }

                protected Boolean checkNoBackupIdentities(Void... params) {
                    List<PamcoreIdentity> identities = getAuthorizedIdentities();
                    if (!identities.isEmpty()) {
                        for (PamcoreIdentity identity : identities) {
                            if (identity.getId().startsWith("bak")) {
                                return false;
                            }
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                protected void onPostExecute(Boolean noBackupIdentity) {
                    // Runs on the main thread; stores the new flag and clears identityCheckRunning
                    // so the next call may start another check.
                    onIdentityCheckFinished(noBackupIdentity);
                }

                protected void onIdentityCheckFinished(Boolean noBackupIdentity) {
                    super.onPostExecute(noBackupIdentity);
                    settings.setBackupRequired(noBackupIdentity);
                    identityCheckRunning = false;
                }
            };
            checkTask.execute();
        }

        // A stored true is handed out once and then cleared; a background check may store it again
        // later.
        if (result) {
            settings.setBackupRequired(false);
        }
        return result;
    }

    public void syncOnPush() {
        // Push-triggered, so it is skipped when the self identity is not pending; no name is
        // passed to checkAccess.
        syncIdentities(null, true);
    }

    /**
     * Makes a sync in the calling thread and waits until it finishes.
     */
    public void syncNow() {
        // Not push-triggered, so the pending check does not stop it, and once logged in both
        // events are posted.
        syncIdentities(null, false);
    }

    /**
     * Syncs the vault through checkAccess; does nothing without a started session, and a
     * push-triggered call also needs isSelfIdentityPending to be true.
     */
    public void syncIdentities(String identityName, boolean fromPush) {
        boolean success = false;
        boolean selfAuthorized = false;
        if (!isLoggedIn()) {
            Loggers.appLog.debug("SyncFromPush - wont sync - not logged in");
            return;
        }

        // Result of isSelfIdentityPending; it decides whether push syncs run and whether both
        // events below are posted.
        selfAuthorized = isSelfIdentityPending();
        //if we are waiting to authorization and we get the push we should not sync
        if (fromPush && !selfAuthorized) {
            Loggers.appLog.debug("SyncFromPush - wont sync - identity not authorized");
            return;
        }

        LogTags.mainLog.info("Sync started.");
        syncing = true;
        if (!fromPush || selfAuthorized) {
            eventBus.post(new VaultClosedEvent());
        }
        session.acquireSession();
        // stays true only when the sync ends with an access denied error
        boolean accessDenied = true;
        try {
            // The checkAccess result becomes success; syncNow and syncOnPush pass a null
            // identityName.
            success = pamWrapper.checkAccess(session.getSessionHandle(), identityName); //do the sync
            accessDenied = false;
        } catch (AccessDeniedException e) {
            LogTags.mainLog.warn(e, "Sync failed. Access denied.");

            // unregisterIdentity posts its own ConfirmStateEvent before VaultLockedEvent follows.
            unregisterIdentity();

            eventBus.post(new VaultLockedEvent());
        } catch (PamException | CryptoException | FflException e) {
            LogTags.mainLog.warn(e, "Sync failed");
            accessDenied = false;
        } catch (Exception e) {
            LogTags.mainLog.error(e, "Sync failed");
            accessDenied = false;
        }
        // Reached after every catch branch, since none of them rethrows.
        session.releaseSession();

        syncing = false;
        LogTags.mainLog.info("Sync finished.");

        //if push synchronization occurred, but this device was not authorized, do not sent FinishedEvent
        if (!fromPush || selfAuthorized) {
            // E.g. a sync refused with AccessDeniedException posts success=false,
            // accessDenied=true; any other failure posts false, false.
            eventBus.post(new SyncFinishedEvent(success, accessDenied));
        }
    }

    public List<PamcoreIdentity> getAwaitingIdentities() {
        return getAwaitingIdentitiesFor(null);
    }

    public List<PamcoreIdentity> getAwaitingIdentitiesFor(String importName) {
        List<PamcoreIdentity> result = Collections.emptyList();

        // Fetched only when logged in and the self identity is pending; otherwise the immutable
        // empty list is returned.
        if (isLoggedIn() && isSelfIdentityPending()) {
            PamcoreIdentity[] identityList = new PamcoreIdentity[0];

            session.acquireSession();
            try {
                identityList = pamWrapper.getIdentities(session.getSessionHandle(), importName);
            } catch (PamException | CryptoException | FflException e) {
                LogTags.mainLog.warn(e, "Get awaiting identities failed");
            }
            session.releaseSession();

            // A null array maps to the immutable empty list; otherwise the array is copied into an
            // ArrayList the caller may change.
            if (identityList == null) {
                result = Collections.emptyList();
            } else {
                List<PamcoreIdentity> mutableList = new ArrayList<>(Arrays.asList(identityList));
                result = mutableList;
            }
        }

        return result;
    }

    public List<PamcoreIdentity> getAuthorizedIdentities() {
        List<PamcoreIdentity> result = Collections.emptyList();

        if (isLoggedIn()) {
            // Starts as an empty array, so an exception still yields an empty ArrayList; unlike
            // getAwaitingIdentitiesFor, no acquireSession and releaseSession wrap this call.
            PamcoreIdentity[] identityList = new PamcoreIdentity[0];

            try {
                identityList = pamWrapper.getAllIdentities(session.getSessionHandle());
            } catch (PamException | CryptoException | FflException e) {
                LogTags.mainLog.warn(e, "Getting authorized identities failed");
            }

            if (identityList == null) {
                result = Collections.emptyList();
            } else {
                List<PamcoreIdentity> mutableList = new ArrayList<>(Arrays.asList(identityList));
                result = mutableList;
            }
        }

        return result;
    }

    /**
     * @return identities that could not be authorized
     */
    public List<PamcoreIdentity> authorizeIdentities(List<PamcoreIdentity> identitiesToAuthorize) {
        return authorizeIdentitiesWith(identitiesToAuthorize, null);
    }

    public List<PamcoreIdentity> authorizeIdentitiesWith(List<PamcoreIdentity> identitiesToAuthorize, String importName) {
        // When not logged in, the input list is returned unchanged, so every identity counts as
        // not authorized.
        if (isLoggedIn()) {
            session.acquireSession();

            List<PamcoreIdentity> notAuthorizedIdentities = new ArrayList<>();
            for (PamcoreIdentity identity : identitiesToAuthorize) {
                try {
                    // The encoded device name is added before the call and removed in finally, so
                    // isDeviceAuthorizing reports it only during its own recoverIdentity call.
                    updateAuthorizingDevices(StringUtils.encode(identity.getDeviceName()), true);
                    if (!pamWrapper.recoverIdentity(session.getSessionHandle(),
                            identity.getId(),
                            identity.getInfo(),
                            identity.getDeviceName(),
                            identity.getData(),
                            importName)) {
                        // A false return and an exception both put the identity in the returned
                        // list, so an empty result means every one was authorized.
                        notAuthorizedIdentities.add(identity);
                    }
                } catch (PamException | CryptoException | FflException e) {
                    notAuthorizedIdentities.add(identity);
                    LogTags.mainLog.warn(e, "Authorizing identity failed");
                } finally {
                    updateAuthorizingDevices(StringUtils.encode(identity.getDeviceName()), false);
                }
            }

            session.releaseSession();

            identitiesToAuthorize = notAuthorizedIdentities;
        }

        return identitiesToAuthorize;
    }

    /**
     * @return true when the identity was restored
     * @throws RestoreInvalidEmailException when the email is invalid
     */
    public boolean restoreIdentityFromBackup(String masterPassword, String email) throws RestoreInvalidEmailException {
        boolean result = false;
        if (isLoggedIn()) {
            try {
                // A PamException, CryptoException or FflException leaves false and still posts
                // SessionStateEvent(false) below.
                result = pamWrapper.verifyRestoreEmail(session.getSessionHandle(), masterPassword, email);
            } catch (PamException | CryptoException | FflException e) {
                LogTags.mainLog.warn(e, "Authorize my identity using backup failed");
            } catch (RestoreInvalidEmailException e) {
                LogTags.mainLog.info(e, "Authorize my identity using backup failed - Invalid email");
                eventBus.post(new SessionStateEvent(false));
                // An invalid email posts SessionStateEvent(false) first and then rethrows,
                // skipping the post and the sync below.
                throw e;
            }
            eventBus.post(new SessionStateEvent(result));
            if (result) {
                // Approved by the backup, this device takes the vault's records in with a sync.
                syncNow();
            }
        }
        return result;
    }

    /**
     * @return identities that could not be rejected
     */
    public List<PamcoreIdentity> rejectIdentities(List<PamcoreIdentity> identitiesToReject) {
        // Same session wrapping and device bookkeeping as authorizeIdentitiesWith, but each
        // identity goes to importIdentity with no import name.
        if (isLoggedIn()) {
            session.acquireSession();

            List<PamcoreIdentity> notRejectedIdentities = new ArrayList<>();
            for (PamcoreIdentity identity : identitiesToReject) {
                try {
                    updateAuthorizingDevices(StringUtils.encode(identity.getDeviceName()), true);
                    if (!pamWrapper.importIdentity(session.getSessionHandle(),
                            identity.getId(),
                            identity.getInfo(),
                            identity.getDeviceName(),
                            identity.getData())) {
                        notRejectedIdentities.add(identity);
                    }
                } catch (PamException | CryptoException | FflException e) {
                    notRejectedIdentities.add(identity);
                    LogTags.mainLog.warn(e, "Rejecting identity failed");
                } finally {
                    updateAuthorizingDevices(StringUtils.encode(identity.getDeviceName()), false);
                }
            }

            session.releaseSession();

            identitiesToReject = notRejectedIdentities;
        }

        return identitiesToReject;
    }

    public boolean authorizeBackupIdentity() {
        boolean result = false;
        try {
            // No isLoggedIn guard; BackupManager's handle is -1 before createBackup and after
            // deleteBackup.
            result = pamWrapper.isRecordOwner(session.getSessionHandle(), backupManager.getBackupId());
        } catch (PamException | CryptoException | FflException e) {
            LogTags.mainLog.warn(e, "Authorize backup identity failed");
        }
        return result;
    }

    public boolean sendBackup(String email) {
        boolean result = false;
        try {
            // Only the backup handle and the email are passed, so no started session is needed.
            result = pamWrapper.isEmailRegistered(backupManager.getBackupId(), email);
        } catch (PamException | CryptoException | FflException e) {
            LogTags.mainLog.warn(e, "Sending backup failed");
        }
        return result;
    }

    /**
     * @return true is transfer success, false otherwise
     * @throws IllegalArgumentException when itemName is null
     */
    public boolean transferKek(String itemName) {
        // A null itemName throws before the login check, so it throws even without a session.
        if (itemName == null) {
            throw new IllegalArgumentException("Host name for KEK transfer is mandatory!");
        }
        boolean result = false;
        if (!isLoggedIn()) {
            return false;
        }

        try {
            // The return value of isItemPresent is not used; true means only that the call did not
            // throw.
            pamWrapper.isItemPresent(session.getSessionHandle(), itemName);
            result = true;
        } catch (PamException | CryptoException | FflException e) {
            LogTags.mainLog.warn(e, "Transfering KEK failed.");
        }
        return result;
    }

    boolean isSyncing() {
        return syncing;
    }

    private boolean isLoggedIn() {
        // Shared guard: logs at debug level and reports false when the session has not started.
        if (!session.isSessionStarted()) {
            LogTags.mainLog.debug("SyncManager, user not logged in.");
            return false;
        }

        return true;
    }

    public boolean isDeviceAuthorizing(String hash) {
        // Created on first use by either method, so a query before any authorization returns
        // false.
        if (authorizingDevices == null) {
            authorizingDevices = new HashSet<>();
        }
        return authorizingDevices.contains(hash);
    }

    public Set<String> updateAuthorizingDevices(String hash, boolean isAuthorizing) {
        if (authorizingDevices == null) {
            authorizingDevices = new HashSet<>();
        }
        if (isAuthorizing) {
            authorizingDevices.add(hash);
        } else {
            authorizingDevices.remove(hash);
            // Every removal posts VaultResetEvent, even when the hash was not in the set.
            eventBus.post(new VaultResetEvent());
        }
        Loggers.appLog.debug("Device count currently in authorization process " + authorizingDevices.size());
        // Returns the field itself, so changes made by the caller affect later isDeviceAuthorizing
        // results.
        return authorizingDevices;
    }
}
