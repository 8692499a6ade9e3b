/*
 * Drives account sign-in through the account manager and, once tickets arrive, registers this
 * device's identity with the sync layer on a background task, optionally building, registering,
 * authorizing and emailing a temporary backup vault. Account-manager callbacks are relayed to one
 * listener, and volatile flags carry progress and a cancel request between the caller's thread and
 * AsyncTask threads. The usual order is a connect or sign-up call, then onTicketsReceived, then
 * onPinEntered when the stored PIN is an empty string. requestCancel affects whichever of these
 * checks the flag next.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.account.listener.ConnectListener;
import com.avast.android.account.listener.DisconnectListener;
import com.avast.android.account.listener.RevokeListener;
import com.avast.android.account.model.AvastAccount;
import com.avast.android.account.model.CustomTicket;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.dialog.CaptchaDialog;

import java.util.List;

public class AccountLoginController implements ConnectListener, DisconnectListener, RevokeListener, CaptchaDialog.CaptchaListener {
    private volatile boolean registering = false;
    /**
     * Raised at the start of createBackupVault and lowered on full success or in
     * reportBackupError; isBackupInProgress exposes it.
     */
    private volatile boolean backupInProgress = false;
    /**
     * Set by requestCancel. The next connect or ticket callback consumes it and reports
     * onConnectionCanceled instead of carrying on with the normal flow.
     */
    private volatile boolean skipNextConnect = false;
    /**
     * Raised by each connect or sign-up call and by onCaptchaEntered, lowered by the account
     * callbacks and by endRegistration; the PIN-required and successful paths of onTicketsReceived
     * leave it raised.
     */
    private volatile boolean connecting = false;
    /**
     * Stored after tokenConverter.transform and passed through transform again in onPinEntered
     * before use. Cleared after a single retry attempt.
     */
    private String pendingTicket;
    /**
     * Package-private so AccountLoginControllerMembersInjector can assign them; they are null
     * until injection has run.
     */
    LoginController vault;
    SyncFacade backup;
    AppSettings2 settings;
    AvastAccountManager accountManager;
    PushManager pushManager;
    StringTransform tokenConverter;
    Context context;
    /**
     * A single receiver that setListener replaces; every relay below skips the call when it is
     * null.
     */
    private AccountLoginListener listener;

    /**
     * Does nothing itself; AccountLoginControllerFactory constructs the object and then runs
     * member injection.
     */
    AccountLoginController() {
    }

    @Override
    public void onAccountConnected(AvastAccount avastAccount, List<CustomTicket> tickets) {
        connecting = false;
        if (listener != null) {
            // The cancel flag is only consumed when a listener is set; with no listener it stays
            // raised and cancels the next ticket batch or PIN entry instead.
            if (skipNextConnect) {
                listener.onConnectionCanceled();
                skipNextConnect = false;
            } else {
                listener.onAccountConnected(avastAccount, tickets);
            }
        }
    }

    @Override
    public void onAccountConnectionFailed(AvastAccount avastAccount, int errorCode) {
        connecting = false;
        if (listener != null) {
            listener.onAccountConnectionFailed(avastAccount, errorCode);
        }
    }

    @Override
    public void onAccountDisconnected(AvastAccount avastAccount) {
        connecting = false;
        if (listener != null) {
            listener.onAccountDisconnected(avastAccount);
        }
    }

    @Override
    public void onCaptchaRequired(String s) {
        connecting = false;
        if (listener != null) {
            listener.onCaptchaRequired(s);
        }
    }

    @Override
    public void onCaptchaEntered(String s) {
        // Sending a captcha answer restarts the wait for a connect result, so connecting is raised
        // again before the answer goes out.
        connecting = true;
        // answers captcha
        Loggers.appLog.debug("Captcha entered: " + s);
        accountManager.sendCaptchaAnswer(s);

        if (listener != null) {
            listener.onCaptchaEntered(s);
        }
    }

    @Override
    public void onRevokingFailed() {
        Loggers.appLog.debug("Revoking of ticket failed.");
    }

    @Override
    public void onRevoked() {
        Loggers.appLog.debug("Revoked ticket.");
    }

    /**
     * connecting is raised even when the account manager is already connecting; then no second
     * request starts and the running one's callback lowers the flag.
     */
    public void connectWithFacebook() {
        connecting = true;
        if (!accountManager.isConnecting()) {
            accountManager.connectWithFacebook();
        }
    }

    public void connectWithGoogle() {
        connecting = true;
        if (!accountManager.isConnecting()) {
            accountManager.connectWithGoogle();
        }
    }

    public void signUpWithEmail(String email, String password) {
        connecting = true;
        if (!accountManager.isConnecting()) {
            accountManager.signUpWithEmail(email, password);
        }
    }

    public void connectWithEmail(String email, String password) {
        connecting = true;
        if (!accountManager.isConnecting()) {
            accountManager.connectWithEmail(email, password);
        }
    }

    /**
     * tickets must not be null. An empty list only reports onNoTicketsFound and leaves connecting
     * unchanged.
     */
    public void onTicketsReceived(List<CustomTicket> tickets) {
        if (tickets.isEmpty()) {
            if (listener != null) {
                listener.onNoTicketsFound();
            }
        } else {
            // Only the last ticket is used; with three tickets, index 2 is taken and the other two
            // are ignored.
            final CustomTicket ticket = tickets.get(tickets.size() - 1);
            // All registration and backup work runs in doInBackground, so the listener calls below
            // arrive on a background thread, not on the caller's thread.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... unused) {
                    Loggers.onboardingLog.debug("Received ticket " + ticket.getType());
                    // check whether the identity is already registered
                    if (!backup.isSelfIdentityApproved()) {
                        // If a cancel was requested meanwhile, it takes over: onConnectionCanceled
                        // is reported and registration ends without registering this identity.
                        if (skipNextConnect) {
                            if (listener != null) {
                                listener.onConnectionCanceled();
                            }
                            skipNextConnect = false;
                            return endRegistration();
                        }

                        // True only while registerIdentity runs. isRegistering reports
                        // this flag.
                        registering = true;
                        // Registration uses the raw ticket value; only the PIN-deferred path
                        // stores a transformed copy.
                        boolean result = backup.registerIdentity(ticket.getValue());
                        registering = false;

                        // A failed registration ends the flow through endRegistration without
                        // trying the backup or approval steps.
                        if (!result) {
                            Loggers.appLog.warn("Register failed");
                            return endRegistration();
                        }
                    }
                    // check whether the connecting device requires approval and examine whether it was or can be approved now
                    if (backup.isSelfIdentityPending() && backup.checkIdentityState(true)) {
                        // An empty-string PIN parks the transformed ticket and asks for the lock
                        // screen. onPinEntered later resumes with the entered password.
                        if ("".equals(settings.getPin())) {
                            pendingTicket = tokenConverter.transform(ticket.getValue()); // kept for the later backup vault creation
                            if (listener != null) {
                                listener.onPinRequired();
                            }
                            // Returning without endRegistration keeps connecting raised, because
                            // the flow continues in onPinEntered.
                            return null;
                        }
                        // With a stored PIN the backup runs at once; a failed backup returns
                        // without endRegistration, since reportBackupError has already told the
                        // listener.
                        if (!createBackupVault(ticket.getValue(), settings.getPin())) {
                            return null;
                        }
                    }
                    // finish and open vault in case it was approved
                    if (!completeRegistrationIfApproved()) {
                        return endRegistration();
                    }

                    return null;
                }

                // Shared exit for the cancel, failed-register and not-approved cases: lowers
                // connecting, notifies the listener and returns null as the doInBackground result.
                private Void endRegistration() {
                    connecting = false;
                    if (listener != null) {
                        listener.onRegistrationEnded();
                    }
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Only raises the flag; nothing stops at once. It is consumed by onAccountConnected, by the
     * ticket task before identity registration, or by onPinEntered, whichever checks first.
     */
    public void requestCancel() {
        skipNextConnect = true;
    }

    /**
     * Runs four steps in order (restore the backup vault with the PIN, register, authorize, send)
     * and stops at the first failure with its own message through reportBackupError. Only full
     * success returns true and lowers backupInProgress here; a failed cleanup check after sending
     * is only logged and still returns true.
     */
    private boolean createBackupVault(String ticket, String pin) {
        backupInProgress = true;
        vault.hasVault();
        if (listener != null) {
            listener.onBackupStarted();
        }
        // create a backup vault (temporary)
        if (!vault.restoreBackup(pin)) {
            Loggers.appLog.warn("Creation of backup vault failed.");
            reportBackupError(context.getString(R.string.backup_creating_vault_failed));
        } else {
            if (listener != null) {
                listener.onBackupVaultCreated();
            }
            // register an identity of the backup vault
            if (!backup.registerBackupIdentity(ticket)) {
                Loggers.appLog.warn("Registration of backup vault failed.");
                reportBackupError(context.getString(R.string.backup_register_backup_fail));
            } else {
                if (listener != null) {
                    listener.onBackupRegistered();
                }
                if (!backup.authorizeBackupIdentity()) {
                    Loggers.appLog.warn("Authorization of backup vault failed.");
                    reportBackupError(context.getString(R.string.backup_authorize_backup_fail));
                } else {
                    if (listener != null) {
                        listener.onBackupAuthorized();
                    }
                    // send the backup vault by email
                    if (!backup.sendBackup(pin)) {
                        Loggers.appLog.warn("Sending of backup email failed.");
                        reportBackupError(context.getString(R.string.backup_sending_mail_fail));
                    } else {
                        if (listener != null) {
                            listener.onBackupSent();
                        }

                        // The ticket is revoked only after the backup was sent; the result of the
                        // call is not checked here.
                        accountManager.revokeTicket(ticket);

                        // delete the backup vault (temporary)
                        if (!vault.hasVault()) {
                            Loggers.appLog.warn("Delete of backup vault failed.");
                        }
                        backupInProgress = false;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void onPinEntered(final String password) {
        // A pending cancel consumes the flag and skips the backup, but pendingTicket is kept until
        // a later onPinEntered or PIN-required path overwrites or clears it.
        if (skipNextConnect) {
            skipNextConnect = false;
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    if (!TextUtils.isEmpty(pendingTicket)) {
                        if (createBackupVault(tokenConverter.transform(pendingTicket), password)) {
                            // The approval result is ignored here and endRegistration is not
                            // reachable, so this path never reports onRegistrationEnded.
                            completeRegistrationIfApproved();
                        }
                    }
                    pendingTicket = null;
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Lowers backupInProgress before notifying, so a listener that calls isBackupInProgress
     * already sees false.
     */
    private void reportBackupError(String text) {
        backupInProgress = false;
        if (listener != null) {
            listener.onBackupError(text);
        }
    }

    /**
     * Only an approved identity triggers pushManager.refreshRegistration and the
     * onRegistrationSucceeded call.
     */
    private boolean completeRegistrationIfApproved() {
        boolean ret = false;
        if (backup.isSelfIdentityApproved()) {
            pushManager.refreshRegistration();
            if (listener != null) {
                listener.onRegistrationSucceeded();
            }
            ret = true;
        }
        return ret;
    }

    public void setListener(AccountLoginListener listener) {
        this.listener = listener;
    }

    /**
     * The three flags are volatile, so these getters see writes made on the AsyncTask threads.
     */
    public boolean isBackupInProgress() {
        return backupInProgress;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isRegistering() {
        return registering;
    }

    /**
     * Extends the relayed listener types so one object receives both account callbacks and
     * progress events; backup events come in the order started, vault created, registered,
     * authorized, sent, and onBackupError replaces whichever step failed.
     */
    public interface AccountLoginListener extends ConnectListener, DisconnectListener, CaptchaDialog.CaptchaListener {
        void onNoTicketsFound();

        void onRegistrationEnded();

        void onBackupStarted();

        void onBackupVaultCreated();

        void onBackupRegistered();

        void onBackupError(String text);

        void onBackupAuthorized();

        void onBackupSent();

        void onRegistrationSucceeded();

        void onPinRequired();

        void onConnectionCanceled();
    }
}
