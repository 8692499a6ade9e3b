package com.avast.android.passwordmanager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.AvastAccountManager;
import com.avast.android.account.listener.AccountChangeListener;
import com.avast.android.account.model.AvastAccount;
import com.avast.android.ffl2.Ffl2;
import com.avast.android.ffl2.Ffl2Config;
import com.avast.android.ffl2.account.AccountTypeConflictException;
import com.avast.android.passwordmanager.activity.OverlayCredentialsDetailActivity;
import com.avast.android.passwordmanager.activity.StartActivity;
import com.avast.android.passwordmanager.database.dao.DomainInfoDao;
import com.avast.android.passwordmanager.di.AccountInitializer;
import com.avast.android.passwordmanager.di.AirBondModule2;
import com.avast.android.passwordmanager.di.AlternativeDomainProvider;
import com.avast.android.passwordmanager.di.AppEventHandler;
import com.avast.android.passwordmanager.di.AppJobCreator;
import com.avast.android.passwordmanager.di.AppModule;
import com.avast.android.passwordmanager.di.AppModule2;
import com.avast.android.passwordmanager.di.AppSettings;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.CryptoStore;
import com.avast.android.passwordmanager.di.DaggerInjectionComponent;
import com.avast.android.passwordmanager.di.DatabaseModule2;
import com.avast.android.passwordmanager.di.EventHelper;
import com.avast.android.passwordmanager.di.FingerprintModule;
import com.avast.android.passwordmanager.di.InjectionComponent;
import com.avast.android.passwordmanager.di.KeyValueStore;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.PartnerIdMigrator;
import com.avast.android.passwordmanager.di.PasswordManager;
import com.avast.android.passwordmanager.di.PasswordManagerBaseApplication;
import com.avast.android.passwordmanager.di.PasswordManagerConfig;
import com.avast.android.passwordmanager.di.PushManager;
import com.avast.android.passwordmanager.di.RecordsRepository;
import com.avast.android.passwordmanager.di.ScreenshotListener;
import com.avast.android.passwordmanager.di.ShepherdUpdater;
import com.avast.android.passwordmanager.service.DomainInfoUpdateService;
import com.evernote.android.job.JobManager;

/**
 * Builds the app's injection component, starts the password manager core with the app's stores
 * and callbacks, then the libraries and services that run with the app.
 */
public class PasswordManagerApplication extends PasswordManagerBaseApplication implements AccountChangeListener {

    private static InjectionComponent component;

    public PushManager startupTasks;
    public AppSettings2 settings;
    public AppSettings accountService;
    public LoginController credentialStore;
    public RecordsRepository syncManager;
    public KeyValueStore encryptionManager;
    public MainThreadBus lifecycleRegistry;
    public EventHelper passwordListener;
    public ScreenshotListener vaultListener;
    public AccountInitializer sessionManager;
    public PartnerIdMigrator lockManager;
    public AvastAccountManager accountManager;
    public AvastAccountConfig accountConfig;

    public static InjectionComponent getAppComponent() {
        return component;
    }

    public static InjectionComponent getComponent() {
        return component;
    }

    public static InjectionComponent getInjector() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        // The stores the core library reads through the app; each fills its own fields from the
        // component once the core is initialized (their injections reach the core's getters).
        DomainInfoDao domainStore = new DomainInfoDao();
        CryptoStore cryptoStore = new CryptoStore();
        AlternativeDomainProvider alternativeDomainProvider = new AlternativeDomainProvider();
        AppEventHandler callbacks = new AppEventHandler();

        // Core getters (AppModule2) are read lazily, after PasswordManager.initialize below.
        component = DaggerInjectionComponent.builder()
                .appModule(new AppModule(this))
                .appModule2(new AppModule2(PasswordManager.getInstance()))
                .databaseModule2(new DatabaseModule2(domainStore, cryptoStore))
                .airBondModule2(new AirBondModule2(this))
                .fingerprintModule(new FingerprintModule(this))
                .build();

        PasswordManager.getInstance().initialize(this, new PasswordManagerConfig.Builder()
                .setActivity(OverlayCredentialsDetailActivity.class.getName())
                .setLabel(StartActivity.class.getName())
                .setCallbacks(callbacks)
                .setStorage(domainStore)
                .setSettings(cryptoStore)
                .setTracker(alternativeDomainProvider)
                .setDebug(debug)
                .build());

        // Ffl2 comes first: the tracking and push clients the injections below build use its client.
        String conflictingPackage = null;
        try {
            Ffl2.getInstance().applicationInit(Ffl2Config.newBuilder()
                    .setApplicationContext(this)
                    .setAuthServerUrl(debug ? Ffl2Config.AUTH_SERVER_URL_TEST : Ffl2Config.AUTH_SERVER_URL_PRODUCTION)
                    .setIsAccountAllowed(true)
                    .build());
        } catch (AccountTypeConflictException e) {
            Loggers.appLog.warn(e, "Account type conflict");
            conflictingPackage = e.getPackageName();
        }

        // Before the first injections: the telemetry start (EventQueue) schedules its jobs.
        JobManager.create(this).addJobCreator(new AppJobCreator());
        domainStore.init();
        cryptoStore.init();
        alternativeDomainProvider.injectDependencies();
        callbacks.registerForEvents();

        component.inject(this);

        if (conflictingPackage != null) {
            // StartActivity tells the user about the conflicting app.
            settings.setConflictingPackageName(conflictingPackage);
        }

        accountManager.applicationInit(accountConfig);
        lockManager.migrate();
        sessionManager.start();
        lifecycleRegistry.register(vaultListener);
        ShepherdUpdater.init(this, getString(R.string.shepherd_config_url));
        startupTasks.register();
        // Brings the service catalogue up to the CDN's version.
        startService(new Intent(this, DomainInfoUpdateService.class));
    }

    @Override
    public void onAccountAdded(AvastAccount account) {
        Loggers.appLog.debug("Account added");
    }

    @Override
    public void onAccountRemoved(AvastAccount account) {
        Loggers.appLog.debug("Account removed");
    }
}
