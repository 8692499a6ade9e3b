/*
 * Contract for creating and unlocking the vault, locking it, managing auto-lock and reading
 * identity data. The unlock methods return nothing and report their outcome through LoginCallback.
 */
package com.avast.android.passwordmanager.di;

public interface LoginController {

    boolean vaultExists();

    boolean login(String password);

    void unlockWithPassword(String password, LoginCallback loginCallback, boolean reschedule);

    void unlockWithFingerprint(String masterPassword, LoginCallback loginCallback, boolean reschedule);

    boolean deleteVault();

    boolean restoreBackup(String backupName);

    boolean hasVault();

    boolean changePassword(String newPassword);

    String getBackupName();

    byte[] getIdentityId();

    byte[] getGroupId();

    String getConfirmationCode();

    boolean lockSession();

    boolean isLoggedIn();

    boolean isSessionLocked();

    void scheduleAutoLock();

    void enableAutoLock();

    void disableAutoLock();

    String getVaultDiagnostics();

    /**
     * In VaultSession at most one of these fires per unlock attempt, on the calling thread. A
     * crypto or PAM failure fires none of them.
     */
    interface LoginCallback {

        void onSuccess();

        void onFailed(long attemptsUntilLock);

        void onDeleted();

        void onLocked(long lockUntil);

    }
}
