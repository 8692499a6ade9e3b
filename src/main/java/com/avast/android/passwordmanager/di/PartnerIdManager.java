package com.avast.android.passwordmanager.di;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.Semaphore;

/**
 * Entry point for obtaining the partner ID.
 */
public class PartnerIdManager {

    /**
     * One permit, so only one background refresh runs at a time. A second one finds the permit
     * taken and exits without waiting.
     */
    private final Semaphore runLock = new Semaphore(1);

    PartnerIdRemoteSource remoteSource;

    PartnerIdPreferences preferences;

    PartnerIdProvider provider;

    /**
     * Volatile so the unlocked first check in getInstance never sees a partly built manager.
     */
    private static volatile PartnerIdManager instance;

    private ApiConfig config;

    private PartnerIdManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating a manager.
     */
    public static PartnerIdManager getInstance() {
        if (instance == null) {
            synchronized (PartnerIdManager.class) {
                if (instance == null) {
                    instance = new PartnerIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * This method must be called during application initialization.
     *
     * @param config api configuration
     */
    public void applicationInit(ApiConfig config) {
        // Dependencies are built only from the first config given. Later calls only replace the
        // stored config.
        if (!hasAllDependencies()) {
            initDependencies(config);
        }
        this.config = config;
    }

    private void initDependencies(ApiConfig config) {
        DaggerPartnerComponent.builder()
                .setPartnerModule(new PartnerModule(config))
                .setApiModule(new PartnerIdApiModule())
                .build()
                .inject(this);
    }

    /**
     * Get partner ID. Before you call this method for the first time you must call {@link #applicationInit}
     *
     * @return partner ID
     * @throws IllegalStateException if not properly initialized
     */
    public String getPartnerId() {
        // Lookup order is OEM system file, stored preference, app resource, then the literal
        // "acme" fallback.
        checkInitialized();
        String partnerId = provider.getOemPartnerId();
        if (TextUtils.isEmpty(partnerId)) {
            partnerId = provider.getStoredPartnerId();
            if (TextUtils.isEmpty(partnerId)) {
                partnerId = provider.getPartnerIdFromResources();
            }
            if (TextUtils.isEmpty(partnerId)) {
                partnerId = "acme";
            }

            // Only reached without an OEM ID. It repeats on every call until both the restored and
            // backup-complete flags are stored.
            if (!preferences.isRestored() || !preferences.isBackupComplete()) {
                refreshPartnerIdAsync();
            }
        }
        return partnerId;
    }

    private void refreshPartnerIdAsync() {
        new BackgroundAction() {
            @Override
            public void run() {
                // tryAcquire does not block. Overlapping calls from getPartnerId simply return
                // here.
                if (!runLock.tryAcquire()) {
                    PartnerLog.log.verbose("runAsyncTask(): Another async task is running, exiting");
                    return;
                }

                try {
                    String partnerId = preferences.getPartnerId();
                    if (!TextUtils.isEmpty(partnerId)) {
                        // a partner ID is already stored
                        runLock.release();
                        return;
                    }

                    // True when the server had no ID and the backup flag was never set. The local
                    // ID is then sent to the server.
                    final boolean backupNeeded = restorePartnerIdBackup();
                    if (backupNeeded) {
                        storeDefaultPartnerId();
                    }
                } catch (Throwable throwable) {
                    PartnerLog.log.error(throwable, "Unable to finish runAsyncTask");
                }
                runLock.release();
            }

            // Starts from the stored backup flag and clears it once the server returns a non-empty
            // ID. If the fetch meets a network error or saving the ID fails, the IOException skips
            // both flag writes and the default ID is not backed up, so the whole
            // restore is tried again later.
            private boolean restorePartnerIdBackup() {
                boolean backupNeeded = !preferences.isBackupComplete();

                try {
                    final String partnerId = remoteSource.fetchPartnerId();

                    if (!TextUtils.isEmpty(partnerId)) {
                        storePartnerId(partnerId);

                        if (!preferences.setBackupComplete()) {
                            PartnerLog.log.error("Unable to store that backup of partner ID is not needed.");
                        }

                        backupNeeded = false;
                    }

                    // Recorded even when the server returned no ID. getPartnerId still refreshes
                    // until backup is also complete.
                    if (!preferences.setRestored()) {
                        PartnerLog.log.error("Unable to store that partner ID was restored.");
                    }
                } catch (IOException e) {
                    PartnerLog.log.error(e, "Unable to restore partner ID");
                    backupNeeded = false;
                }

                return backupNeeded;
            }

            // Uses only the stored preference, never the resource ID. Empty becomes "acme", the
            // same default getPartnerId uses.
            private void storeDefaultPartnerId() {
                String partnerId = provider.getStoredPartnerId();

                if (TextUtils.isEmpty(partnerId)) {
                    partnerId = "acme";
                }

                reportPartnerId(partnerId);
            }
        }.execute();
    }

    /**
     * Like {@link #getPartnerId}, but returns null instead of the default partner ID.
     *
     * @return Partner ID or null if only the default partner ID was found.
     */
    public String getPartnerIdOrNull() {
        // "acme" maps to null whichever source produced it, including a stored or OEM value equal
        // to it.
        String partnerId = getPartnerId();

        if ("acme".equals(partnerId)) {
            return null;
        }

        return partnerId;
    }

    /**
     * The backup flag is set only after a successful request. On failure it stays false, so a
     * later getPartnerId call retries.
     */
    private void reportPartnerId(String partnerId) {
        final boolean backedUp = remoteSource.backupPartnerId(partnerId);

        if (backedUp && !preferences.setBackupComplete()) {
            PartnerLog.log.error("Unable to save that Partner ID was stored.");
        }
    }

    /**
     * Turns a failed commit into an IOException so restorePartnerIdBackup handles it in its catch.
     */
    private void storePartnerId(String partnerId) throws IOException {
        if (!preferences.setPartnerId(partnerId)) {
            throw new IOException("Couldn't save partner ID");
        }
    }

    private void checkInitialized() throws IllegalStateException {
        if (!isReady()) {
            throw new IllegalStateException("applicationInit needs to be called first");
        }
    }

    /**
     * All three are null until initDependencies injects them.
     */
    private boolean hasAllDependencies() {
        return preferences != null && remoteSource != null && provider != null;
    }

    /**
     * Needs both the config set by applicationInit and the injected fields.
     */
    public boolean isReady() {
        return config != null && hasAllDependencies();
    }
}
