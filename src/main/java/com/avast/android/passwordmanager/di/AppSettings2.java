/*
 * Keeps app-wide settings in the private "prefs_pm" SharedPreferences file and hands setup,
 * counter and PIN calls to injected collaborators. The constructor first asks the app component to
 * inject secureStorage, licenseManager, sessionManager, cipher and context. It then opens the
 * preferences and one shared editor, which most setters reuse and apply at once. Restore tries and
 * the PIN are kept in secureStorage instead, and the PIN goes through cipher both when written and
 * when read. Setup state combines sessionManager and licenseManager, so both must be injected
 * before isSetupComplete, setLockEnabled or setPin run.
 */
package com.avast.android.passwordmanager.di;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.core.pamcore.exception.IdentityNotCreatedException;

import java.util.UUID;

public class AppSettings2 {

    /**
     * Prefs for all non-security settings.
     */
    private SharedPreferences prefs;

    /**
     * These five fields are set by AppSettingsMembersInjector during the constructor's inject call
     * and stay null if no app component existed then.
     */
    KeyValueStore secureStorage;
    AppSettings licenseManager;
    LoginController sessionManager;
    StringTransform cipher;
    Context context;
    /**
     * Editor for non-security settings.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * Seven days in milliseconds: 1000 × 60 × 60 × 24 × 7 = 604,800,000.
     */
    private final long oneWeekMillis = 1000L * 60 * 60 * 24 * 7;

    /**
     * The lint suppression covers creating prefsEditor here without applying it; each setter that
     * uses it calls apply or commit itself.
     */
    @SuppressLint("CommitPrefEdits")
    public AppSettings2(Context c) {
        // Without the app component the injected fields stay null. Methods that use secureStorage,
        // licenseManager, sessionManager, cipher or context would then throw NullPointerException.
        if (PasswordManagerApplication.getAppComponent() != null) {
            PasswordManagerApplication.getAppComponent().inject(this);
        }

        prefs = c.getSharedPreferences("prefs_pm", Context.MODE_PRIVATE);
        // One editor serves every setter that uses prefsEditor, and its pending edits are only
        // persisted by the apply or commit that each setter chains on.
        prefsEditor = prefs.edit();
    }

    /**
     * User identifier set at the first start.
     */
    public synchronized String getGuid() {
        // Synchronized so that, on one instance, two first-time callers cannot each generate and
        // store a different UUID; apply updates the in-memory preferences at once, so the second
        // caller reads the value the first one stored.
        final String KEY_GUID = "guid";

        String guid;
        // An empty stored string counts as missing, so it is replaced with a new random UUID as
        // well.
        if (TextUtils.isEmpty(guid = prefs.getString(KEY_GUID, null))) {
            guid = UUID.randomUUID().toString();
            prefsEditor.putString(KEY_GUID, guid).apply();
        }

        return guid;
    }

    /**
     * Record the first launch of the application.
     */
    public void recordFirstLaunch() {
        // Writes only while no timestamp exists, so the first recorded launch time is never
        // overwritten; this uses a fresh editor from prefs.edit() rather than prefsEditor.
        if (isFirstLaunch()) {
            prefs.edit()
                    .putLong("first_launch", System.currentTimeMillis())
                    .apply();
        }
    }

    public boolean isFirstLaunch() {
        // -1 is the default and means that no launch was ever recorded.
        return prefs.getLong("first_launch", -1) == -1;
    }

    /**
     * Returns the last seen version code and, if the current version code differs from it,
     * stores the current one as the last seen version.
     */
    public int updateLastSeenVersion(Context context) {
        final String KEY_LAST_SEEN_VERSION = "last_seen_version";

        // This is -1 when no version has been stored, which is what a first run returns.
        int lastVersion = prefs.getInt(KEY_LAST_SEEN_VERSION, -1);
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Example: stored 10, installed 11; 11 is stored but 10 is still returned, so a caller
            // can compare the old version with the current one.
            if (pi.versionCode != lastVersion) {
                setLastSeenVersion(pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException nnfe) {
            // When the package lookup fails, nothing is stored and the previously stored value is
            // returned.
            Loggers.appLog.error(nnfe, "Get last seen version failed.");
        }
        return lastVersion;
    }

    public void setLastSeenVersion(int version) {
        // Must match the key used in updateLastSeenVersion, or the two methods would read and
        // write different entries.
        final String KEY_LAST_SEEN_VERSION = "last_seen_version";

        prefsEditor.putInt(KEY_LAST_SEEN_VERSION, version).apply();
    }

    /**
     * Stores last SDK version at which the app was run.
     */
    public int getLastSdkVersion() {
        final String KEY_LAST_SDK_VERSION = "key_last_sdk_version";

        // Returns -1 until saveSdkVersion has run once.
        return prefs.getInt(KEY_LAST_SDK_VERSION, -1);
    }

    public void saveSdkVersion() {
        final String KEY_LAST_SDK_VERSION = "key_last_sdk_version";

        prefs.edit()
                .putInt(KEY_LAST_SDK_VERSION, Build.VERSION.SDK_INT)
                .apply();
    }

    public void disableBackupDialog() {
        prefsEditor.putBoolean("key_dont_show_backup_dialog", true).apply();
    }

    public boolean isBackupDialogHidden() {
        return prefs.getBoolean("key_dont_show_backup_dialog", false);
    }

    /**
     * Checks whether the vault exists and onboarding is finished.
     */
    public boolean isSetupComplete() {
        // Both conditions must hold, so a vault whose onboarding is not finished counts as not set
        // up.
        return sessionManager.vaultExists()
                && licenseManager.isOnboardingFinished();
    }

    public void setLockEnabled(boolean enabled) {
        // Enabling wipes the temporary PIN first; clearPin stores an empty value, which setPin
        // accepts even after setup is complete.
        if (enabled) {
            clearPin();
        }

        // The same flag is written for both states, so disabling the lock marks onboarding as not
        // finished.
        licenseManager.setOnboardingFinished(enabled);
    }

    public boolean isOnboardingIntroFinished() {
        return prefs.getBoolean("onboarding_intro_finished", false);
    }

    public void setOnboardingIntroFinished(boolean onboardingIntroFinished) {
        prefsEditor.putBoolean("onboarding_intro_finished", onboardingIntroFinished).apply();
    }

    public String getDomainIconsPath() {
        // Context.getDir creates the directory if it is missing, and the trailing slash lets
        // callers append a file name directly.
        return context.getDir("domain_icons", Context.MODE_PRIVATE)
                .getAbsolutePath() + "/";
    }

    /**
     * Returns the value of record count stored in {@link AppSettings}.
     */
    public long getRecordCount() {
        return licenseManager.getCredentialsRecordCounter();
    }

    /**
     * Returns the value of note count stored in {@link AppSettings}.
     */
    public long getNoteCount() {
        return licenseManager.getSecureNotesRecordCounter();
    }

    public void setRestoreTriesLeft(int triesLeft) {
        // Stored as a long in secureStorage; getRestoreTriesLeft casts it back to int.
        secureStorage.putLong("key_restore_tries_left", triesLeft);
    }

    public int getRestoreTriesLeft() {
        // Defaults to 5 when unset, the same value that resetRestoreTries writes, so keep the two
        // numbers in step.
        return (int) secureStorage.getLong("key_restore_tries_left", 5L);
    }

    /**
     * Update date of last service update.
     */
    public void setServicesLastUpdated(final long millis) {
        // commit writes synchronously and returns a success flag, unlike the apply calls
        // elsewhere; the flag is not used here.
        prefsEditor.putLong("services_last_updated", millis).commit();
    }

    public void setServicesUpdateInterval(final long millis) {
        prefsEditor.putLong("services_update_interval", millis).apply();
    }

    public void resetRestoreTries() {
        secureStorage.putLong("key_restore_tries_left", 5L);
    }

    public void setPin(final String value) {
        // Non-empty PINs are refused once setup is complete, while an empty or null value always
        // passes this check, which is how clearPin works at any stage.
        if (isSetupComplete() && !TextUtils.isEmpty(value)) {
            throw new RuntimeException("Don't save PIN after onboarding is done, you lazy!");
        }
        // The value goes through cipher.transform before it is stored under "tmp_pass"; getPin
        // passes the stored value through the same method.
        secureStorage.putString("tmp_pass", cipher.transform(value));
    }

    public String getPin() {
        String secret = "";
        try {
            // If nothing is stored, an empty string is passed to cipher.transform.
            secret = cipher.transform(secureStorage.getString("tmp_pass", ""));
        } catch (IdentityNotCreatedException e) {
            // suppress
        }
        // Returns "" when the identity has not been created, so callers cannot tell that case
        // apart from an empty PIN.
        return secret;
    }

    public void clearPin() {
        setPin("");
    }

    public void setConflictingPackageName(String conflictingPackageName) {
        final String KEY_ACCOUNT_TYPE_CONFLICT_PACKAGE_NAME = "account_type_conflict_package_name";

        prefsEditor.putString(KEY_ACCOUNT_TYPE_CONFLICT_PACKAGE_NAME, conflictingPackageName).apply();
    }

    public String getConflictingPackageName() {
        final String KEY_ACCOUNT_TYPE_CONFLICT_PACKAGE_NAME = "account_type_conflict_package_name";

        // Returns "" when no package name has been stored.
        return prefs.getString(KEY_ACCOUNT_TYPE_CONFLICT_PACKAGE_NAME, "");
    }

    public String getVersionName() {
        // The literal has no '-', so stripVersionSuffix takes its catch path, logs a warning and
        // returns "1.4.10" unchanged.
        return stripVersionSuffix("1.4.10");
    }

    public long getInteractiveModeLastTracked() {
        final String KEY_INTERACTIVE_MODE_STARTED_EVENT_LAST_TRACKED_TIME = "interactive_mode_started_event_last_tracked_time";
        // -1 when never tracked, which lets BurgerTrackerImpl's interval check pass on the first
        // call.
        return prefs.getLong(KEY_INTERACTIVE_MODE_STARTED_EVENT_LAST_TRACKED_TIME, -1L);
    }

    public void setInteractiveModeLastTracked(long timeMillis) {
        final String KEY_INTERACTIVE_MODE_STARTED_EVENT_LAST_TRACKED_TIME = "interactive_mode_started_event_last_tracked_time";
        prefsEditor.putLong(KEY_INTERACTIVE_MODE_STARTED_EVENT_LAST_TRACKED_TIME, timeMillis).apply();
    }

    public long getDomainInfoUpdateVersion() {
        final String KEY_DOMAIN_INFO_UPDATE_VERSION = "domain_info_update_version";
        return prefs.getLong(KEY_DOMAIN_INFO_UPDATE_VERSION, -1L);
    }

    public void setDomainInfoUpdateVersion(long version) {
        final String KEY_DOMAIN_INFO_UPDATE_VERSION = "domain_info_update_version";
        prefsEditor.putLong(KEY_DOMAIN_INFO_UPDATE_VERSION, version).apply();
    }

    /**
     * Removes everything from the first '-' on from a version string.
     */
    private String stripVersionSuffix(String version) {
        try {
            // Example: "1.4.10-beta" becomes "1.4.10". With no '-', indexOf gives -1, substring
            // throws StringIndexOutOfBoundsException, and the catch keeps the input unchanged.
            version = version.substring(0, version.indexOf('-'));
        } catch (IndexOutOfBoundsException e) {
            Loggers.appLog.warn("Failed to remove version suffixes", version);
        }
        return version;
    }

    public long getRateUsDialogDelay() {
        final String KEY_RATE_US_DIALOG_DELAY = "key_rate_us_dialog_delay";
        // -1 means that no delay has been stored.
        return prefs.getLong(KEY_RATE_US_DIALOG_DELAY, -1L);
    }

    public void setRateUsDialogDelay(long millis) {
        final String KEY_RATE_US_DIALOG_DELAY = "key_rate_us_dialog_delay";
        prefsEditor.putLong(KEY_RATE_US_DIALOG_DELAY, millis).apply();
    }

    public boolean isRateUsDialogShown() {
        final String KEY_RATE_US_DIALOG_SHOWN = "key_rate_us_dialog_shown";
        return prefs.getBoolean(KEY_RATE_US_DIALOG_SHOWN, false);
    }

    public void markRateUsDialogShown() {
        final String KEY_RATE_US_DIALOG_SHOWN = "key_rate_us_dialog_shown";
        prefsEditor.putBoolean(KEY_RATE_US_DIALOG_SHOWN, true).apply();
    }

    public long getBundledDatabaseVersion() {
        final String KEY_BUNDLED_DATABASE_VERSION = "bundled_database_version";
        // -1 means that no bundled database version has been recorded.
        return prefs.getLong(KEY_BUNDLED_DATABASE_VERSION, -1L);
    }

    public void setBundledDatabaseVersion(long version) {
        final String KEY_BUNDLED_DATABASE_VERSION = "bundled_database_version";
        prefsEditor.putLong(KEY_BUNDLED_DATABASE_VERSION, version).apply();
    }

    public CharSequence getConnectedAccountUsername() {
        final String KEY_CONNECTED_ACCOUNT_USERNAME = "key_connected_account_username";
        // Returned as a CharSequence, and empty when no username has been stored.
        return prefs.getString(KEY_CONNECTED_ACCOUNT_USERNAME, "");
    }

    public void setConnectedAccountUsername(String username) {
        final String KEY_CONNECTED_ACCOUNT_USERNAME = "key_connected_account_username";
        prefsEditor.putString(KEY_CONNECTED_ACCOUNT_USERNAME, username).apply();
    }
}
