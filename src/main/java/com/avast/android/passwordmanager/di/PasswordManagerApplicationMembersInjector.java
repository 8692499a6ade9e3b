package com.avast.android.passwordmanager.di;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.AvastAccountManager;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bit;

/**
 * Fills PasswordManagerApplication's fields after the base class's own injection. Field names
 * differ from provider names, so the pairing exists only in injectMembers.
 */
public final class PasswordManagerApplicationMembersInjector implements bii<PasswordManagerApplication> {
    private final bii<PasswordManagerBaseApplication> superInjector;
    private final bit<PushManager> lockManagerProvider;
    private final bit<AppSettings2> settingsProvider;
    private final bit<AppSettings> navigatorProvider;
    private final bit<LoginController> vaultProvider;
    private final bit<RecordsRepository> syncProvider;
    private final bit<KeyValueStore> backupProvider;
    private final bit<MainThreadBus> eventBusProvider;
    private final bit<EventHelper> overlayProvider;
    private final bit<ScreenshotListener> notificationProvider;
    private final bit<AccountInitializer> accountInitializerProvider;
    private final bit<PartnerIdMigrator> appInitProvider;
    private final bit<AvastAccountManager> accountManagerProvider;
    private final bit<AvastAccountConfig> accountConfigProvider;

    /**
     * Forwards all fourteen arguments to the constructor in the same order. Callers must pass them
     * in exactly this order.
     */
    public static bii<PasswordManagerApplication> create(
            bii<PasswordManagerBaseApplication> superInjector,
            bit<PushManager> lockManagerProvider,
            bit<AppSettings2> settingsProvider,
            bit<AppSettings> navigatorProvider,
            bit<LoginController> vaultProvider,
            bit<RecordsRepository> syncProvider,
            bit<KeyValueStore> backupProvider,
            bit<MainThreadBus> eventBusProvider,
            bit<EventHelper> overlayProvider,
            bit<ScreenshotListener> notificationProvider,
            bit<AccountInitializer> accountInitializerProvider,
            bit<PartnerIdMigrator> appInitProvider,
            bit<AvastAccountManager> accountManagerProvider,
            bit<AvastAccountConfig> accountConfigProvider) {
        return new PasswordManagerApplicationMembersInjector(superInjector, lockManagerProvider, settingsProvider, navigatorProvider, vaultProvider, syncProvider, backupProvider, eventBusProvider, overlayProvider, notificationProvider, accountInitializerProvider, appInitProvider, accountManagerProvider, accountConfigProvider);
    }


    public PasswordManagerApplicationMembersInjector(bii<PasswordManagerBaseApplication> superInjector,
                                                     bit<PushManager> lockManagerProvider,
                                                     bit<AppSettings2> settingsProvider,
                                                     bit<AppSettings> navigatorProvider,
                                                     bit<LoginController> vaultProvider,
                                                     bit<RecordsRepository> syncProvider,
                                                     bit<KeyValueStore> backupProvider,
                                                     bit<MainThreadBus> eventBusProvider,
                                                     bit<EventHelper> overlayProvider,
                                                     bit<ScreenshotListener> notificationProvider,
                                                     bit<AccountInitializer> accountInitializerProvider,
                                                     bit<PartnerIdMigrator> appInitProvider,
                                                     bit<AvastAccountManager> accountManagerProvider,
                                                     bit<AvastAccountConfig> accountConfigProvider) {
        // The asserts only run with assertions enabled. Without them, a null provider fails later,
        // at injectMembers.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert lockManagerProvider != null;
        this.lockManagerProvider = lockManagerProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert vaultProvider != null;
        this.vaultProvider = vaultProvider;
        assert syncProvider != null;
        this.syncProvider = syncProvider;
        assert backupProvider != null;
        this.backupProvider = backupProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert overlayProvider != null;
        this.overlayProvider = overlayProvider;
        assert notificationProvider != null;
        this.notificationProvider = notificationProvider;
        assert accountInitializerProvider != null;
        this.accountInitializerProvider = accountInitializerProvider;
        assert appInitProvider != null;
        this.appInitProvider = appInitProvider;
        assert accountManagerProvider != null;
        this.accountManagerProvider = accountManagerProvider;
        assert accountConfigProvider != null;
        this.accountConfigProvider = accountConfigProvider;
    }

    @Override
    public void injectMembers(PasswordManagerApplication instance) {
        // A null target is rejected before the base-class injector runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set first, then the thirteen subclass fields, each from one get()
        // call per injection.
        superInjector.injectMembers(instance);
        // Pairs are fixed by this code, not by name. For example, lockManagerProvider fills
        // startupTasks, while appInitProvider fills lockManager. Renaming or reordering parameters
        // must keep these pairs.
        instance.startupTasks = lockManagerProvider.get();
        instance.settings = settingsProvider.get();
        instance.accountService = navigatorProvider.get();
        instance.credentialStore = vaultProvider.get();
        instance.syncManager = syncProvider.get();
        instance.encryptionManager = backupProvider.get();
        instance.lifecycleRegistry = eventBusProvider.get();
        instance.passwordListener = overlayProvider.get();
        instance.vaultListener = notificationProvider.get();
        // If this provider constructs a new AccountInitializer, its constructor runs its own
        // injection at this point.
        instance.sessionManager = accountInitializerProvider.get();
        instance.lockManager = appInitProvider.get();
        instance.accountManager = accountManagerProvider.get();
        instance.accountConfig  = accountConfigProvider.get();
    }
}
