/*
 * Single process-wide entry point to the library. getInstance creates the instance lazily, and
 * initialize must then be called once with a PasswordManagerConfig. initialize sets up
 * ComponentHolder, injects the package-private fields, starts a Session, and copies values out of
 * the config. The getters then hand out those components. Before initialize they return null, and
 * a second initialize call throws.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.os.Build;

import dagger.Lazy;

public final class PasswordManager {

    /**
     * volatile together with the synchronized getInstance makes the published instance visible to
     * every thread.
     */
    private static volatile PasswordManager INSTANCE;

    /**
     * Synchronizing on the class makes the null check and the creation atomic, so concurrent first
     * calls share one instance.
     */
    public static synchronized PasswordManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PasswordManager();
        }

        return INSTANCE;
    }

    /**
     * The package-private fields from here to preferences are assigned by the injector. The
     * private fields below come from the config or from initialize itself.
     */
    AppSettings passwordRepository;

    Vault vault;

    LoginController licenseManager;

    RecordsRepository syncManager;

    PasswordGenerator dataStore;

    SyncFacade billingManager;

    ClipboardCopier autofillManager;

    StringTransform trackingManager;

    KeyValueStore notificationManager;

    PausableOverlay accessibilityManager;

    Lazy<FingerprintCipherProvider> passwordStoreProvider;

    ClipboardManager2 clipboardManager;

	MainThreadEventBus shareManager;

	CoreDatabaseHelper feedbackManager;

	AppPreferences securityManager;

	VaultSession preferences;

    private PasswordStorage config;

    private PasswordManagerSettings settings;

    private AlternativeDomainsProvider tracker;

    private Session session;

    private String clientId;

    private String appId;

    private String clientSecret;

    private boolean initialized = false;


    private PasswordManager() {
    }

    /**
     * Synchronized on the instance, so two concurrent calls cannot both pass the initialized
     * check.
     */
    public synchronized void initialize(Context context, PasswordManagerConfig passwordManagerConfig) {
        if (initialized) {
            throw new IllegalStateException("Init has been already done!");
        }

        config = passwordManagerConfig.getStorage();
        tracker = passwordManagerConfig.getTracker();

        // ComponentHolder must be set up before getComponent() below. It receives the application
        // context rather than the caller's context.
        ComponentHolder.init(context.getApplicationContext(), passwordManagerConfig.isDebug(), tracker, config);

        // fill the injected fields of this instance
        ComponentHolder.getComponent().inject(this);

        session = new Session();
        session.start();

        LogTags.mainLog.info("Activity " + passwordManagerConfig.getActivity() + " set as manager for passwords");
        // These calls use the injected securityManager, so they must follow inject(this).
        securityManager.setEditorActivityName(passwordManagerConfig.getActivity());
        securityManager.setStartActivityName(passwordManagerConfig.getLabel());
        securityManager.setReleaseBuild(!passwordManagerConfig.isDebug());
        settings = passwordManagerConfig.getSettings();

        // clipboardManager is also injected, so this call too depends on inject(this) having run.
        clipboardManager.setListener(passwordManagerConfig.getCallbacks());

        clientId = passwordManagerConfig.getClientId();
        appId = passwordManagerConfig.getApiKey();
        clientSecret = passwordManagerConfig.getClientSecret();

        // Set only after every step above has succeeded; if any step throws, the flag stays false.
        initialized = true;

        LogTags.mainLog.info("Password manager core library initialized successfully.");
    }

    public AppSettings getPasswordRepository() {
        return passwordRepository;
    }

    public Vault getVault() {
        return vault;
    }

    public LoginController getLicenseManager() {
        return licenseManager;
    }

    public RecordsRepository getSyncManager() {
        return syncManager;
    }

    public PasswordGenerator getDataStore() {
        return dataStore;
    }

    public SyncFacade getBillingManager() {
        return billingManager;
    }

    public ClipboardCopier getAutofillManager() {
        return autofillManager;
    }

    public StringTransform getTrackingManager() {
        return trackingManager;
    }

    public KeyValueStore getNotificationManager() {
        return notificationManager;
    }

    public PasswordManagerSettings getSettings() {
        return settings;
    }

    public PausableOverlay getAccessibilityManager() {
        return accessibilityManager;
    }

    public FingerprintCipherProvider getPasswordStore() {
        // Below API 23 this returns null without touching the Lazy, so the provider is never built
        // there and callers must handle null. On API 23 and above it must follow initialize,
        // because passwordStoreProvider is null until injection.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? passwordStoreProvider.get() : null;
    }

    public String getAppId() {
        return appId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

}
