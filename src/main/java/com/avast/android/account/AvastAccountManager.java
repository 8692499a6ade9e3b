package com.avast.android.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.avast.android.account.internal.account.AccountChangedReceiver;
import com.avast.android.account.listener.BaseListener;
import com.avast.android.account.model.AvastAccount;
import com.avast.android.account.model.Identity;
import com.avast.android.passwordmanager.di.AccountComponent;
import com.avast.android.passwordmanager.di.AvastAccountInjectorHolder;
import com.avast.android.passwordmanager.di.AccountLog;
import com.avast.android.passwordmanager.di.AccountManagerCore;
import com.avast.android.passwordmanager.di.AccountPreferences;
import com.avast.android.passwordmanager.di.AvastAccountComponent;
import com.avast.android.passwordmanager.di.AvastAccountModule;
import com.avast.android.passwordmanager.di.ComponentEnabler;
import com.avast.android.passwordmanager.di.GoogleAccountConnection;

import java.util.List;

/**
 * Entry-point to the accounts library.
 */
public class AvastAccountManager {

    /**
     * Module id for push messages handled by this library.
     */
    public static final String PUSH_MODULE_ID = "ACCOUNT";

    /**
     * volatile makes the double-checked locking in getInstance() work, so another thread never
     * sees a half-constructed instance.
     */
    private static volatile AvastAccountManager instance;

    AccountManagerCore connector;
    Context context;
    AccountPreferences settings;
    GoogleAccountConnection googlePlayResolver;

    /**
     * The returned object is unusable until applicationInit() runs, because its fields are null
     * until then.
     */
    public static AvastAccountManager getInstance() {
        if (instance == null) {
            synchronized (AvastAccountManager.class) {
                if (instance == null) {
                    instance = new AvastAccountManager();
                }
            }
        }

        return instance;
    }

    /**
     * Must be called when the application is starting.
     */
    public synchronized void applicationInit(AvastAccountConfig config) {
        // first thing to do is to build the component with all dependencies
        buildComponent(config);
        // pass the configured AUID to the connector
        connector.connectWithAuid(config.getAuid());

        // enable/disable change accounts receiver based on the config
        ComponentEnabler.setComponentEnabled(context, AccountChangedReceiver.class, config.getAccountChangeListener() != null);

        // Runs only on the first start. It stores the connector's current accounts and clears the
        // flag, so later starts do not overwrite the saved list. It relies on settings and
        // connector being injected by buildComponent() above.
        if (settings.isFreshInstall()) {
            settings.setAccounts(connector.getAccounts());
            settings.markNotFreshInstall();
        }
    }


    public boolean isConnected() {
        ensureInitialized();

        return connector.hasAccounts();
    }

    public boolean isConnecting() {
        ensureInitialized();

        return connector.isConnecting();
    }

    public void cancelConnecting() {
        ensureInitialized();

        connector.cancelConnecting();
    }

    /**
     * @return Returns a list of currently active connected accounts
     */
    public List<AvastAccount> getConnectedAccounts() {
        ensureInitialized();

        return connector.getAccounts();
    }

    /**
     * Starts the process of connecting to Google account.
     *
     * @throws RuntimeException when this method is called before calling
     *                          {@link #applicationInit(AvastAccountConfig)}
     */
    public void connectWithGoogle() throws IllegalStateException {
        ensureInitialized();

        connector.connect(Identity.GOOGLE);
    }


    /**
     * Starts the process of connecting to Facebook account.
     *
     * @throws RuntimeException when this method is called before calling
     *                          {@link #applicationInit(AvastAccountConfig)}
     */
    public void connectWithFacebook() throws IllegalStateException {
        ensureInitialized();

        connector.connect(Identity.FACEBOOK);
    }

    /**
     * Starts the process of connecting to email account.
     */
    public void connectWithEmail(String avastUsername, String avastPassword) {
        ensureInitialized();

        // false asks for a sign-in to an existing account. signUpWithEmail() passes true for the
        // same call.
        connector.connectWithCredentials(avastUsername, avastPassword, false);
    }

    /**
     * Creates new account with given email and password.
     *
     * @throws RuntimeException when this method is called before calling
     *                          {@link #applicationInit(AvastAccountConfig)}
     */
    public void signUpWithEmail(String avastUsername, String avastPassword) throws IllegalStateException {
        ensureInitialized();

        connector.connectWithCredentials(avastUsername, avastPassword, true);
    }

    /**
     * Disconnect from the account.
     *
     * @throws RuntimeException when this method is called before calling
     *                          {@link #applicationInit(AvastAccountConfig)}
     */
    public void disconnect(AvastAccount account) throws IllegalStateException {
        ensureInitialized();

        connector.disconnect(account);
    }

    /**
     * Verifies human using captcha.
     */
    public void sendCaptchaAnswer(String captchaAnswer) {
        ensureInitialized();

        connector.connectWithCaptcha(captchaAnswer);
    }

    /**
     * Revokes given ticket.
     *
     * @param ticket ticket to revoke
     */
    public void revokeTicket(String ticket) {
        ensureInitialized();

        connector.revokeTicket(ticket);
    }

    /**
     * Verifies that the user is logged in with a given google account.
     */
    public void verifyGoogleAccount(String email, String code) {
        connector.verifyGoogleAccount(code, email);
    }

    public void registerListener(BaseListener listener) {
        ensureInitialized();

        connector.addListener(listener);
    }

    public void unregisterListener(BaseListener listener) {
        ensureInitialized();

        connector.removeListener(listener);
    }

    /**
     * Returns true only for "UPDATE_ACCOUNTS". An empty or unknown command returns false, so the
     * caller can pass the message elsewhere.
     */
    public boolean onPushMessage(String cmd, Bundle data) {
        if (TextUtils.isEmpty(cmd)) {
            AccountLog.logger.debug("Missing push command, message ignored");
            return false;
        }
        if ("UPDATE_ACCOUNTS".equals(cmd)) {
            // Bundle.getString returns null when "SERVER" is absent, so updateAccounts can receive
            // null.
            connector.syncAccounts(data.getString("SERVER"));
            return true;
        }
        return false;
    }

    public void resolveMissingGooglePlayServices() {
        ensureInitialized();

        googlePlayResolver.resolveMissingGooglePlayServices();
    }

    /**
     * Injects this manager before publishing the component to the holder, so anything reading the
     * holder finds an already-populated manager. Calling applicationInit() again builds a new
     * component and replaces every injected field.
     */
    private void buildComponent(AvastAccountConfig config) {
        AvastAccountModule module = new AvastAccountModule(config);

        AccountComponent component = AvastAccountComponent.builder()
                .setAvastAccountModule(module)
                .build();

        component.inject(this);
        AvastAccountInjectorHolder.setComponent(component);
    }

    /**
     * Checks only connector, because all injected fields are assigned together in
     * buildComponent(). A non-null connector therefore implies the others are set.
     */
    private void ensureInitialized() throws RuntimeException {
        if (connector == null) {
            throw new RuntimeException("You forgot to call method onApplicationInit()!");
        }
    }
}
