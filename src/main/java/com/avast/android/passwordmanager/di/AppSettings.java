/*
 * Declares the part of AppPreferences that callers use as settings: the unlock-PIN timestamp and
 * its adjustment, the autologout intervals, the password type, the record counters and several
 * feature flags. AppSettingsAdapter implements it by passing each call to an AppPreferences.
 */
package com.avast.android.passwordmanager.di;

public interface AppSettings {

    long getUnlockPinTimestamp();

    /**
     * Adds a signed difference in milliseconds to the stored timestamp.
     */
    void addUnlockPinTime(long time);

    long getAutologoutInterval();

    void setAutologoutInterval(long interval);

    int getPasswordType();

    long getCredentialsRecordCounter();

    long getSecureNotesRecordCounter();

    long getScreenAutologoutInterval();

    void setScreenAutologoutInterval(long interval);

    boolean isOnboardingFinished();

    void setOnboardingFinished(boolean onboardingFinished);

    boolean hasUserAutofillEnabled();

    void setUserAutofillEnabled(boolean on);

    boolean isAutofillSetupFinished();

    void markAutofillSetupFinished();

    void setAccessibilityTemporarilyEnabled(boolean on);

    boolean isFingerprintEnabled();

    void setFingerprintEnabled(boolean fingerprintEnabled);

    boolean isScreenshotEnabled();

    void setScreenshotEnabled(Boolean isScreenshotEnabled);

    boolean isShortcutsEnabled();

    void setShortcutsEnabled(Boolean isShortcutsEnabled);


}
