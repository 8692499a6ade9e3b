/*
 * Maps each callback to a single action on an injected collaborator: a bus post, a tracker call, a
 * shortcut refresh, an overlay activity launch or a settings write, with no state kept between
 * calls. Only three of the bus posts check for a missing bus; the other callbacks use their fields
 * directly, so registerForEvents has to run before callbacks arrive. The shortcut publisher is
 * reached through a Lazy and is created only on API level 25 and above.
 */
package com.avast.android.passwordmanager.di;

import dagger.Lazy;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.activity.OverlayPinActivity;

import java.util.List;

/**
 * Turns PasswordManagerCallbacks calls into event-bus posts, tracking calls and one settings change. Fields
 * are filled only by registerForEvents, not by the constructor.
 */
public class AppEventHandler implements PasswordManagerCallbacks {
    SyncFacade backupManager;
    MainThreadBus eventBus;
    Context context;
    AppSettings2 settings;
    TrackingDispatcher navigator;
    BurgerTracker passwordVault;
    /**
     * Lazy holder, so the publisher is built on the first get and then reused.
     */
    Lazy<ShortcutPublisher> approvalProvider;

    /**
     * Pulls every field, the Lazy included, from the application component in one call; calling it
     * again assigns the fields anew.
     */
    public void registerForEvents() {
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public void hideProgress() {
        if (eventBus != null) {
            eventBus.post(new LogoutEvent());
        }
        Loggers.appLog.debug("EVENT: logout");
    }

    @Override
    public void clearFields() {
        eventBus.post(new LockEvent());
        Loggers.appLog.debug("EVENT: lock");
    }

    @Override
    public void showRecordIds(List<Long> fillIds) {
        // On API levels below 25 the Lazy is never read, so the publisher is never created there.
        if (Build.VERSION.SDK_INT >= 25) {
            approvalProvider.get().refreshShortcuts(fillIds);
        }
    }

    @Override
    public void finishView() {
        if (eventBus != null) {
            eventBus.post(new SyncStartedEvent());
        }
        passwordVault.trackDeviceConnected();
    }

    @Override
    public void setButtonsEnabled(boolean pin, boolean byomEnabled) {
        if (eventBus != null) {
            eventBus.post(new SyncFinishedEvent(pin, byomEnabled));
        }
        passwordVault.trackPasswordChanged(pin);
    }

    @Override
    public void showCancelDialog() {
        Intent intent = new Intent(context, OverlayPinActivity.class);
        intent.putExtra("extra_pin_finish", true);
        // FLAG_ACTIVITY_NEW_TASK lets the launch succeed from a non-Activity context;
        // EXCLUDE_FROM_RECENTS keeps the overlay out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public void showDeleteDialog() {
        navigator.trackEvent(ExtensionEvents.selectedPassword());
    }

    @Override
    public void onSaveComplete() {
        navigator.trackEvent(ExtensionEvents.addedPassword());
    }

    @Override
    public void showError() {
        navigator.trackEvent(ExtensionEvents.applicationLaunched());
    }

    @Override
    public void showUrl(String url) {
        navigator.trackEvent(ExtensionEvents.overlayMenuItemSelected(url));
    }

    @Override
    public void showMessage(int messageId, int messageArgs, String url) {
        // The two ints are summed before tracking, so 3 and 4 are recorded as 7 and cannot be told
        // apart from 2 and 5.
        passwordVault.trackPasswordCreated(messageId + messageArgs, url);
    }

    @Override
    public void setLoading(boolean pin) {
        passwordVault.trackRegistrationStarted(pin);
    }

    @Override
    public void setPasswordVisible(boolean pin) {
        passwordVault.trackAccountSynced(pin);
    }

    @Override
    public void setFavorite(boolean pin) {
        passwordVault.trackDeviceRemoved(pin);
    }

    @Override
    public void setSaveEnabled(boolean pin) {
        passwordVault.trackVaultAccessed(pin);
    }

    @Override
    public void showCredentials(CredentialRecord user) {
        // Two tracking calls on different trackers; both run, in this order.
        navigator.trackEvent(VaultEvents.deleteVault());
        passwordVault.trackVaultOpened(user);
    }

    @Override
    public void showTitle(String controlType) {
        navigator.trackEvent(ExtensionEvents.overlayDisplayed());
    }

    @Override
    public void showUsername(String url) {
        passwordVault.trackSearch(url);
    }

    @Override
    public void setEditable(boolean byomEnabled) {
        eventBus.post(new ScreenStateEvent(byomEnabled));
    }

    @Override
    public void showKeyboard() {
    }

    @Override
    public void refresh() {
        // Writes the lock setting to disabled on every call, whatever its current value.
        settings.setLockEnabled(false);
    }

    @Override
    public void close() {
        eventBus.post(new AuthorizedIdentitiesChangedEvent());
    }
}
