/*
 * Registers the app with the push client and dispatches the messages it receives. buildConfig
 * assembles a PushConfig from device, session and registration state plus two listeners. register
 * hands that config to PushClient.init, attachActivity re-registers and then passes the landing
 * activity, and refreshRegistration resends only the id list. pushListener reads the command and
 * identity fields from each message Bundle and routes them to session, sync, notification and
 * event-bus collaborators. accountPushListener forwards account-module messages.
 */
package com.avast.android.passwordmanager.di;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.ffl2.Ffl2;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.airbond.AirBondTransactionService;

/**
 * Password Manager-specific push message handler.
 *
 */
public final class PushManager {

    private final RegistrationPreferences airBondManager;
    private final LoginController sessionManager;
    private final SyncFacade identityManager;
    private final Context context;
    private final MainThreadBus eventBus;
    /**
     * Taken from the singleton once, when this object is constructed.
     */
    private final PushClient pushClient = PushClient.getInstance();
    private final AppSettings2 deviceInfo;
    private final NotificationHelper approvalNotifier;
    private final RecordsRepository credentialsRepository;
    private final BurgerTracker syncManager;
    private final PushMessageListener pushListener = new PushMessageListener() {
        @Override
        public void onPushMessage(Bundle bundle) {
            Loggers.appLog.debug("Password manager push message with bundle " + bundle
                    + "\nUser logged in: " + sessionManager.isLoggedIn()
                    + ";Identity Registered: " + identityManager.isSelfIdentityApproved());
            // The command and id fields are read up front; which of them matter depends on the
            // command below.
            final String cmdName = bundle.getString("PAM_PUSH_COMMAND");
            final String recipient = bundle.getString("PAM_IID_RECIPIENT");
            final String sender = bundle.getString("PAM_IID_SENDER");
            final String hostName = bundle.getString("PAM_TARGET_HOST");
            // remote-login is handled before the identity check, so it starts the transaction
            // service even with no approved identity or recipient.
            if ("remote-login".equals(cmdName)) {
                final String transactionId = bundle.getString("transaction-id");
                Intent blah = AirBondTransactionService.newTransactionIntent(context, transactionId);
                context.startService(blah);
            } else if (cmdName != null && recipient != null && identityManager.isSelfIdentityApproved()) {
                switch (cmdName) {
                    case "START_SYNC": {
                        Loggers.appLog.debug("received SYNC start push from " + sender
                                + " for " + recipient + " with redirection " + hostName);
                        handleStartSync(recipient, hostName);
                        break;
                    }

                    case "APPROVE_IDENTITY": {
                        final String senderName = bundle.getString("PAM_IID_SENDER_DESC");
                        Loggers.appLog.debug("received APPROVE push from " + sender
                                + " for " + recipient + " with redirection " + hostName);
                        // There is no recipient check here. Any device with an approved identity
                        // that receives this shows the request notification and posts the
                        // identities-changed event.
                        approvalNotifier.notifyDeviceApprovalRequest(senderName, sender);
                        eventBus.post(new AuthorizedIdentitiesChangedEvent());
                        break;
                    }
                    case "IDENTITY_APPROVED": {
                        final String approvedDevice = bundle.getString("PAM_IID_APPROVED");
                        Loggers.appLog.debug("received IDENTITY_APPROVED push from " + sender
                                + " for " + recipient + "about approved device "
                                + approvedDevice + " with redirection " + hostName);
                        // Tracked before the recipient check, so every delivered IDENTITY_APPROVED
                        // is counted, whoever it is for.
                        syncManager.trackDeviceRegistrationApproved();
                        // Success needs both the recipient and the approved device to be this
                        // session's identity. approvedDevice is null-checked before
                        // isCurrentReceiver uses it. Any mismatch, for example another device
                        // being approved, clears the notifications for approvedDevice instead.
                        if (!isCurrentReceiver(recipient) || approvedDevice == null || !isCurrentReceiver(approvedDevice)) {
                            Loggers.appLog.debug("hiding device approval notification for identity " + approvedDevice);
                            approvalNotifier.clearDeviceNotifications(approvedDevice);
                        } else {
                            eventBus.post(new IdentityApprovedEvent());
                            approvalNotifier.notifyIdentityApproved();
                        }
                        break;
                    }
                    case "KEK_TRANSFER": {
                        Loggers.appLog.debug("received KEK_TRANSFER push with redirection " + hostName);
                        // The key transfer needs a target host and must be addressed to this
                        // identity.
                        if (hostName != null && isCurrentReceiver(recipient)) {
                            identityManager.transferKek(hostName);
                        }
                        break;
                    }
                }
            } else {
                Loggers.appLog.debug("cannot handle push " + cmdName + " for receiver " + recipient
                        + "; has identity = " + identityManager.isSelfIdentityApproved());
            }
        }

        private boolean isCurrentReceiver(String recipient) {
            final boolean hasIdentity = sessionManager.isLoggedIn();
            // If not logged in, this is never the current receiver. Otherwise the recipient must
            // equal the session identity id in UUID string form.
            final boolean isCurrentRecipient = hasIdentity && recipient.equals(StringUtils.toUuidString(sessionManager.getIdentityId()));
            if (!isCurrentRecipient) {
                Loggers.appLog.debug("received push for un-correct receiver " + recipient
                        + "; identity available: " + hasIdentity);
            }
            return isCurrentRecipient;
        }

        private void handleStartSync(String recipient, String hostName) {
            if (isCurrentReceiver(recipient)) {
                // Clears the repository cache first, then starts the identity sync. A missing host
                // is passed as an empty string.
                credentialsRepository.clearCache();
                identityManager.syncIdentitiesFromPush(hostName == null ? "" : hostName);
            }
        }
    };

    /**
     * Hands the account library's push messages (module "ACCOUNT", e.g. UPDATE_ACCOUNTS) to it.
     */
    private final ModulePushMessageListener accountPushListener = new ModulePushMessageListener() {
        @Override
        public String getModuleId() {
            return AvastAccountManager.PUSH_MODULE_ID;
        }

        @Override
        public void onModuleMessage(String messageType, Bundle messageBody) {
            AvastAccountManager.getInstance().onPushMessage(messageType, messageBody);
        }
    };

    PushManager(RegistrationPreferences airBondManager, LoginController sessionManager, SyncFacade identityManager, Context context,
                MainThreadBus eventBus, AppSettings2 deviceInfo, RecordsRepository credentialsRepository,
                BurgerTracker syncManager) {
        this.airBondManager = airBondManager;
        this.sessionManager = sessionManager;
        this.identityManager = identityManager;
        this.context = context;
        this.eventBus = eventBus;
        this.deviceInfo = deviceInfo;
        // NotificationHelper is created here from the context rather than passed in.
        this.approvalNotifier = new NotificationHelper(this.context);
        this.credentialsRepository = credentialsRepository;
        this.syncManager = syncManager;
    }

    /**
     * Registers with the push service.
     */
    public void register() {
        PushConfig config = buildConfig();
        pushClient.init(config);
    }

    public void attachActivity(Activity activity){
        // Built again: the registration sent now carries the partner id fetched since the start.
        register();
        // Runs after register(), so init has already been called with the fresh config.
        pushClient.landingActivityInit(activity);
    }

    private PushConfig buildConfig() throws IllegalStateException {
        // The device id and guid are always registered, and the device id is also used as the
        // installation id. The partner id is read again at every build.
        final PushConfig.PushConfigBuilder builder = PushConfig.builder()
                .setContext(context).setPushMessageListener(pushListener)
                .addModulePushMessageListener(accountPushListener)
                .setClient(Ffl2.getInstance().getClient())
                .setProductId("PAM")
                .setPushServerUrl(context.getString(R.string.push_server_url))
                .setGuid(deviceInfo.getGuid())
                .setPartnerId(PartnerIdManager.getInstance().getPartnerId())
                .setInstallationId(DeviceIdProvider.getDeviceId(context))
                .addAvastId(2, DeviceIdProvider.getDeviceId(context))
                .addAvastId(3, deviceInfo.getGuid());
        // Identity and group ids are added only once the own identity is approved, and each only
        // if its UUID conversion returned non-null.
        final boolean hasIdentity = identityManager.isSelfIdentityApproved();
        Loggers.appLog.debug("Push configuration:\nHas Identity = "
                + hasIdentity + "; Has AirBond = " + (airBondManager.getRegistrationId() != null));
        if (hasIdentity) {
            final String iid = StringUtils.toUuidString(sessionManager.getIdentityId());
            final String igid = StringUtils.toUuidString(sessionManager.getGroupId());
            if (iid != null) {
                builder.addAvastId(6, iid);
            }
            if (igid != null) {
                builder.addAvastId(5, igid);
            }
        }
        // The registration id is added whenever one is stored, regardless of the identity state.
        String regId = airBondManager.getRegistrationId();
        if (regId != null) {
            builder.addAvastId(7, regId);
        }
        return builder.build();
    }

    public void refreshRegistration() {
        PushConfig config = buildConfig();
        try {
            // Only the id list is resent. An IllegalStateException from the refresh is logged and
            // swallowed, so callers continue.
            pushClient.refreshRegistration(config.getAvastIds(), null, context);
        } catch (IllegalStateException e) {
            Loggers.appLog.error(e, "Failed to refresh push registration");
        }
    }
}
