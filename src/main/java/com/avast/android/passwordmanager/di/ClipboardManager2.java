/*
 * Registers itself on the main-thread event bus as soon as it is built, then relays each
 * subscribed event to one optional PasswordManagerCallbacks listener, passing on the event's
 * fields where the callback takes them. The constructor needs the injected bus before it can
 * register, so injection must fill eventBus first. Events that arrive while no listener is set are
 * dropped, not queued. Two handlers subscribe to CredentialRecord, so Otto delivers a single
 * posted CredentialRecord to both of them, calling both refresh and showCredentials.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Subscribe;

// Forwards events from the bus to the registered listener.
public class ClipboardManager2 {
    /**
     * Package-private so the members injector in this package can assign it; it stays null until
     * injection runs.
     */
    MainThreadEventBus eventBus;
    private PasswordManagerCallbacks listener;

    public ClipboardManager2() {
        ComponentHolder.getComponent().inject(this);
        // From here on Otto delivers events to this object, possibly before setListener runs; the
        // null checks in every handler cover that gap.
        eventBus.register(this);
    }

    /**
     * Holds a single listener: a later call replaces it, and passing null stops all forwarding.
     */
    public void setListener(PasswordManagerCallbacks listener) {
        this.listener = listener;
    }

    @Subscribe
    public void onLogout(SessionLoggedOutEvent e) {
        if (listener != null) listener.hideProgress();
    }

    @Subscribe
    public void onLock(SessionLockedEvent e) {
        if (listener != null) listener.clearFields();
    }

    @Subscribe
    public void onSyncStarted(VaultClosedEvent e) {
        if (listener != null) listener.finishView();
    }

    @Subscribe
    public void onSyncFinished(SyncFinishedEvent t) {
        // Hands over both the success flag and the error from the event, so the listener also sees
        // the failure cause.
        if (listener != null) listener.setButtonsEnabled(t.isSuccessful(), t.getError());
    }

    @Subscribe
    public void onAccessDenied(VaultLockedEvent e) {
        if (listener != null) listener.showKeyboard();
    }

    @Subscribe
    public void onDatabaseDeleted(CredentialRecord e) {
        if (listener != null) listener.refresh();
    }

    @Subscribe
    public void onOverlayPinScreenRequested(PlainMarker e) {
        if (listener != null) listener.showCancelDialog();
    }

    @Subscribe
    public void onAutofillRequested(PendingAutofill e) {
        if (listener != null) listener.showDeleteDialog();
    }

    @Subscribe
    public void onAutofillDisplayed(TextValue t) {
        if (listener != null) listener.showTitle(t.getText());
    }

    @Subscribe
    public void onOverlayTap(EmptyMarker e) {
        if (listener != null) listener.showError();
    }

    @Subscribe
    public void onAddedNewRecord(LabelValue t) {
        if (listener != null) listener.onSaveComplete();
    }

    @Subscribe
    public void onAutofillOverflowItemSelected(DescriptionValue d) {
        if (listener != null) listener.showUrl(d.getDescription());
    }

    @Subscribe
    public void onRecordChange(RecordsCountChangedEvent r) {
        if (listener != null) listener.showMessage(r.getRecordId(), r.getRecordType(), r.getChangeType());
    }

    @Subscribe
    public void onDeviceRegistrationFinished(AuthStateEvent t) {
        if (listener != null) listener.setLoading(t.getEnabled());
    }

    @Subscribe
    public void onDeviceRegistrationTurnedOff(ConfirmStateEvent t) {
        if (listener != null) listener.setPasswordVisible(t.getEnabled());
    }

    @Subscribe
    public void onBackupIdentityUsed(SessionStateEvent t) {
        if (listener != null) listener.setFavorite(t.getEnabled());
    }

    @Subscribe
    public void onLogin(LoginResultEvent t) {
        if (listener != null) listener.setSaveEnabled(t.isLoggedIn());
    }

    @Subscribe
    public void onLocalVaultDeleted(CredentialRecord t) {
        // Passes the whole event object rather than one of its fields.
        if (listener != null) listener.showCredentials(t);
    }

    @Subscribe
    public void onAutofillAccountSelected(IdNamePair t) {
        if (listener != null) listener.showUsername(t.getName());
    }

    @Subscribe
    public void onScreenLocked(BooleanFlag b) {
        if (listener != null) listener.setEditable(b.getValue());
    }

    @Subscribe
    public void onRecentRecordsUpdated(IdListHolder holder) {
        if (listener != null) listener.showRecordIds(holder.getIds());
    }

    @Subscribe
    public void onAuthorizonProcessFinished(VaultResetEvent e) {
        if (listener != null) listener.close();
    }
}
