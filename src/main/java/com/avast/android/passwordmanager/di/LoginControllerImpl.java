/*
 * Implements LoginController by passing each call straight to the injected VaultSession, with no
 * state or checks of its own. The constructor injects through ComponentHolder, so session is set
 * before any method can run. login maps to loginWithPassword, and getBackupName builds a new bak-
 * timestamp name on each call.
 */
package com.avast.android.passwordmanager.di;

public class LoginControllerImpl implements LoginController {

    /**
     * Filled by LoginControllerMembersInjector; it is package-private so the injector can assign
     * it.
     */
    VaultSession session;

    public LoginControllerImpl() {
        // Must run before any other call, since every method dereferences session.
        ComponentHolder.getComponent().inject(this);
    }

    @Override
    public boolean login(final String password) {
        return session.loginWithPassword(password);
    }

    @Override
    public boolean restoreBackup(String backupName) {
        return session.restoreBackup(backupName);
    }

    @Override
    public boolean hasVault() {
        return session.hasVault();
    }

    @Override
    public String getBackupName() {
        // Returns a new name on each call, because the name embeds the current time to the second.
        return session.createIdentityName(true);
    }

    @Override
    public boolean vaultExists() {
        return session.vaultExists();
    }

    @Override
    public byte[] getIdentityId() {
        return session.getIdentityId();
    }

    @Override
    public byte[] getGroupId() {
        return session.getGroupId();
    }

    @Override
    public String getConfirmationCode() {
        return session.getConfirmationCode();
    }

    @Override
    public boolean changePassword(final String newPassword) {
        return session.changePassword(newPassword);
    }

    @Override
    public void unlockWithPassword(String password, LoginCallback loginCallback, boolean reschedule) {
        // reschedule becomes VaultSession's auth flag, which decides whether the auto-lock alarm
        // is set after a successful unlock.
        session.unlockWithPassword(password, loginCallback, reschedule);
    }

    @Override
    public void unlockWithFingerprint(final String masterPassword, LoginCallback loginCallback, boolean reschedule) {
        session.unlockWithFingerprint(masterPassword, loginCallback, reschedule);
    }

    @Override
    public boolean lockSession() {
        return session.lockSession();
    }

    @Override
    public boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    @Override
    public boolean isSessionLocked() {
        return session.isSessionLocked();
    }

    @Override
    public boolean deleteVault() {
        return session.deleteVault();
    }

    @Override
    public void scheduleAutoLock() {
        session.scheduleAutoLock();
    }

    @Override
    public void enableAutoLock() {
        session.enableAutoLock();
    }

    @Override
    public void disableAutoLock() {
        session.disableAutoLock();
    }

    @Override
    public String getVaultDiagnostics() {
        return session.getVaultDiagnostics();
    }

}
