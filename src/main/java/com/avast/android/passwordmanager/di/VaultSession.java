/*
 * Owns one native vault session handle from PamWrapper and everything done through it: creating it
 * on demand, logging in or unlocking with a password or fingerprint entry, locking or logging out,
 * deleting the database files and driving an inactivity alarm. sessionHandle, sessionLocked,
 * openCount and pendingLogout form the shared state. The handle is created lazily by
 * ensureSession, which login, lock and identity queries call before using it. Screen lock flags
 * arrive on the Otto bus and feed checkAutoLogout, while an AlarmManager alarm fires a broadcast
 * to the receiver registered in the constructor. Results leave as bus events and LoginCallback
 * calls.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Subscribe;
import dagger.Lazy;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;
import com.avast.android.passwordmanager.core.pamcore.exception.CryptoException;
import com.avast.android.passwordmanager.core.pamcore.exception.InvalidLoginException;
import com.avast.android.passwordmanager.core.pamcore.exception.PamException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VaultSession {
    /**
     * Set by VaultSessionMembersInjector from the constructor's inject call; every one of these
     * fields is null before that call.
     */
    Context context;
    PamWrapper pamWrapper;
    MainThreadEventBus eventBus;
    AppPreferences settings;
    LoginLockout loginAttempts;
    BackupManager vaultStore;
    TimeChangeRegistrar activityTracker;
    /**
     * Lazy, so the key-value store is built only on the first get(), which happens in deleteVault
     * or stopSession.
     */
    Lazy<PamKeyValueStore> fingerprintProvider;
    AlarmManager alarmManager;

    /**
     * Directory that holds pam.db and the kv_*.db files; PamWrapper receives it when a session is
     * created.
     */
    private String dbDir;
    /**
     * Certificate file under the app files directory; startSession refuses to open a session if
     * this path is empty.
     */
    private final String certPath;
    /**
     * Null means no native session is open; getSessionHandle reports that state as -1.
     */
    private Long sessionHandle = null;
    private boolean autoLockEnabled = true;
    /**
     * Number of acquireSession calls not yet matched by releaseSession. While it is above zero,
     * lockSession wipes the identity instead of logging out.
     */
    private int openCount = 0;
    /**
     * True after lockSession wiped the identity while holders were still open. It is cleared by a
     * full logout, or by releaseSession when pendingLogout is set.
     */
    private boolean sessionLocked = false;
    /**
     * Set by a successful unlock that happened while sessionLocked was true; it tells
     * releaseSession not to lock again.
     */
    private boolean pendingLogout = false;
    /**
     * Wall-clock milliseconds of the last screen lock, compared against the current time on unlock
     * by checkAutoLogout.
     */
    private long lastLockTime;
    /**
     * Both are created once by registerInactivityReceiver. The same PendingIntent is used to set
     * and to cancel the alarm, so cancel matches the alarm that was set.
     */
    private Intent inactivityIntent;
    private PendingIntent inactivityPendingIntent;

    public VaultSession() {
        // Must run first: context, eventBus and every other injected field are null until it
        // returns.
        ComponentHolder.getComponent().inject(this);
        // Registering lets Otto deliver BooleanFlag posts to onScreenLockChanged.
        eventBus.register(this);

        // Asking for the database path of any name yields a file inside the app's database
        // directory; its parent is that directory.
        dbDir = context.getDatabasePath("get-db-path").getParent();
        // Creates the directory up front so the native store can place its files there; a failed
        // mkdirs is not reported.
        if (!new File(dbDir).exists()) {
            new File(dbDir).mkdirs();
        }
        certPath = context.getFilesDir().getPath() + "/avast.crt";

        registerInactivityReceiver();
    }

    /**
     * Guarded by both fields being null, so repeated calls register only one receiver and build
     * only one PendingIntent.
     */
    private void registerInactivityReceiver() {
        if (this.inactivityIntent == null && this.inactivityPendingIntent == null) {
            final IntentFilter intentFilter = new IntentFilter("app-inactivity-broadcast");
            AutoLogoutReceiver autoLogoutReceiver = new AutoLogoutReceiver();
            context.registerReceiver(autoLogoutReceiver, intentFilter);
            this.inactivityIntent = new Intent("app-inactivity-broadcast");
            // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent for request code 0 and
            // updates its extras instead of creating a second one.
            this.inactivityPendingIntent = PendingIntent.getBroadcast(this.context, 0, this.inactivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Otto calls this for each posted BooleanFlag: true records the lock time, and false runs the
     * auto-logout check.
     */
    @Subscribe
    public void onScreenLockChanged(BooleanFlag booleanFlag) {
        if (booleanFlag.getValue()) {
            recordLockTime();
            LogTags.pamcoreLog.info("SCREEN LOCKED");
        } else {
            checkAutoLogout();
            LogTags.pamcoreLog.info("SCREEN UNLOCKED");
        }
    }

    private void recordLockTime() {
        this.lastLockTime = System.currentTimeMillis();
    }

    /**
     * Runs only when logged in and onboarding is finished; the interval is in seconds, and -1
     * turns the check off. For example, a lock that lasted 330 s locks the session when the
     * interval is 300, but with an interval of 600 it only logs the elapsed time.
     */
    private void checkAutoLogout() {
        if (isLoggedIn() && settings.isOnboardingFinished()) {
            long interval = settings.getScreenAutologoutInterval();
            if (interval != -1L) {
                long seconds = (System.currentTimeMillis() - this.lastLockTime) / 1000;
                if (seconds >= interval) {
                    lockSession();
                    LogTags.pamcoreLog.info("SCREEN LOGOUT [SEC]: " + Long.toString(seconds));
                }
                LogTags.pamcoreLog.info("SCREEN LOCKTIME [SEC]: " + Long.toString(seconds));
            }
        }
    }


    /**
     * Creates or updates the password identity and then unlocks with it, but only when the vault
     * is missing or not logged in. In every other case it returns true and changes nothing.
     */
    public synchronized boolean loginWithPassword(final String password) {
        boolean loggedIn = true;
        ensureSession();
        if (!vaultExists() || !isLoggedIn()) {
            try {
                // Writes identity info with a new and- name under the PASSWORD label. If this
                // throws, no unlock is attempted and the result is false.
                pamWrapper.updateIdentityInfo(sessionHandle, createIdentityName(false), "Login with password.", "PASSWORD", password);
                // Set before the unlock runs, so it stays true even when the unlock below fails.
                settings.setIdentityCreated(true);

                // A one-element array lets the anonymous callback report back. This works because
                // performLogin calls the callback on this thread before it returns.
                final boolean[] success = new boolean[]{false};
                // reschedule is false, so no auto-lock alarm is set here. A lockout or a wrong
                // password only logs a warning and leaves success false.
                unlockWithPassword(password, new LoginController.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        updatePasswordType(password);
                        success[0] = true;
                    }

                    @Override
                    public void onFailed(long timeRemaining) {
                        LogTags.pamcoreLog.warn("Login after creating identity failed.");
                    }

                    @Override
                    public void onLocked(long interval) {
                        LogTags.pamcoreLog.warn("Login after creating identity failed.");
                    }

                    @Override
                    public void onDeleted() {
                        LogTags.pamcoreLog.warn("Login after creating identity failed.");
                    }
                }, false);
                loggedIn = success[0];
            } catch (CryptoException | PamException e) {
                loggedIn = false;
                LogTags.pamcoreLog.error(e, "Create new identity failed.");
            }
        }
        return loggedIn;
    }

    /**
     * Delegates to vaultStore.createBackup with the certificate path, the given name and a fresh
     * bak- identity name.
     */
    public boolean restoreBackup(final String backupName) {
        return vaultStore.createBackup(certPath, backupName, createIdentityName(true));
    }

    public boolean hasVault() {
        return vaultStore.deleteBackup();
    }

    /**
     * Backup names are bak- followed by a 14-digit local timestamp. Other names are and-, the
     * timestamp, a dash, and then the device manufacturer and product separated by a space.
     */
    public String createIdentityName(boolean isBackup) {
        return isBackup ? "bak-" + currentTimestamp() : "and-" + currentTimestamp() + "-" + Build.MANUFACTURER + " " + Build.PRODUCT;
    }

    /**
     * A new SimpleDateFormat per call avoids sharing a formatter that is not thread-safe. The lint
     * suppression covers the pattern being given without an explicit Locale.
     */
    @SuppressLint("SimpleDateFormat")
    private String currentTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    public boolean isSessionStarted() {
        return sessionHandle != null;
    }

    /**
     * Maps a missing session to -1 so that callers always get a primitive long.
     */
    public long getSessionHandle() {
        return sessionHandle == null ? -1L : sessionHandle;
    }

    /**
     * A missing pam.db returns false without opening a session. Otherwise a session is ensured and
     * the result is PamWrapper.isUnlocked for the handle.
     */
    public synchronized boolean vaultExists() {
        if (!new File(dbDir + "/pam.db").exists()) {
            return false;
        }
        ensureSession();
        return pamWrapper.isUnlocked(sessionHandle);
    }

    /**
     * auth is passed on as the flag that decides whether the auto-lock alarm is rescheduled.
     */
    public void unlockWithPassword(final String password, LoginController.LoginCallback callback, boolean auth) {
        performLogin(password, callback, auth, "PASSWORD");
    }

    public void unlockWithFingerprint(final String password, LoginController.LoginCallback callback, boolean rescheduleAutoLock) {
        // Same flow as the password unlock, but it tries the FINGERPRINT_PASSWORD entry instead.
        performLogin(password, callback, rescheduleAutoLock, "FINGERPRINT_PASSWORD");
    }

    /**
     * Shared unlock path: it checks the lockout, tries the entry named by pamcoreLabel, then
     * updates the lockout state, the fingerprint entry, the lock flags and the callback.
     * LoginResultEvent is posted only if the session was logged out beforehand.
     */
    private void performLogin(final String password, LoginController.LoginCallback callback, boolean rescheduleAutoLock, String pamcoreLabel) {
        boolean successLogin = true;
        ensureSession();
        // The lockout check needs a callback; with a null callback the attempt goes ahead. This
        // early return posts no LoginResultEvent.
        if (loginAttempts.isLocked() && callback != null) {
            callback.onLocked(loginAttempts.getLockElapsed());
            return;
        }

        // Captured before the attempt, so a login on an already logged-in session posts no
        // LoginResultEvent.
        boolean wasLoggedIn = isLoggedIn();
        try {
            // This call, with the label and password, is the unlock itself; a wrong password comes
            // back as InvalidLoginException.
            pamWrapper.changePassword(sessionHandle, pamcoreLabel, password);
            if (callback != null) {
                callback.onSuccess();
            }
            if (rescheduleAutoLock) {
                scheduleAutoLock();
            }
            // Undoes the register call made when a lockout began.
            activityTracker.unregister();
            // Clears the sum that the remaining-attempts formula below reads.
            settings.resetRecordsSum();
            // After a password unlock, a stored fingerprint entry is removed when the fingerprint
            // setting is off. A fingerprint unlock never removes it.
            if (hasFingerprintLogin() && !pamcoreLabel.equals("FINGERPRINT_PASSWORD") && !settings.isFingerprintEnabled()) {
                LogTags.fingerprintLog.info("Removing fingerprint account from vault!");
                removeFingerprintLogin();
            }

            // Unlocking while sessionLocked is true means holders are still open. pendingLogout
            // then tells releaseSession to clear the lock instead of locking again.
            if (sessionLocked) {
                pendingLogout = true;
            } else {
                pendingLogout = false;
            }

        } catch (InvalidLoginException ile) {
            successLogin = false;
            if (callback != null) {
                LoginLockout.AttemptResult result = loginAttempts.recordAttempt(false);
                if (result == LoginLockout.AttemptResult.FAILED) {
                    // Remaining tries are tmpRecordsCount - (recordsSum % tmpRecordsCount); for
                    // example, counts of 5 and 7 give 5 - 2 = 3. A tmpRecordsCount of zero would
                    // throw ArithmeticException.
                    callback.onFailed(settings.getTmpRecordsCount() - (settings.getRecordsSum() % settings.getTmpRecordsCount()));
                } else if (result == LoginLockout.AttemptResult.LOCKED) {
                    // A new lockout re-registers activityTracker; the next successful unlock
                    // unregisters it.
                    callback.onLocked(loginAttempts.getLockUntil());
                    activityTracker.register();
                } else if (result == LoginLockout.AttemptResult.DELETED && settings.isDatabaseAutodestruction()) {
                    deleteVault();
                    callback.onDeleted();
                } else {
                    callback.onFailed(loginAttempts.getAttemptsUntilLock());
                }
            }
        } catch (CryptoException | PamException e) {
            successLogin = false;
            LogTags.mainLog.warn(e, "Loging in failed. ");
        }
        if (!wasLoggedIn) {
            eventBus.post(new LoginResultEvent(successLogin));
        }
    }

    /**
     * Wipes the vault: it reads the ids and record counts first, deletes the key-value store,
     * locks and stops the session, then deletes the four database files. It returns true and posts
     * a success CredentialRecord only if every file is gone and the key-value delete succeeded.
     */
    public boolean deleteVault() {
        long recordsCount = 0;
        long notesCount = 0;
        // Read before the session is stopped, because both ids come from the live handle.
        byte[] identityId = getIdentityId();
        byte[] groupId = getGroupId();

        // get count of records before deleting
        if (vaultExists() && fingerprintProvider.get().isOpenFlag()) {
            recordsCount = settings.getCredentialsRecordCounter();
            notesCount = settings.getSecureNotesRecordCounter();
        }

        File db1 = new File(dbDir + "/pam.db");
        File db2 = new File(dbDir + "/kv_pampub.db");
        File db3 = new File(dbDir + "/kv_pamcore.db");
        File db4 = new File(dbDir + "/kv_pswm.db");

        // Deletes the key-value store while the session is still open; its result counts toward
        // overall success.
        boolean keyValueDeleted = fingerprintProvider.get().deleteDatabase();

        // Locking and then stopping releases the native handle before its files are deleted.
        if (isLoggedIn()) {
            lockSession();
        }
        if (isSessionStarted()) {
            stopSession();
        }

        // The delete results are ignored; success is judged by checking whether the files still
        // exist afterwards.
        db1.delete();
        db2.delete();
        db3.delete();
        db4.delete();
        // Both branches clear identityCreated, but only the success branch also clears
        // fingerprintEnabled.
        if (!db1.exists() && !db2.exists() && !db3.exists() && !db4.exists() && keyValueDeleted) {
            settings.setIdentityCreated(false);
            settings.setFingerprintEnabled(false);
            eventBus.post(new CredentialRecord(true, identityId, groupId, recordsCount, notesCount));
            return true;
        } else {
            LogTags.pamcoreLog.error("Failed to delete PAM database files.");
            settings.setIdentityCreated(false);
            eventBus.post(new CredentialRecord(false, identityId, groupId, recordsCount, notesCount));
            return false;
        }
    }

    /**
     * Acts only when logged in or already sessionLocked; otherwise it returns false. With holders
     * open it wipes the identity and stays locked. With none it logs out and stops the session, so
     * the next ensureSession opens a fresh handle. A failure returns false and leaves the alarm
     * and pendingLogout unchanged.
     */
    public synchronized boolean lockSession() {
        ensureSession();
        if (isLoggedIn() || sessionLocked) {
            if (openCount > 0) {
                try {
                    pamWrapper.wipeIdentity(sessionHandle);
                    sessionLocked = true;
                    eventBus.post(new SessionLockedEvent());
                } catch (CryptoException | PamException e) {
                    LogTags.mainLog.warn(e, "Session lock failed.");
                    return false;
                }
            } else {
                try {
                    pamWrapper.logout(sessionHandle);
                    sessionLocked = false;
                    eventBus.post(new SessionLoggedOutEvent());
                    stopSession();
                } catch (CryptoException | PamException e) {
                    LogTags.mainLog.warn(e, "Session logout failed.");
                    return false;
                }
            }
            // Reached only on success: clears pendingLogout and cancels any pending inactivity
            // alarm.
            pendingLogout = false;
            cancelAutoLock();
            return true;
        }
        return false;
    }

    /**
     * Each acquireSession must be paired with exactly one releaseSession.
     */
    synchronized void acquireSession() {
        openCount++;
    }

    synchronized void releaseSession() {
        openCount--;
        // The last release after a wipe-lock either finishes it with a full logout through
        // lockSession, now that openCount is zero, or just clears the lock if an unlock happened
        // in the meantime. For example, with openCount at 1, lockSession wipes; the release drops
        // the count to 0, and with no pending logout, lockSession then logs out.
        if (sessionLocked && openCount == 0) {
            if (!pendingLogout) {
                lockSession();
            } else {
                sessionLocked = false;
            }
        }
    }

    /**
     * Any PamWrapper failure is reported as not logged in.
     */
    public boolean isLoggedIn() {
        ensureSession();
        try {
            return pamWrapper.isLoggedIn(sessionHandle);
        } catch (CryptoException | PamException e) {
            LogTags.pamcoreLog.warn(e, "Check if logged in failed.");
            return false;
        }
    }

    public boolean isSessionLocked() {
        return sessionLocked;
    }

    /**
     * True when the fields map has a FINGERPRINT_PASSWORD key; errors count as absent. It uses
     * getSessionHandle directly and does not call ensureSession.
     */
    private boolean hasFingerprintLogin() {
        try {
            if (pamWrapper.getFieldsMap(getSessionHandle()).containsKey("FINGERPRINT_PASSWORD")) {
                return true;
            }
        } catch (CryptoException | PamException pe) {
            LogTags.mainLog.warn(pe, "Listing pamcore logins failed during search for fingerprint login");
            return false;
        }
        return false;
    }

    /**
     * Works only when logged in: it updates an existing fingerprint entry with setProperties or
     * creates one with setContactInfo. It returns false when logged out or on failure.
     */
    public boolean addFingerprintLogin(String credentials) {
        ensureSession();
        boolean logged = isLoggedIn();
        try {
            if (logged) {
                if (hasFingerprintLogin()) {
                    pamWrapper.setProperties(getSessionHandle(), "Login for fingerprint", "FINGERPRINT_PASSWORD", credentials);
                } else {
                    pamWrapper.setContactInfo(getSessionHandle(), "Login for fingerprint", "FINGERPRINT_PASSWORD", credentials);
                }
                LogTags.mainLog.info("Adding or updating login for fingerprint to pamcore successful. " + pamWrapper.getFieldsMap(getSessionHandle()));
                return true;
            }
        } catch (CryptoException | PamException e) {
            LogTags.mainLog.warn(e, "Adding login failed.");
            return false;
        }
        return false;
    }

    /**
     * Acts only when logged in and a fingerprint entry exists; it returns false otherwise or on
     * failure.
     */
    public boolean removeFingerprintLogin() {
        ensureSession();
        if (isLoggedIn() && hasFingerprintLogin()) {
            try {
                pamWrapper.setLabel(getSessionHandle(), "FINGERPRINT_PASSWORD");
                LogTags.mainLog.info("Removing login for fingerprint from pamcore successful." + pamWrapper.getFieldsMap(getSessionHandle()));
                return true;
            } catch (CryptoException | PamException e) {
                LogTags.mainLog.warn(e, "Removing login failed or the login was not present.");
                return false;
            }
        }
        return false;
    }

    /**
     * Replaces the PASSWORD entry and updates the stored password type. There is no login check
     * here, and failures just return false.
     */
    public boolean changePassword(final String password) {
        ensureSession();
        try {
            pamWrapper.setProperties(sessionHandle, "Login with password.", "PASSWORD", password);
            updatePasswordType(password);
            return true;
        } catch (CryptoException | PamException e) {
            LogTags.pamcoreLog.error(e, "Change password failed.");
            return false;
        }
    }

    /**
     * Type 1 means exactly four digits, otherwise the type is 0. For example, 1234 gives 1, while
     * 12345 or abcd gives 0.
     */
    private void updatePasswordType(final String password) {
        if (TextUtils.isDigitsOnly(password) && password.length() == 4) {
            settings.setPasswordType(1);
        } else {
            settings.setPasswordType(0);
        }
    }

    /**
     * Returns null when the device has no identity or the read throws; any Exception is caught.
     */
    public byte[] getIdentityId() {
        byte[] identityId = null;
        ensureSession();
        if (isDeviceRegistered()) {
            try {
                identityId = pamWrapper.getKeyBytes(sessionHandle);
            } catch (Exception e) {
                LogTags.pamcoreLog.warn(e, "Getting of identity id failed. ");
            }
        }
        return identityId;
    }

    /**
     * Same pattern as getIdentityId, but it reads the secret bytes instead.
     */
    public byte[] getGroupId() {
        byte[] groupId = null;
        ensureSession();
        if (isDeviceRegistered()) {
            try {
                groupId = pamWrapper.getSecretBytes(sessionHandle);
            } catch (Exception e) {
                LogTags.pamcoreLog.warn(e, "Getting of group id failed. ");
            }
        }
        return groupId;
    }

    /**
     * Also requires a logged-in session; returns null otherwise or on error.
     */
    public String getConfirmationCode() {
        String confirmationCode = null;
        ensureSession();

        if (isDeviceRegistered() && isLoggedIn()) {
            try {
                confirmationCode = pamWrapper.getDisplayName(getSessionHandle());
            } catch (Exception e) {
                LogTags.pamcoreLog.warn(e, "Getting of confirmation code failed. ");
            }
        }
        return confirmationCode;
    }

    /**
     * Any exception, for example one thrown before a vault exists, is treated as not registered.
     */
    private boolean isDeviceRegistered() {
        ensureSession();
        boolean isRegistered = false;
        try {
            if (pamWrapper.hasIdentity(sessionHandle)) {
                isRegistered = true;
            } else {
                isRegistered = false;
            }
        } catch (Exception e) {
            LogTags.pamcoreLog.warn(e, "Getting device registration status failed (vault not created?)");
        }
        return isRegistered;
    }

    /**
     * Idempotent: returns true at once when a handle exists, and otherwise tries to create one.
     * None of the calls in this class use the result.
     */
    synchronized boolean ensureSession() {
        return startSession();
    }


    private synchronized boolean startSession() {
        boolean started = false;
        if (isSessionStarted()) {
            started = true;
        } else if (TextUtils.isEmpty(certPath)) {
            LogTags.pamcoreLog.warn("FFL Certificate path is empty/null!");
            started = false;
        } else {
            try {
                // The plain createIdentity is used only when client id, app id and client secret
                // are all null. If any of them is set, the email variant receives all three.
                if (PasswordManager.getInstance().getClientId() == null && PasswordManager.getInstance().getAppId() == null && PasswordManager.getInstance().getClientSecret() == null) {
                    sessionHandle = pamWrapper.createIdentity(dbDir, certPath, settings.isReleaseBuild(), false);
                } else {
                    sessionHandle = pamWrapper.createIdentityWithEmail(dbDir, certPath, settings.isReleaseBuild(), false, PasswordManager.getInstance().getClientId(), PasswordManager.getInstance().getAppId(), PasswordManager.getInstance().getClientSecret());
                }
                started = true;
            } catch (CryptoException | PamException e) {
                started = false;
                LogTags.pamcoreLog.error(e, "Session start failed.");
            }
        }
        return started;
    }

    /**
     * An already stopped session counts as success. On failure, sessionHandle stays set and false
     * is returned.
     */
    private synchronized boolean stopSession() {
        boolean stopped = false;
        if (!isSessionStarted()) {
            stopped = true;
        } else {
            try {
                // get() builds the lazy key-value store if it was never used, then closes it
                // before the handle is released.
                fingerprintProvider.get().close();
                pamWrapper.releaseIdentity(sessionHandle);
                sessionHandle = null;
                stopped = true;
            } catch (CryptoException | PamException e) {
                stopped = false;
                LogTags.pamcoreLog.warn(e, "Session stop failed.");
            }
        }
        return stopped;
    }

    /**
     * Does nothing when logged out or when auto-lock is disabled. An interval of 0 cancels the
     * alarm instead. Otherwise a one-shot RTC alarm fires the inactivity broadcast at the current
     * time plus the interval in milliseconds, so 300000 gives five minutes. Setting the alarm
     * again with the same PendingIntent replaces the earlier one, and an RTC alarm does not wake a
     * sleeping device.
     */
    public void scheduleAutoLock() {
        if (isLoggedIn() && autoLockEnabled) {
            if (settings.getAutologoutInterval() == 0) {
                cancelAutoLock();
            } else {
                alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + settings.getAutologoutInterval(), this.inactivityPendingIntent);
            }
        }
    }

    public void cancelAutoLock() {
        alarmManager.cancel(this.inactivityPendingIntent);
    }

    /**
     * Re-enables auto-lock and schedules the alarm at once, counting from the current time.
     */
    public void enableAutoLock() {
        autoLockEnabled = true;
        scheduleAutoLock();
    }

    /**
     * Cancels before clearing the flag, so no alarm set earlier survives.
     */
    public void disableAutoLock() {
        cancelAutoLock();
        autoLockEnabled = false;
    }

    /**
     * Returns the identity name from PamWrapper, or null if the call fails; it does not call
     * ensureSession.
     */
    public String getVaultDiagnostics() {
        try {
            return pamWrapper.getIdentityName(sessionHandle);
        } catch (PamException pe) {
            LogTags.pamcoreLog.warn(pe, "Geting VaultDiag failed with PamException.");
        } catch (CryptoException ce) {
            LogTags.pamcoreLog.warn(ce, "Geting VaultDiag failed with CryptoException.");
        }
        return null;
    }

}
