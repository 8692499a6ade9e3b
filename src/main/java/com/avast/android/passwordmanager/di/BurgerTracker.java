package com.avast.android.passwordmanager.di;

/**
 * Posts analytics events. Where a method takes tracked, BurgerTrackerImpl adds device info with
 * tracking state -1 when it is false. Methods without the parameter always build their common
 * block with true.
 */
public interface BurgerTracker {

    /**
     * Track app start.
     */
    void trackAppStarted();

    /**
     * Track password creation.
     *
     * @param inputType        password type
     * @param passwordStrength password strength, may be null
     */
    void trackPasswordCreated(int inputType, String passwordStrength);

    /**
     * Track registration request.
     */
    void trackRegistrationRequested();

    /**
     * Track registration start.
     */
    void trackRegistrationStarted(boolean tracked);

    /**
     * Track account sync.
     */
    void trackAccountSynced(boolean tracked);

    /**
     * Track device connected to an account.
     */
    void trackDeviceConnected();

    /**
     * Track password change.
     */
    void trackPasswordChanged(boolean tracked);

    /**
     * Always built with tracked=true in BurgerTrackerImpl.
     */
    void trackDeviceRegistrationAccepted();

    /**
     * Passing false sets tracking state -1 in the event's device info.
     */
    void trackDeviceRegistrationDenied(boolean tracked);

    /**
     * Track device registration approval.
     */
    void trackDeviceRegistrationApproved();

    /**
     * Track device removed from an account.
     */
    void trackDeviceRemoved(boolean tracked);

    /**
     * Track vault opened (vault refers to password list).
     */
    void trackVaultOpened(CredentialRecord cr);

    /**
     * Track vault access together with the password type.
     */
    void trackVaultAccessed(boolean tracked);

    /**
     * Track note viewed.
     */
    void trackNoteViewed();

    /**
     * Track feature toggle.
     */
    void trackFeatureToggled(boolean tracked);

    /**
     * Track setting change.
     */
    void trackSettingChanged(boolean tracked);

    /**
     * Track Search in Vault.
     */
    void trackSearch(String query);

    /**
     * Interactive mode started. Tracked at most once per interval.
     */
    void trackInteractiveModeStarted();

    /**
     * Vault item saved.
     */
    void trackVaultItemSaved(int noteType, String recordName, String username, String packageName);

    /**
     * Track password detail viewed.
     */
    void trackPasswordViewed(String packageName);
}
