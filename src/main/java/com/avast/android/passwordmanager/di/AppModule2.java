/*
 * Holds one PasswordManager and exposes eleven package-private getters. Each getter forwards a
 * single call to a differently named method on it; for example, getSettingsRepository returns the
 * AppSettings from getPasswordRepository. The Factory classes in this package read objects through
 * these getters and reject a null result.
 */
package com.avast.android.passwordmanager.di;

import android.annotation.TargetApi;

public class AppModule2 {
    /**
     * Only the constructor sets this, and every getter reads it, so a null passed in shows up as a
     * NullPointerException on the first getter call.
     */
    private PasswordManager component;

    public AppModule2(PasswordManager passwordManager) {
        component = passwordManager;
    }

    AppSettings getSettingsRepository() {
        return component.getPasswordRepository();
    }

    Vault getSessionManager() {
        return component.getVault();
    }

    LoginController getFingerprintManager() {return component.getLicenseManager();}

    RecordsRepository getRecordRepository() {
        return component.getSyncManager();
    }

    SyncFacade getPreferencesRepository() {
        return component.getBillingManager();
    }

    PasswordGenerator getDomainRepository() {
        return component.getDataStore();
    }

    ClipboardCopier getSecureStorage() {
        return component.getAutofillManager();
    }

    KeyValueStore getSyncScheduler() {
        return component.getNotificationManager();
    }

    PausableOverlay getTokenStore() {
        return component.getAccessibilityManager();
    }

    StringTransform getCredentialsCache() {
        return component.getTrackingManager();
    }

    /**
     * TargetApi only tells Android lint that this method targets API 23; it adds no runtime
     * version check.
     */
    @TargetApi(23)
    FingerprintCipherProvider getKeyManager() {
        return component.getPasswordStore();
    }

}
