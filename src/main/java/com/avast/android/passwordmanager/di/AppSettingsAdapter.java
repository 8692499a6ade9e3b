/*
 * Adapts AppPreferences to the AppSettings interface by passing every call through unchanged, and
 * holds no state besides the wrapped instance. Defaults, the store used and any moving of values
 * between stores therefore all come from AppPreferences. For example, getPasswordType returns 0
 * for an unknown stored name, and isOnboardingFinished may move a value from the key-value store
 * into SharedPreferences.
 */
package com.avast.android.passwordmanager.di;

public class AppSettingsAdapter implements AppSettings {

    /**
     * Set once by the constructor. A null passed in is not checked and only fails on the first
     * delegated call.
     */
    AppPreferences preferences;

    public AppSettingsAdapter(AppPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public long getUnlockPinTimestamp() {
        return preferences.getUnlockPinTimestamp();
    }

    @Override
    public void addUnlockPinTime(long time) {
        // Shifts the unlock-PIN timestamp. With nothing stored the base is -1, so adding t stores
        // t - 1.
        preferences.addUnlockPinTime(time);
    }

    @Override
    public long getAutologoutInterval() {
        // In milliseconds, 300000 when unset.
        return preferences.getAutologoutInterval();
    }

    @Override
    public void setAutologoutInterval(long interval) {
        preferences.setAutologoutInterval(interval);
    }

    @Override
    public int getPasswordType() {
        return preferences.getPasswordType();
    }

    @Override
    public long getCredentialsRecordCounter() {
        return preferences.getCredentialsRecordCounter();
    }

    @Override
    public long getSecureNotesRecordCounter() {
        return preferences.getSecureNotesRecordCounter();
    }

    @Override
    public long getScreenAutologoutInterval() {
        // Returns 5 when nothing has been stored.
        return preferences.getScreenAutologoutInterval();
    }

    @Override
    public void setScreenAutologoutInterval(long interval) {
        preferences.setScreenAutologoutInterval(interval);
    }

    @Override
    public boolean isOnboardingFinished() {
        // May read and delete a storage key before answering, so this call can have side effects.
        return preferences.isOnboardingFinished();
    }

    @Override
    public void setOnboardingFinished(boolean onboardingFinished) {
        preferences.setOnboardingFinished(onboardingFinished);
    }

    @Override
    public boolean hasUserAutofillEnabled() {
        return preferences.hasUserAutofillEnabled();
    }

    @Override
    public void setUserAutofillEnabled(boolean on) {
        preferences.setUserAutofillEnabled(on);
    }

    @Override
    public boolean isAutofillSetupFinished() {
        return preferences.isAutofillSetupFinished();
    }

    @Override
    public void markAutofillSetupFinished() {
        preferences.markAutofillSetupFinished();
    }

    @Override
    public void setAccessibilityTemporarilyEnabled(boolean on) {
        preferences.setAccessibilityTemporarilyEnabled(on);
    }

    @Override
    public boolean isFingerprintEnabled() {
        return preferences.isFingerprintEnabled();
    }

    @Override
    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        preferences.setFingerprintEnabled(fingerprintEnabled);
    }

    @Override
    public boolean isScreenshotEnabled() {
        return preferences.isScreenshotEnabled();
    }

    @Override
    public void setScreenshotEnabled(Boolean isScreenshotEnabled) {
        // A null Boolean fails when AppPreferences unboxes it.
        preferences.setScreenshotEnabled(isScreenshotEnabled);
    }

    @Override
    public boolean isShortcutsEnabled() {
        return preferences.isShortcutsEnabled();
    }

    @Override
    public void setShortcutsEnabled(Boolean setShortcuts) {
        preferences.setShortcutsEnabled(setShortcuts);
    }


}
