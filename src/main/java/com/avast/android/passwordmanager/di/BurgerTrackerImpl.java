/*
 * Turns app actions into analytics events and posts them on the injected event queue. Most methods
 * build a common message from the session's identity and group ids, the record and note counters
 * in AppSettings2 and the pending-self-identity flag. They wrap that message in an event class
 * tied to a path and post it. A false tracked argument adds device info with tracking state -1.
 * The vault-opened event takes its ids and counts from the given record instead, and
 * interactive-mode events are throttled by a timestamp kept in AppSettings2.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.core.pamcore.exception.IdentityNotCreatedException;
import com.google.protobuf.ByteString;

public final class BurgerTrackerImpl implements BurgerTracker {

    /**
     * These fields are set by BurgerTrackerImplMembersInjector from the constructor's inject call.
     */
    EventQueue eventQueue;
    LoginController sessionManager;
    AppSettings2 appSettings;
    SyncFacade deviceInfo;
    AppSettings accountManager;

    public BurgerTrackerImpl() {
        // The app component is not checked for null here, so it must exist before a tracker is
        // built.
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public void trackAppStarted() {
        // The autologout interval is passed as the time argument, and AppStartedEvent divides it
        // by 1000.
        eventQueue.postEvent(new AppStartedEvent(buildCommonEvent(true), accountManager.getAutologoutInterval()));
    }

    @Override
    public void trackPasswordCreated(int inputType, String passwordStrength) {
        eventQueue.postEvent(new PasswordCreatedEvent(buildCommonEvent(true), inputType, passwordStrength));
    }

    @Override
    public void trackRegistrationRequested() {
        eventQueue.postEvent(new RegistrationRequestedEvent(buildCommonEvent(true)));
    }

    @Override
    public void trackRegistrationStarted(boolean tracked) {
        eventQueue.postEvent(new RegistrationStartedEvent(buildCommonEvent(tracked)));
    }

    @Override
    public void trackAccountSynced(boolean tracked) {
        eventQueue.postEvent(new AccountSyncEvent(buildCommonEvent(tracked)));
    }

    @Override
    public void trackDeviceConnected() {
        eventQueue.postEvent(new DeviceConnectedEvent(buildCommonEvent(true)));
    }

    @Override
    public void trackPasswordChanged(boolean tracked) {
        eventQueue.postEvent(new PasswordChangeEvent(buildCommonEvent(tracked)));
    }

    @Override
    public void trackDeviceRegistrationAccepted() {
        eventQueue.postEvent(new DeviceRegistrationAcceptedEvent(buildCommonEvent(true)));
    }

    @Override
    public void trackDeviceRegistrationDenied(boolean tracked) {
        eventQueue.postEvent(new DeviceRegistrationDeniedEvent(buildCommonEvent(tracked)));
    }

    @Override
    public void trackDeviceRegistrationApproved() {
        Loggers.appLog.debug("Tracking DeviceRegistrationApprovedBurgerEvent");
        eventQueue.postEvent(new DeviceRegistrationApprovedEvent(buildCommonEvent(true)));
    }

    @Override
    public void trackDeviceRemoved(boolean tracked) {
        eventQueue.postEvent(new DeviceRemovedEvent(buildCommonEvent(tracked)));
    }

    @Override
    public void trackVaultOpened(CredentialRecord cr) {
        Loggers.appLog.debug("Tracking VaultOpenedBurgerEvent deleted=" + cr.isTracked());
        // Uses the record's own ids and counts and always reports the self identity as not
        // pending.
        eventQueue.postEvent(new VaultOpenedEvent(
                buildTrackingEvent(cr.isTracked(), cr.getIdentityId(), cr.getGroupId(), false, cr.getRecordCount(), cr.getNoteCount())));
    }

    @Override
    public void trackVaultAccessed(boolean tracked) {
        // If an IdentityNotCreatedException arises, nothing is posted and the call returns
        // quietly; a password type other than 0 or 1 still throws from toPasswordType.
        try {
            Loggers.appLog.debug("Tracking VaultOpenedBurgerEvent tracked=" + tracked);
            eventQueue.postEvent(new PairedRequest(buildCommonEvent(tracked),
                    toPasswordType(accountManager.getPasswordType())));
        } catch (IdentityNotCreatedException e) {
        }
    }

    @Override
    public void trackFeatureToggled(boolean tracked) {
        eventQueue.postEvent(new BasicRequest(buildCommonEvent(tracked)));
    }

    @Override
    public void trackSettingChanged(boolean tracked) {
        eventQueue.postEvent(new SettingChangedEvent(buildCommonEvent(tracked)));
    }

    @Override
    public void trackSearch(String query) {
        eventQueue.postEvent(new SearchEvent2(buildCommonEvent(true), query));
    }

    @Override
    public void trackInteractiveModeStarted() {
        // Track at most once per interval.
        final long now = System.currentTimeMillis();
        // Example: a last-tracked value of -1 gives -1 + 28,800,000, so any current time passes;
        // after a post at T, the next one fires only once now exceeds T + 28,800,000. The
        // timestamp is saved before posting.
        if (now > appSettings.getInteractiveModeLastTracked() + BurgerEventPaths.INTERACTIVE_MODE_INTERVAL_MILLIS) {
            appSettings.setInteractiveModeLastTracked(now);
            eventQueue.postEvent(new InteractiveModeStartedEvent());
        }
    }

    @Override
    public void trackVaultItemSaved(int noteType, String recordName, String username, String packageName) {
        // Arguments map by position: username fills the event's password parameter and packageName
        // fills its website parameter.
        eventQueue.postEvent(new VaultItemSavedEvent(buildCommonEvent(true),
                noteType, recordName, username, packageName));
    }

    @Override
    public void trackPasswordViewed(String packageName) {
        eventQueue.postEvent(new ViewPasswordDetailEvent(buildCommonEvent(true), packageName));
    }

    @Override
    public void trackNoteViewed() {
        eventQueue.postEvent(new NoteViewedEvent(buildCommonEvent(true)));
    }

    private BurgerProto.Common buildCommonEvent(boolean tracked) {
        // Either id may be null, in which case buildTrackingEvent leaves that field unset.
        byte[] identityId = sessionManager.getIdentityId();
        byte[] groupId = sessionManager.getGroupId();

        long records = appSettings.getRecordCount();
        long notes = appSettings.getNoteCount();
        Loggers.burgerLog.debug("Tracking creates common data [identity_id=" + identityId +
                ", group_id=" + groupId + ", records=" + records + " ,notes=" + notes + "]");

        // Here selfPending comes from deviceInfo, unlike in trackVaultOpened.
        return buildTrackingEvent(tracked, identityId, groupId, deviceInfo.isSelfIdentityPending(), records, notes);
    }

    private BurgerProto.Common buildTrackingEvent(boolean tracked, byte[] identityId,
                                                  byte[] groupId, boolean selfPending,
                                                  long records, long notes) {
        BurgerProto.Identity.Builder idBuilder = BurgerProto.Identity.newBuilder();

        // ByteString.copyFrom copies the bytes, so later changes to the arrays do not alter the
        // message.
        if (identityId != null) {
            idBuilder.setIdentityId(ByteString.copyFrom(identityId));
        }
        if (groupId != null) {
            idBuilder.setGroupId(ByteString.copyFrom(groupId));
        }

        BurgerProto.Identity id = idBuilder.build();
        BurgerProto.Common.Builder commonEventBuilder = BurgerProto.Common.newBuilder().setIdentity(id);
        // Counts are cast to int, so values above Integer.MAX_VALUE wrap; for example,
        // 2,147,483,648 becomes -2,147,483,648.
        commonEventBuilder.setStats(BurgerProto.Stats.newBuilder()
                .setRecordCount((int) records)
                .setNoteCount((int) notes)
                .setSelfIdentityPending(selfPending)
                .build());

        // Device info is attached only for untracked events; tracked ones carry no DeviceInfo at
        // all.
        if (!tracked) {
            commonEventBuilder.setDeviceInfo(BurgerProto.DeviceInfo.newBuilder().setTrackingState(-1).build());
        }

        return commonEventBuilder.build();
    }

    private BurgerProto.PasswordType toPasswordType(int passwordType) {
        // 0 maps to PASSWORD and 1 maps to PIN; any other value throws a RuntimeException.
        switch (passwordType) {
            case 0:
                return BurgerProto.PasswordType.PASSWORD;
            case 1:
                return BurgerProto.PasswordType.PIN;
        }
        throw new RuntimeException("Wrong password type.");
    }
}
