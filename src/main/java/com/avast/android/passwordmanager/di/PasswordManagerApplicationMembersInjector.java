/*
 * Fills a PasswordManagerApplication with its dependencies: the base-class injector runs first for
 * inherited fields, then thirteen providers supply this class's own fields. create and the
 * constructor only store the injector and providers; every object is obtained in injectMembers,
 * eagerly and in declaration order. Provider parameter names do not match the fields they fill, so
 * the pairing is defined only by the assignments in injectMembers, and a maintainer adding a
 * dependency has to keep the parameter order of create, the constructor and the call in create in
 * step.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.AvastAccountManager;
import com.avast.android.passwordmanager.PasswordManagerApplication;

public final class PasswordManagerApplicationMembersInjector implements MembersInjector<PasswordManagerApplication> {
    /**
     * Injector for the PasswordManagerBaseApplication part of the object, applied to the same
     * instance before this class's fields.
     */
    private final MembersInjector<PasswordManagerBaseApplication> superInjector;
    private final Provider<PushManager> lockManagerProvider;
    private final Provider<AppSettings2> settingsProvider;
    private final Provider<AppSettings> navigatorProvider;
    private final Provider<LoginController> vaultProvider;
    private final Provider<RecordsRepository> syncProvider;
    private final Provider<KeyValueStore> backupProvider;
    private final Provider<MainThreadBus> eventBusProvider;
    private final Provider<EventHelper> overlayProvider;
    private final Provider<ScreenshotListener> notificationProvider;
    private final Provider<AccountInitializer> accountInitializerProvider;
    private final Provider<PartnerIdMigrator> appInitProvider;
    private final Provider<AvastAccountManager> accountManagerProvider;
    private final Provider<AvastAccountConfig> accountConfigProvider;

    /**
     * Forwards its fourteen arguments to the constructor in the same order; a swap between two
     * providers of the same type would compile and inject the wrong object.
     */
    public static MembersInjector<PasswordManagerApplication> create(
            MembersInjector<PasswordManagerBaseApplication> superInjector,
            Provider<PushManager> lockManagerProvider,
            Provider<AppSettings2> settingsProvider,
            Provider<AppSettings> navigatorProvider,
            Provider<LoginController> vaultProvider,
            Provider<RecordsRepository> syncProvider,
            Provider<KeyValueStore> backupProvider,
            Provider<MainThreadBus> eventBusProvider,
            Provider<EventHelper> overlayProvider,
            Provider<ScreenshotListener> notificationProvider,
            Provider<AccountInitializer> accountInitializerProvider,
            Provider<PartnerIdMigrator> appInitProvider,
            Provider<AvastAccountManager> accountManagerProvider,
            Provider<AvastAccountConfig> accountConfigProvider) {
        return new PasswordManagerApplicationMembersInjector(superInjector, lockManagerProvider, settingsProvider, navigatorProvider, vaultProvider, syncProvider, backupProvider, eventBusProvider, overlayProvider, notificationProvider, accountInitializerProvider, appInitProvider, accountManagerProvider, accountConfigProvider);
    }


    public PasswordManagerApplicationMembersInjector(MembersInjector<PasswordManagerBaseApplication> superInjector,
                                                     Provider<PushManager> lockManagerProvider,
                                                     Provider<AppSettings2> settingsProvider,
                                                     Provider<AppSettings> navigatorProvider,
                                                     Provider<LoginController> vaultProvider,
                                                     Provider<RecordsRepository> syncProvider,
                                                     Provider<KeyValueStore> backupProvider,
                                                     Provider<MainThreadBus> eventBusProvider,
                                                     Provider<EventHelper> overlayProvider,
                                                     Provider<ScreenshotListener> notificationProvider,
                                                     Provider<AccountInitializer> accountInitializerProvider,
                                                     Provider<PartnerIdMigrator> appInitProvider,
                                                     Provider<AvastAccountManager> accountManagerProvider,
                                                     Provider<AvastAccountConfig> accountConfigProvider) {
        // Java assert statements that run only when assertions are enabled; without them a null
        // argument is stored and surfaces as a NullPointerException in injectMembers.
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
        // The null check runs before the base injector, so neither the inherited nor the own
        // fields are touched for a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are set first, so they are already in place while the providers below
        // are asked; if the base injector throws, none of this class's fields are assigned.
        superInjector.injectMembers(instance);
        // The pairing goes by type, not by name: PushManager fills startupTasks, AppSettings fills
        // accountService, KeyValueStore fills encryptionManager, MainThreadBus fills
        // lifecycleRegistry and PartnerIdMigrator fills lockManager.
        instance.startupTasks = lockManagerProvider.get();
        instance.settings = settingsProvider.get();
        instance.accountService = navigatorProvider.get();
        instance.credentialStore = vaultProvider.get();
        instance.syncManager = syncProvider.get();
        instance.encryptionManager = backupProvider.get();
        instance.lifecycleRegistry = eventBusProvider.get();
        instance.passwordListener = overlayProvider.get();
        instance.vaultListener = notificationProvider.get();
        // Obtains an AccountInitializer eagerly during application injection; the providers below
        // it are asked only after this get returns.
        instance.sessionManager = accountInitializerProvider.get();
        instance.lockManager = appInitProvider.get();
        // The account manager is fetched eagerly here, unlike AccountInitializerMembersInjector,
        // which wraps the same provider type in a Lazy.
        instance.accountManager = accountManagerProvider.get();
        instance.accountConfig  = accountConfigProvider.get();
    }
}
