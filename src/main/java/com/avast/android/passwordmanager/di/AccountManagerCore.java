/*
 * Connects, pairs, disconnects and synchronizes accounts kept in the Android AccountManager under
 * one account type, and reports connection outcomes to registered listeners. A connect call stores
 * its identity, tickets and bundle, picks the matching AccountConnection and passes it a fresh
 * ConnectionCallback. That callback either starts a PairTask, which registers the device through
 * ThorApi and then adds the local account, or forwards errors and captcha requests to listeners.
 * Disconnecting runs DisconnectTask: it logs the device out on the server, disconnects the
 * connection, then removes the local account and ends in finishDisconnect. Local accounts are
 * linked to server data only through the "uuid" and "identity_provider_id" user-data keys, which
 * findOrAddAccount writes and getUuid and getIdentity read back.
 */
package com.avast.android.passwordmanager.di;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.R;
import com.avast.android.account.internal.api.IdApi;
import com.avast.android.account.internal.api.ThorApi;
import com.avast.android.account.listener.BaseListener;
import com.avast.android.account.listener.ConnectListener;
import com.avast.android.account.listener.DisconnectListener;
import com.avast.android.account.listener.RevokeListener;
import com.avast.android.account.listener.VerifyGoogleAccountListener;
import com.avast.android.account.model.AvastAccount;
import com.avast.android.account.model.CustomTicket;
import com.avast.android.account.model.Identity;
import com.avast.id.proto.IdAvastServerProtoV2;
import com.avast.thor.connect.proto.DeviceConnect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Core business logic for connecting and disconnecting accounts. This manager does not deal
 * with any user interaction or interfaces and communicates its results through listeners only.
 */
public class AccountManagerCore {
    private final Context context;
    private final AccountManager accountManager;
    private final EmailAccountConnection emailConnection;
    private final GoogleAccountConnection googleConnection;
    private final FacebookAccountConnection facebookConnection;
    private final AvastAccountConfig accountConfig;
    private final IdApiProvider idApiProvider;
    private final AccountPreferences preferences;
    private final ProgressHandler progressHandler;
    /**
     * Every access, in addListener, removeListener and each notify method, synchronizes on this
     * list itself, and addListener keeps it free of duplicates.
     */
    private final List<BaseListener> listeners;
    /**
     * Read from a string resource; every lookup filters by this type and every account created
     * here uses it.
     */
    private final String accountType;
    /**
     * These four fields describe the most recent connect attempt. connectInternal overwrites
     * identity, tickets and bundle on each call, and ConnectionCallback sets captchaId.
     * cancelConnecting and connectWithCaptcha read them back later.
     */
    private Identity identity;
    private List<String> tickets;
    private Bundle bundle;
    private String captchaId;

    public AccountManagerCore(Context context, AvastAccountConfig config, IdApiProvider idApiProvider,
                              EmailAccountConnection emailConnection, GoogleAccountConnection googleConnection,
                              FacebookAccountConnection facebookConnection, AccountPreferences preferences,
                              ProgressHandler progressHandler) {
        this.context = context;
        this.accountConfig = config;
        this.idApiProvider = idApiProvider;
        this.emailConnection = emailConnection;
        this.googleConnection = googleConnection;
        this.facebookConnection = facebookConnection;
        this.preferences = preferences;
        this.progressHandler = progressHandler;
        this.accountManager = AccountManager.get(this.context);
        this.accountType = this.context.getString(R.string.ffl2_lib_account_type);
        this.listeners = new ArrayList<BaseListener>();
    }

    /**
     * Check whether AvastAccountManager connected with any existed account.
     *
     * @return True if there are connected accounts.
     */

    public boolean hasAccounts() {
        // Counts raw device accounts of this type, including those with no uuid or identity data,
        // so this can be true while getAccounts returns an empty list.
        return getDeviceAccounts().size() > 0;
    }

    /**
     * Check whether AvastAccountManager is connecting.
     *
     * @return True if there is an connecting request in progress.
     */
    public boolean isConnecting() {
        // The state lives in the shared ProgressHandler, not in this class.
        return progressHandler.isProgressing();
    }

    /**
     * Cancel connecting an account with AvastAccountManager.
     */
    public void cancelConnecting() {
        if (isConnecting()) {
            // The connection is chosen from the identity stored by the last connect call, so
            // connectInternal must have run first to set it.
            connectionFor(identity).cancelConnecting();
        }
    }

    /**
     * Accesses available Avast accounts. This method maps real accounts running on the device and
     * maps them to AvastAccount instances.
     *
     * @return List<AvastAccount> List of accounts
     */
    public List<AvastAccount> getAccounts() {
        List<AvastAccount> accounts = new ArrayList<AvastAccount>();

        // toAvastAccount returns null for accounts with no uuid or identity user data, and those
        // accounts are left out of the result.
        for (Account account : getDeviceAccounts()) {
            AvastAccount avastAccount = toAvastAccount(account);
            if (avastAccount != null) {
                accounts.add(avastAccount);
            }
        }

        return accounts;
    }

    /**
     * Start process of connecting an account of chosen type with AvastAccountManger.
     *
     * @param identity IdentityProvider
     */
    public void connect(Identity identity) throws IllegalStateException {
        // Passes no bundle, so if the server later asks for a captcha, connectWithCaptcha will
        // find a null bundle and do nothing.
        connectInternal(identity, accountConfig.getCustomTickets(), null);
    }

    /**
     * Start process of connecting an email account with AvastAccountManger using credentials
     *
     * @param email    User's email.
     * @param password User's password for account.
     * @param signUp   True if new account should be signed up with specified credentials.
     */
    public void connectWithCredentials(String email, String password, boolean signUp) throws IllegalStateException {
        // connectInternal keeps this bundle in the bundle field, so a captcha retry sends these
        // same credentials again with the captcha keys added.
        Bundle appData = new Bundle();
        appData.putBoolean("param_create_account", signUp);
        appData.putString("param_email", email);
        appData.putString("param_password", password);

        connectInternal(Identity.AVAST, accountConfig.getCustomTickets(), appData);
    }

    /**
     * Disconnect the account from AvastAccountManager. The original user account on Android OS
     * is removed.
     *
     * @param account Instance of AvastAccount to be removed
     */
    public void disconnect(AvastAccount account) {
        // With no matching local account there is nothing to log out or remove, so listeners are
        // told at once and the logged-out flag is set. Otherwise DisconnectTask first does the
        // server logout and the removal.
        Account osAccount = findAccount(account);
        if(osAccount == null){
            finishDisconnect(account);
        } else {
            new DisconnectTask(osAccount).execute();
        }
    }

    /**
     * Called when clients of AccountManagerCore receive required captcha information from
     * AvastAccount server.
     * (see {@link com.avast.android.account.listener.ConnectListener#onCaptchaRequired(String)})
     *
     * @param response Received captcha answer
     */
    public void connectWithCaptcha(String response) {
        // Works only after a connect call that supplied a bundle (credentials or auid). The saved
        // captcha id and this answer are added to that same bundle, and the connect is retried
        // with the stored identity and tickets. Example: connectWithCredentials(e, p, false), then
        // a captcha request, then connectWithCaptcha("x") sends e and p again plus both captcha
        // keys.
        if (bundle != null) {
            bundle.putString("param_captcha_id", captchaId);
            bundle.putString("param_captcha_answer", response);
            connectInternal(identity, tickets, bundle);
        }
    }

    /**
     * Start process of creating an account with AvastAccountManger using provided auid.
     *
     * @param auid The auid
     */
    public void connectWithAuid(String auid) {
        // Runs only when auid is non-null, no local account of this type exists, and preferences
        // do not report a logged-out state (finishDisconnect sets that flag). No tickets are
        // requested.
        if (auid != null && getDeviceAccounts().size() == 0 && !preferences.isLoggedOut()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("param_create_account", false);
            bundle.putString("param_auid", auid);
            connectInternal(Identity.AVAST, null, bundle);
        }
    }

    /**
     * Sends a request to server for revoking the provided ticket.
     *
     * @param ticket Ticket to revoke
     */
    public void revokeTicket(final String ticket) {
        new BackgroundAction() {
            // run() sets success and handleResult reads it to pick notifyRevoked or
            // notifyRevokingFailed. Only a RetrofitError is caught and counted as a failure.
            boolean success;

            @Override
            public void run() {
                try {
                    IdAvastServerProtoV2.RevokeTicketRequest revoke = IdAvastServerProtoV2.RevokeTicketRequest.newBuilder()
                            .setTicket(ticket)
                            .build();
                    // The IdApi is cached by IdApiProvider after its first build.
                    IdApi idApi = idApiProvider.getIdApi(accountConfig.getIdApiUrl());
                    idApi.revokeTicket(revoke);
                    success = true;
                } catch (RetrofitError e) {
                    AccountLog.logger.error(e, "Failed to revoke ticket");
                    success = false;
                }
            }

            // handleResult calls the base onPostExecute before notifying listeners.
            protected void onPostExecute(Void result) {
                handleResult(result);
            }

            protected void handleResult(Void result) {
                super.onPostExecute(result);
                if (success) {
                    notifyRevoked();
                } else {
                    notifyRevokingFailed();
                }
            }
        }.execute();
    }

    /**
     * Verifies that the account connected via the provided one-time token has the provided primary
     * email address.
     *
     * @param oneTimeToken One-time token of the Google account
     * @param networkEmail Expected primary email address
     */
    public void verifyGoogleAccount(final String oneTimeToken, final String networkEmail) {
        new BackgroundAction() {
            boolean success;

            @Override
            public void run() {
                try {
                    IdAvastServerProtoV2.GoogleCredentialsOneTimeToken googleToken = IdAvastServerProtoV2.GoogleCredentialsOneTimeToken.newBuilder()
                            .setOneTimeToken(oneTimeToken)
                            .build();
                    IdAvastServerProtoV2.GoogleCredentials googleCredentials = IdAvastServerProtoV2.GoogleCredentials.newBuilder()
                            .setOneTimeTokenCredentials(googleToken)
                            .build();
                    IdAvastServerProtoV2.GetUserRequest request = IdAvastServerProtoV2.GetUserRequest.newBuilder()
                            .setGoogleCredentials(googleCredentials)
                            .build();
                    String primaryEmail = idApiProvider.getIdApi(accountConfig.getIdApiUrl()).verifyGoogleAccount(request)
                            .getAccount().getPrimaryEmail();
                    success = networkEmail.equals(primaryEmail);
                } catch (RetrofitError e) {
                    AccountLog.logger.error(e, "Failed to verify Google account.");
                    success = false;
                }
            }

            protected void onPostExecute(Void result) {
                handleResult(result);
            }

            protected void handleResult(Void result) {
                super.onPostExecute(result);
                if (success) {
                    notifyVerified();
                } else {
                    notifyVerificationFailed();
                }
            }
        }.execute();
    }

    /**
     * Adds listener for receiving events during account connection.
     *
     * @param listener Instance of listener
     */
    public void addListener(BaseListener listener) {
        // Repeated adds of the same listener are ignored, so each event reaches a listener at most
        // once.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Removes listener from list of registered listeners.
     *
     * @param listener Instance of listener
     */
    public void removeListener(BaseListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Synchronize accounts, both on server and device, so the device will contain the same list
     * of accounts as the server.
     * <p/>
     * If the server contains accounts missing on device, they will be added to device.
     * <p/>
     * If device contains account, missing on server, such accounts will be removed.
     *
     * @param thorUrlOverride url to override default Thor endpoint from config
     */
    public void syncAccounts(String thorUrlOverride) {
        // A null override falls back to the config URL. Because IdApiProvider keeps the first
        // ThorApi it builds, the URL chosen here only matters if no ThorApi has been built yet.
        final String thorUrl = (thorUrlOverride == null) ? accountConfig.getThorApiUrl() : thorUrlOverride;
        new BackgroundAction() {

            @Override
            public void run() {
                ThorApi thorApi = idApiProvider.getThorApi(thorUrl);
                DeviceConnect.DeviceUsersRequest request = DeviceConnect.DeviceUsersRequest.getDefaultInstance();

                List<DeviceConnect.UserWithRole> serverAccounts = thorApi.updateAccounts(request).getDeviceUserList();
                List<AvastAccount> deviceAccounts = getAccounts();

                // make sure all device accounts are still present on server, otherwise delete them
                for (AvastAccount deviceAccount : deviceAccounts) {
                    // Matching is by uuid only. Example: server {A, B} and device {A, C} leads to
                    // C being removed, B being added and A being left unchanged.
                    boolean isPresentOnServer = false;
                    for (DeviceConnect.UserWithRole serverAccount : serverAccounts) {
                        if (serverAccount.getUuid().equals(deviceAccount.getUuid())) {
                            isPresentOnServer = true;
                        }
                    }
                    if (!isPresentOnServer) {
                        Account account = findAccount(deviceAccount);
                        if (account != null) {
                            AccountLog.logger.warn("Account " + deviceAccount + " no longer present on the server, removing");
                            // removeAccount also notifies listeners of the disconnect and sets the
                            // logged-out flag when the account maps to an AvastAccount.
                            removeAccount(account);
                        }
                    }
                }

                // add missing accounts from server to device
                for (DeviceConnect.UserWithRole serverAccount : serverAccounts) {
                    Account account = findAccountByUuid(serverAccount.getUuid());

                    if (account == null) {
                        AccountLog.logger.warn("Account " + serverAccount.getPrimaryEmail() + " from the server is missing on the device, adding.");
                        // Accounts added from the server always get Identity.AVAST, whatever the
                        // server entry is.
                        findOrAddAccount(serverAccount.getPrimaryEmail(),
                                serverAccount.getUuid(),
                                Identity.AVAST);
                    }
                }
            }
        }.execute();
    }

    /**
     * The arguments are stored before connecting so cancelConnecting and connectWithCaptcha can
     * reuse them. A null ticket list is allowed and only logged as NONE.
     */
    private void connectInternal(Identity identity, List<String> tickets, Bundle appData) throws IllegalStateException {
        this.identity = identity;
        this.tickets = tickets;
        this.bundle = appData;

        AccountLog.logger.info("Pairing with identity provider " + identity);

        if (tickets == null) {
            AccountLog.logger.debug("Requested tickets: NONE");
        } else {
            AccountLog.logger.debug("Requested tickets: " + tickets.size() + ", " + StringUtils.join(tickets, ","));
        }

        connectionFor(identity).connect(new ConnectionCallback(), tickets, appData);
    }

    /**
     * If the uuid is already present, the existing account is returned; this can still be null
     * when its identity data is missing. Otherwise an account with no password is created, and the
     * uuid and the identity's int value are written as decimal strings under the keys getUuid and
     * getIdentity read.
     */
    private AvastAccount findOrAddAccount(String email, String uuid, Identity identity) {
        Account account = findAccountByUuid(uuid);
        if (account != null) {
            return toAvastAccount(account);
        }

        AccountLog.logger.info("Adding new account to Android AccountManager: " + email);

        Account newAccount = new Account(email, accountType);
        accountManager.addAccountExplicitly(newAccount, null, null);
        accountManager.setUserData(newAccount, "uuid", uuid);
        accountManager.setUserData(newAccount, "identity_provider_id", String.valueOf(identity.getValue()));

        return toAvastAccount(newAccount);
    }

    /**
     * An account that does not map to an AvastAccount is removed without notifying listeners or
     * setting the logged-out flag, in both branches.
     */
    private void removeAccount(final Account account) {
        AvastAccount a = toAvastAccount(account);
        // removeAccountExplicitly exists from API 22, so finishDisconnect runs right away there.
        // Older versions use the asynchronous removeAccount; with a null handler its callback runs
        // on the main thread and calls finishDisconnect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            accountManager.removeAccountExplicitly(account);
            if(a != null){
                finishDisconnect(a);
            }
        } else {
            accountManager.removeAccount(account, a != null ? new RemoveAccountCallback(this, a) : null, null);
        }
    }

    /**
     * Listeners are notified first, then the logged-out flag is set; connectWithAuid checks that
     * flag.
     */
    private void finishDisconnect(AvastAccount account) {
        notifyDisconnected(account);
        preferences.setLoggedOut(true);
    }

    private DeviceConnect.DeviceConnectRequest buildDeviceConnectRequest(final AccountConnection connection) throws IllegalStateException {
        // PairTask catches this exception and turns it into error code 100.
        if (connection.getPairTicket() == null) {
            throw new IllegalStateException("Missing pair ticket, unable to connect device!");
        }

        return DeviceConnect.DeviceConnectRequest.newBuilder()
                .setPairTicket(connection.getPairTicket())
                .setDeviceInfo(buildDeviceInfo())
                .build();
    }

    /**
     * The hardware id comes from DeviceIdProvider and the device name is Build.MODEL.
     */
    private DeviceConnect.DeviceInfo buildDeviceInfo() {
        return DeviceConnect.DeviceInfo.newBuilder()
                .setDevicePlatform(DeviceConnect.DevicePlatform.ANDROID)
                .setHardwareId(DeviceIdProvider.getDeviceId(context))
                .setDeviceName(Build.MODEL)
                .build();
    }

    private DeviceConnect.DeviceLogoutRequest buildDeviceLogoutRequest(final Account account) throws IllegalStateException {
        // A null account and a null or empty uuid both end in IllegalStateException.
        // DisconnectTask catches and logs it, so the local disconnect still goes ahead.
        String uuid = null;
        if (account != null) {
            uuid = getUuid(account);
        }
        if (TextUtils.isEmpty(uuid)) {
            throw new IllegalStateException("Missing UUID, unable to disconnect device!");
        }

        return DeviceConnect.DeviceLogoutRequest.newBuilder()
                .setUuid(uuid)
                .build();
    }

    /**
     * Each notify method walks the list under its lock and calls only listeners of the matching
     * interface. A listener must not add or remove listeners from inside a callback on the same
     * thread: the lock is reentrant, so the list would change during the for-each and ArrayList's
     * iterator would throw ConcurrentModificationException.
     */
    private void notifyConnected(AvastAccount avastAccount, List<CustomTicket> tickets) {
        synchronized (listeners) {
            for (BaseListener listener : listeners) {
                if (listener != null && listener instanceof ConnectListener) {
                    ((ConnectListener) listener).onAccountConnected(avastAccount, tickets);
                }
            }
        }
    }

    private void notifyConnectionFailed(AvastAccount avastAccount, int error) {
        synchronized (listeners) {
            for (BaseListener listener : listeners) {
                if (listener != null && listener instanceof ConnectListener) {
                    ((ConnectListener) listener).onAccountConnectionFailed(avastAccount, error);
                }
            }
        }
    }

    private void notifyCaptchaRequired(String pictureUrl) {
        synchronized (listeners) {
            for (BaseListener listener : listeners) {
                if (listener != null && listener instanceof ConnectListener) {
                    ((ConnectListener) listener).onCaptchaRequired(pictureUrl);
                }
            }
        }
    }

    private void notifyDisconnected(AvastAccount avastAccount) {
        synchronized (listeners) {
            for (BaseListener listener : listeners) {
                if (listener != null && listener instanceof DisconnectListener) {
                    ((DisconnectListener) listener).onAccountDisconnected(avastAccount);
                }
            }
        }
    }

    private void notifyRevoked() {
        synchronized (listeners) {
            for (BaseListener listener : listeners) {
                if (listener != null && listener instanceof RevokeListener) {
                    ((RevokeListener) listener).onRevoked();
                }
            }
        }
    }

    private void notifyRevokingFailed() {
        synchronized (listeners) {
            for (BaseListener listener : listeners) {
                if (listener != null && listener instanceof RevokeListener) {
                    ((RevokeListener) listener).onRevokingFailed();
                }
            }
        }
    }

    private void notifyVerified() {
        synchronized (listeners) {
            for (BaseListener listener : listeners) {
                if (listener != null && listener instanceof VerifyGoogleAccountListener) {
                    ((VerifyGoogleAccountListener) listener).onVerificationSuccess();
                }
            }
        }
    }

    private void notifyVerificationFailed() {
        synchronized (listeners) {
            for (BaseListener listener : listeners) {
                if (listener != null && listener instanceof VerifyGoogleAccountListener) {
                    ((VerifyGoogleAccountListener) listener).onVerificationFailed();
                }
            }
        }
    }

    /**
     * Uses the identity stored on the device account and returns null when none is stored or it is
     * not one of the three cases. Unlike connectionFor, it has no fallback.
     */
    private AccountConnection getConnection(Account account) {
        Identity identity = getIdentity(account);
        if (identity != null) {
            switch (identity) {
                case AVAST:
                    return emailConnection;
                case GOOGLE:
                    return googleConnection;
                case FACEBOOK:
                    return facebookConnection;
            }
        }
        return null;
    }

    /**
     * Returns null, with a log entry, when the uuid or the identity user data is missing. A
     * non-numeric stored identity makes getIdentity throw.
     */
    private AvastAccount toAvastAccount(Account account) throws RuntimeException {
        AvastAccount avastAccount;

        String email = account.name;
        String uuid = getUuid(account);
        if (uuid == null) {
            AccountLog.logger.error("Unable retrieve uuid information for account: " + account);
            avastAccount = null;
        } else {
            Identity identity = getIdentity(account);
            if (identity == null) {
                AccountLog.logger.error("Unable retrieve identity information for account: " + account);
                avastAccount = null;
            } else {
                avastAccount = new AvastAccount(email, uuid, identity);
            }
        }

        return avastAccount;
    }

    /**
     * identity must be non-null, since switching on a null enum throws NullPointerException. Any
     * value other than GOOGLE or FACEBOOK reaches the default, which shares the AVAST branch and
     * returns emailConnection.
     */
    private AccountConnection connectionFor(Identity identity) {
        AccountConnection connection;

        switch (identity) {
            case GOOGLE:
                connection = this.googleConnection;
                break;
            case FACEBOOK:
                connection = facebookConnection;
                break;
            default:
            case AVAST:
                connection = emailConnection;
                break;
        }

        return connection;
    }

    private List<Account> getDeviceAccounts() {
        AccountManager accountManager = android.accounts.AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(accountType);
        List<Account> deviceAccounts = new ArrayList<Account>();

        for (int i = 0; i < accounts.length; i++) {
            // The FFL library keeps its own storage account under the same type.
            if (!accountConfig.getFfl2().isSharedStorageAccount(accounts[i])) {
                deviceAccounts.add(accounts[i]);
            }
        }

        return deviceAccounts;
    }

    private Account findAccountByUuid(String uuid) {
        for (Account account : getDeviceAccounts()) {
            // A null uuid never matches, so the lookup returns null.
            if (uuid != null && uuid.equals(getUuid(account))) {
                return account;
            }
        }
        return null;
    }

    private Account findAccount(AvastAccount avastAccount) {
        // Looks up by uuid first, then falls back to matching the account name against the email,
        // so an account with no uuid data can still be found for disconnect.
        Account account = findAccountByUuid(avastAccount.getUuid());

        if (account == null) {
            for (Account acc : getDeviceAccounts()) {
                if (avastAccount.getEmail().equals(acc.name)) {
                    return acc;
                }
            }
        }

        return account;
    }

    private String getUuid(Account account) {
        return accountManager.getUserData(account, "uuid");
    }

    private Identity getIdentity(Account account) {
        String identityId = accountManager.getUserData(account, "identity_provider_id");
        // findOrAddAccount stores the value with String.valueOf. Integer.parseInt throws
        // NumberFormatException for a non-numeric value.
        return identityId == null ? null : Identity.find(Integer.parseInt(identityId));
    }

    /**
     * Receives the outcome of one connect call and turns it into pairing, listener events, or the
     * captcha id that connectWithCaptcha reads.
     */
    class ConnectionCallback implements ConnectionListener {

        private ConnectionCallback() {}

        @Override
        public void onConnected(AccountConnection connection) {
            // Connections that need pairing go through PairTask, which registers the device and
            // stores the account before listeners hear of success. Otherwise onAccountConnected
            // gets a null account and only the tickets.
            if (connection.needsPairing()) {
                new PairTask(connection).execute();
            } else { // was already paired, just notify
                notifyConnected(null, connection.getCustomTickets());
            }

        }

        @Override
        public void onConnectionError(AccountConnection connection, int errorReason) {
            // If the connection knows the email, listeners get an account with that email and
            // identity but a null uuid; otherwise the account is null.
            AvastAccount avastAccount = connection.getUserEmail() != null ?
                    new AvastAccount(connection.getUserEmail(), null, connection.getIdentity()) : null;
            notifyConnectionFailed(avastAccount, errorReason);
        }

        @Override
        public void onCaptchaRequired(IdAvastServerProtoV2.CaptchaRequiredResponse response) {
            // Saved before listeners are told, because a listener may answer at once through
            // connectWithCaptcha, which reads this id.
            captchaId = response.getId();
            notifyCaptchaRequired(response.getPictureUrl());
        }
    }

    /**
     * Disconnects the device from the account and removes the account afterwards.
     */
    class DisconnectTask extends BackgroundAction {

        private final Account account;

        DisconnectTask(Account account) {
            this.account = account;
        }

        @Override
        public void run() {
            AccountLog.logger.info("Disconnecting starts");
            // Server logout failures are only logged, so connection disconnect and local removal
            // still happen.
            try {
                idApiProvider.getThorApi(accountConfig.getThorApiUrl()).disconnectDevice(buildDeviceLogoutRequest(account));
            } catch (IllegalStateException | RetrofitError e) {
                AccountLog.logger.error(e, "Failed to disconnect device from Avast Account");
            }

            // The connection is not disconnected when the account has no stored identity.
            AccountConnection connection = getConnection(account);
            if (connection != null) {
                AccountLog.logger.info("Disconnect finished");
                connection.disconnect();
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            handleResult(result);
        }


        protected void handleResult(Void result) {
            // Removal comes last, after server logout and connection disconnect. removeAccount
            // then leads to finishDisconnect for accounts that map to an AvastAccount.
            removeAccount(account);
        }
    }

    /**
     * Registers the device with ThorApi using the connection's pair ticket, then records the
     * account locally. Any nonzero outcome goes to listeners as an error code.
     */
    class PairTask extends BackgroundAction {

        private final AccountConnection connection;
        /**
         * Set to 100 when the pair ticket is missing, 101 on a RetrofitError, and 10 when
         * connectDevice returned but the connection has no email. handleResult passes the code to
         * onAccountConnectionFailed.
         */
        private int errorCode = -1; // -1 if no error
        /**
         * Stays null on every failure path, so failure listeners get a null account from this
         * task.
         */
        private AvastAccount avastAccount;

        public PairTask(AccountConnection connection) {
            this.connection = connection;
        }

        @Override
        public void run() {
            AccountLog.logger.info("Pairing starts");

            try {
                idApiProvider.getThorApi(accountConfig.getThorApiUrl()).connectDevice(buildDeviceConnectRequest(connection));
            } catch (IllegalStateException e) {
                AccountLog.logger.error("Failed to connect device to Avast Account; Illegal state");
                errorCode = 100;
                return;
            } catch (RetrofitError e) {
                AccountLog.logger.error("Failed to connect device to Avast Account; Network comm error");
                errorCode = 101;
                return;
            }

            // The local account is created only after the server call returned without an
            // exception.
            if (connection.getUserEmail() != null) {
                avastAccount = findOrAddAccount(connection.getUserEmail(), connection.getUUID(), connection.getIdentity());
            } else {
                errorCode = 10;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            handleResult(result);
        }

        protected void handleResult(Void result) {
            if (errorCode == -1) { // no error
                notifyConnected(avastAccount, connection.getCustomTickets());
            } else {
                notifyConnectionFailed(avastAccount, errorCode);
            }
        }
    }

    /**
     * Static, and reaches the core through an explicit reference. finishDisconnect runs whether
     * removal succeeded, returned false, or its result could not be read, so listeners always hear
     * of the disconnect.
     */
    static class RemoveAccountCallback implements AccountManagerCallback<Boolean> {

        private final AccountManagerCore core;
        private AvastAccount account;

        public RemoveAccountCallback(AccountManagerCore core, AvastAccount account) {
            this.core = core;
            this.account = account;
        }

        @Override
        public void run(AccountManagerFuture<Boolean> future) {
            try {
                // The result is read only for a finished, uncancelled future.
                if (future.isDone() && !future.isCancelled()) {
                    if (!future.getResult()) {
                        AccountLog.logger.error("Failed to remove account:" + account.toString());
                    }
                }
            } catch (IOException | AuthenticatorException | OperationCanceledException e) {
                AccountLog.logger.info(e, "Error retrieving AccountManagerFuture: " + e.getMessage());
            }

            core.finishDisconnect(account);
        }
    }
}
