/*
 * Exposes the app's settings through typed getters and setters over two stores. One is the Android
 * SharedPreferences file "prefs_pmcore", which holds flags such as onboarding, autofill,
 * fingerprint and schema version. The other is an injected PamKeyValueStore, which holds timeouts,
 * counters, the password type and the encrypted fingerprint passcode. The constructor asks the
 * component to inject context and storage before it opens the preferences, so ComponentHolder must
 * be ready first. One Editor is kept for the object's lifetime, and every SharedPreferences setter
 * applies it at once. Getters return a fixed default when a key is absent.
 */
package com.avast.android.passwordmanager.di;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.avast.android.passwordmanager.core.pamcore.exception.IdentityNotCreatedException;

import java.util.List;

public class AppPreferences {

    Context context;

    /**
     * Set by the members injector and used for every key that is not kept in SharedPreferences.
     */
    PamKeyValueStore storage;

    private SharedPreferences preferences;

    /**
     * Created once and reused. Each setter calls apply(), which writes asynchronously, so the lint
     * warning about an uncommitted edit is suppressed.
     */
    private SharedPreferences.Editor preferencesEditor;

    @SuppressLint("CommitPrefEdits")
    public AppPreferences() {
        // Injection has to come first: context stays null until the injector sets it, and the next
        // line needs it.
        ComponentHolder.getComponent().inject(this);
        preferences = context.getSharedPreferences("prefs_pmcore", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
    }

    public String getEditorActivityName() {
        return preferences.getString("prefs_password_editor_activity_name", "");
    }

    public void setEditorActivityName(String editorActivityName) {
        preferencesEditor.putString("prefs_password_editor_activity_name", editorActivityName).apply();
    }

    /**
     * The list is stored as one comma-joined string, so ["a","b"] is stored as "a,b".
     */
    public void saveLogins(final List<String> logins) {
        storage.putString("saved_logins", StringUtils.join(logins, ","));
    }

    public void setAutologoutInterval(final long interval) {
        storage.putLong("app_inactivity_autologout_interval", interval);
    }

    public long getAutologoutInterval() {
        // The default is five minutes in milliseconds: 5 * 60 * 1000 = 300000.
        return storage.getLong("app_inactivity_autologout_interval", (5 * 60 * 1000L));
    }

    public long getUnlockPinTimestamp() {
        // -1 means no timestamp has been stored yet.
        return storage.getLong("prefs_unlock_pin_timestamp", -1L);
    }

    public void setUnlockPinTimestamp(long lastUnlockPin) {
        storage.putLong("prefs_unlock_pin_timestamp", lastUnlockPin);
    }

    /**
     * Shifts the stored timestamp by a signed difference. With nothing stored the base is -1, so
     * adding 1000 stores 999.
     */
    public void addUnlockPinTime(long lastUnlockPinDiff) {
        setUnlockPinTimestamp(getUnlockPinTimestamp() + lastUnlockPinDiff);
    }

    public long getTmpRecordsCount() {
        // No setter exists in this class, so these counts come either from storage or from the
        // defaults 5 and 20.
        return storage.getLong("prefs_records_count_tmp", 5L);
    }

    public long getRecordsCount() {
        return storage.getLong("prefs_records_count", 20L);
    }

    /**
     * Kept in storage as a string. Any value other than "true" (case-insensitive) parses to false,
     * and a missing key gives true.
     */
    public boolean isDatabaseAutodestruction() {
        return Boolean.parseBoolean(storage.getString("prefs_database_autodestruction", "true"));
    }

    public long getScreenAutologoutInterval() {
        return storage.getLong("prefs_screen_autologout_interval", 5L);
    }

    public void setScreenAutologoutInterval(long interval) {
        storage.putLong("prefs_screen_autologout_interval", interval);
    }

    public long getRecordsSum() {
        return storage.getLong("prefs_records_sum", 0L);
    }

    /**
     * Reads and then writes the counter, so a stored 4 becomes 5. With no value stored, the first
     * call stores 1.
     */
    public void incrementRecordsSum() {
        storage.putLong("prefs_records_sum", getRecordsSum() + 1);
    }

    public void resetRecordsSum() {
        storage.putLong("prefs_records_sum", 0L);
    }

    public long getClipboardCleanupInterval() {
        // The default is 30 seconds in milliseconds (30000).
        return storage.getLong("prefs_clipboard_cleanup_interval", 30 * 1000L);
    }

    /**
     * 0 when no schema version has ever been written.
     */
    public int getDatabaseSchemaVersion() {
        return preferences.getInt("prefs_core_database_schema_version", 0);
    }

    public void setDatabaseSchemaVersion(int version) {
        preferencesEditor.putInt("prefs_core_database_schema_version", version).apply();
    }

    public boolean isEraseClipboardOnScreenOff() {
        return preferences.getBoolean("prefs_erase_clipboard_screen_off", true);
    }

    // 1 = PIN, 0 = plaintext
    public int getPasswordType() {
        String value = storage.getString("prefs_password_type", "plaintext");
        // Maps the stored name to its code. Any unknown string falls back to 0, the same as
        // plaintext.
        switch (value) {
            case "plaintext":
                return 0;
            case "pin":
                return 1;
            default:
                return 0;
        }
    }

    public void setPasswordType(int passwordType) {
        String value;
        // Any code other than 1 is stored as "plaintext", including out-of-range values. Storing 2
        // therefore reads back as 0.
        switch (passwordType) {
            case 1:
                value = "pin";
                break;
            default:
                value = "plaintext";
        }
        storage.putString("prefs_password_type", value);
    }

    public String getStartActivityName() {
        return preferences.getString("prefs_start_activity_name", "");
    }

    public void setStartActivityName(String activityName) {
        preferencesEditor.putString("prefs_start_activity_name", activityName).apply();
    }

    public boolean isReleaseBuild() {
        return preferences.getBoolean("prefs_release_build", true);
    }

    public void setReleaseBuild(boolean releaseBuild) {
        preferencesEditor.putBoolean("prefs_release_build", releaseBuild).apply();
    }

    public void setKeyboardEnablerRunning(boolean running) {
        preferencesEditor.putBoolean("keyboard_enabler_running", running).apply();
    }

    public void setCredentialsRecordCounter(long counter) {
        storage.putLong("prefs_credentials_record_counter", counter);
    }

    public long getCredentialsRecordCounter() {
        // -1 when no counter has been stored, which keeps it apart from a stored 0.
        return storage.getLong("prefs_credentials_record_counter", -1L);
    }

    public void setSecureNotesRecordCounter(long counter) {
        storage.putLong("prefs_secure_notes_record_counter", counter);
    }

    public long getSecureNotesRecordCounter() {
        return storage.getLong("prefs_secure_notes_record_counter", -1L);
    }

    public boolean isOnboardingFinished() {
        try {
            // When storage.removeKey reports true, the value held in storage is copied into
            // SharedPreferences and the storage key is deleted. Later calls then fall through to
            // the SharedPreferences read at the end.
            if (storage.removeKey("onboarding_finished")) {
                boolean currentValue = storage.getBoolean("onboarding_finished", false);
                setOnboardingFinished(currentValue);
                storage.deleteKey("onboarding_finished");
                return currentValue;
            }
        } catch (IdentityNotCreatedException e) {
            // If storage throws IdentityNotCreatedException, onboarding counts as unfinished and
            // SharedPreferences is not consulted.
            return false;
        }
        return preferences.getBoolean("onboarding_finished", false);
    }

    public void setOnboardingFinished(boolean onboardingFinished) {
        preferencesEditor.putBoolean("onboarding_finished", onboardingFinished).apply();
    }

    public boolean hasUserAutofillEnabled() {
        return preferences.getBoolean("has_user_autofill_enabled", false);
    }

    public void setUserAutofillEnabled(boolean userAutofillEnabled) {
        preferencesEditor.putBoolean("has_user_autofill_enabled", userAutofillEnabled).apply();
    }

    public boolean isAutofillSetupFinished() {
        return preferences.getBoolean("autofill_setup_finished", false);
    }

    public void markAutofillSetupFinished() {
        preferencesEditor.putBoolean("autofill_setup_finished", true).apply();
    }

    public boolean isAccessibilityTemporarilyEnabled() {
        return preferences.getBoolean("accessibility_temporarily_enabled", false);
    }

    public void setAccessibilityTemporarilyEnabled(boolean accessibilityTemporarilyEnabled) {
        preferencesEditor.putBoolean("accessibility_temporarily_enabled", accessibilityTemporarilyEnabled).apply();
    }

    public int getOverlayLastPosition() {
        return preferences.getInt("overlay_last_position", 0);
    }

    public void setOverlayLastPosition(int overlayLastPosition) {
        preferencesEditor.putInt("overlay_last_position", overlayLastPosition).apply();
    }

    public void setLastTimeTick(long lastTimeTick) {
        preferencesEditor.putLong("last_time_tick_of_locked_app", lastTimeTick).apply();
    }

    public long getLastTimeTick() {
        // -1 means no tick has been recorded yet.
        return preferences.getLong("last_time_tick_of_locked_app", -1L);
    }

    @Deprecated
    public void setIdentityCreated(boolean identityCreated) {
        preferencesEditor.putBoolean("identity created", identityCreated).apply();
    }

    public boolean isFingerprintEnabled() {
        return preferences.getBoolean("fingerprint_enabled", false);
    }

    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        preferencesEditor.putBoolean("fingerprint_enabled", fingerprintEnabled).apply();
    }

    public String getEncryptedFingerprintPasscode() {
        return storage.getString("encrypted_fingerprint_passcode", "");
    }

    public void setEncryptedFingerprintPasscode(String encryptedFingerprintPasscode) {
        storage.putString("encrypted_fingerprint_passcode", encryptedFingerprintPasscode);
    }

    public byte[] getFingerprintInitializationVector() {
        // SharedPreferences cannot hold byte arrays, so the vector is kept as Base64 text. This
        // getter reverses setFingerprintInitializationVector.
        String encoded = preferences.getString("fingerprint_encryption_initialization_vector", "");
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return bytes;
    }

    public void setFingerprintInitializationVector(byte[] initializationVector) {
        // Both directions use Base64.DEFAULT, so the decoder reads exactly what the encoder wrote.
        String encoded = Base64.encodeToString(initializationVector, Base64.DEFAULT);
        preferencesEditor.putString("fingerprint_encryption_initialization_vector", encoded).apply();
    }

    public boolean isScreenshotEnabled() {
        return preferences.getBoolean("screenshot_enabled", false);
    }

    public void setScreenshotEnabled(Boolean screenshot) {
        // putBoolean unboxes the Boolean, so passing null throws NullPointerException.
        preferencesEditor.putBoolean("screenshot_enabled", screenshot).apply();
    }

    public boolean isBackupRequired() {
        return preferences.getBoolean("backup_required", false);
    }

    public void setBackupRequired(boolean backupRequired) {
        preferencesEditor.putBoolean("backup_required", backupRequired).apply();
    }

    public boolean isShortcutsEnabled() {
        return preferences.getBoolean("shortcuts_enabled", true);
    }

    public void setShortcutsEnabled(Boolean setShortcuts) {
        preferencesEditor.putBoolean("shortcuts_enabled", setShortcuts).apply();
    }
}
