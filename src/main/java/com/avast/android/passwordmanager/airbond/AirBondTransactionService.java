package com.avast.android.passwordmanager.airbond;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.avast.android.airbond.AirBond;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.AirBondTransactionActivity;
import com.avast.android.passwordmanager.airbond.rest.IAirBondEndpoint;
import com.google.protobuf.ByteString;
import com.avast.android.passwordmanager.di.NotificationHelper;
import android.support.v4.content.ContextCompat;
import com.avast.android.passwordmanager.di.CoreLogger;
import android.support.v4.content.LocalBroadcastManager;
import com.avast.android.passwordmanager.di.Loggers;
import android.support.v4.app.NotificationCompat;
import com.avast.android.passwordmanager.di.MainThreadBus;
import android.support.v4.app.NotificationManagerCompat;
import com.avast.android.passwordmanager.di.PendingTransaction;
import com.avast.android.passwordmanager.di.PendingTransactionStore;
import com.avast.android.passwordmanager.di.RegistrationPreferences;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.di.TransactionProto.TransactionDetailRequest;
import com.avast.android.passwordmanager.di.TransactionProto.TransactionResponse;
import com.avast.android.passwordmanager.di.TransactionProto.TransactionSignatureRequest;
import com.avast.android.passwordmanager.di.TransactionProto.TransactionSignatureResponse;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * {@link IntentService} giving you access to AirBond transactions, using the {@link IAirBondEndpoint} behind the scenes
 */
public class AirBondTransactionService extends IntentService {

    /**
     * Only these three actions are dispatched in onHandleIntent. An intent with any other action,
     * or with none, is dropped without a log beyond the debug line.
     */
    private static final String ACTION_NEW_TRANSACTION = "com.avast.android.passwordmanager.airbond.action.NEW_TRANSACTION";
    private static final String ACTION_SEND_SIGNATURE = "com.avast.android.passwordmanager.airbond.action.SEND_SIGNATURE";
    private static final String ACTION_CANCEL_TRANSACTION = "com.avast.android.passwordmanager.airbond.action.CANCEL_TRANSACTION";

    /**
     * Every action reads the transaction id from this one extra. If the extra is missing, the id
     * is null.
     */
    private static final String EXTRA_TRANSACTION_ID = "com.avast.android.passwordmanager.airbond.extra.TRANSACTION_ID";

    // result intents
    public static final String ACTION_TRANSACTION_SENDING = "com.avast.android.passwordmanager.airbond.ACTION_TRANSACTION_SENDING";
    /**
     * Sent only from handleSignature through LocalBroadcastManager. ACTION_TRANSACTION_SENDING
     * comes first, then SENT or FAILED on each caught path.
     */
    public static final String ACTION_TRANSACTION_SENT = "com.avast.android.passwordmanager.airbond.ACTION_TRANSACTION_SENT";
    public static final String ACTION_TRANSACTION_FAILED = "com.avast.android.passwordmanager.airbond.ACTION_TRANSACTION_FAILED";

    /**
     * Boolean on ACTION_TRANSACTION_SENT only. It carries the server's result for the signature,
     * true meaning approved.
     */
    public static final String EXTRA_APPROVED = "com.avast.android.passwordmanager.airbond.EXTRA_APPROVED";

    /**
     * Injected fields stay null until onCreate has run the component injection.
     */
    @Inject public IAirBondEndpoint airBondEndpoint;
    @Inject public PendingTransactionStore transactionStore;
    @Inject public RegistrationPreferences challengeProvider;
    @Inject public AirBond airBond;
    private final CoreLogger log = Loggers.airbondLog;
    @Inject public TrackingDispatcher analytics;
    @Inject
    public MainThreadBus featureFlags;

    /**
     * Creates new instance of a {@link android.content.Intent} with action {@link #ACTION_NEW_TRANSACTION}, to be
     * sent to this {@link AirBondTransactionService}. This service is requested to retrieve
     * the details of the transaction with the given ID.
     *
     * @param context           a {@link Context} instance
     * @param airBondTxId       the id of transaction to get details for
     */
    public static Intent newTransactionIntent(Context context, String airBondTxId) {
        return buildTransactionIntent(context, airBondTxId, ACTION_NEW_TRANSACTION);
    }

    /**
     * Creates new instance of a {@link android.content.Intent} with action {@link #ACTION_SEND_SIGNATURE}, to be
     * sent to this {@link AirBondTransactionService}. This service is requested to send the
     * signature for the transaction with the given ID.
     *
     * @param context           a {@link Context} instance
     * @param airBondTxId       the id of transaction to send the signature to
     */
    public static Intent sendSignatureIntent(Context context, String airBondTxId) {
        return buildTransactionIntent(context, airBondTxId, ACTION_SEND_SIGNATURE);
    }

    /**
     * Creates new instance of a {@link android.content.Intent} with action {@link #ACTION_CANCEL_TRANSACTION}, to be
     * sent to this {@link AirBondTransactionService}. This service is requested to ignore the
     * transaction with the given ID.
     *
     * @param context           a {@link Context} instance
     * @param airBondTxId       the id of transaction to ignore
     */
    public static Intent cancelTransactionIntent(Context context, String airBondTxId) {
        return buildTransactionIntent(context, airBondTxId, ACTION_CANCEL_TRANSACTION);
    }

    /**
     * The three service intents differ only by action, so PendingIntents built from them with the
     * same request code stay distinct. PendingIntent matching ignores extras, so the id extra
     * alone would not keep them apart.
     */
    private static Intent buildTransactionIntent(Context context, String airBondTxId, String action) {
        Intent intent = new Intent(context, AirBondTransactionService.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_TRANSACTION_ID, airBondTxId);
        return intent;
    }

    private static Intent buildSendingIntent() {
        return new Intent(ACTION_TRANSACTION_SENDING);
    }

    /**
     * The approval flag travels as an extra so one action covers both confirmed and declined
     * outcomes.
     */
    private static Intent buildSentIntent(boolean approved) {
        return new Intent(ACTION_TRANSACTION_SENT).putExtra(EXTRA_APPROVED, approved);
    }

    private static Intent buildFailedIntent() {
        return new Intent(ACTION_TRANSACTION_FAILED);
    }

    public AirBondTransactionService() {
        super("AirBondTransactionService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens here so the fields are set before onHandleIntent runs on the worker
        // thread.
        PasswordManagerApplication.getAppComponent().inject(this);

    }

    /**
     * IntentService handles intents one at a time on a single worker thread. Handlers never
     * overlap, and the blocking network calls below are allowed.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final String transactionId = intent.getStringExtra(EXTRA_TRANSACTION_ID);

            log.debug("handling transaction \"" + transactionId + "\" with action " + action);

            if (ACTION_NEW_TRANSACTION.equals(action)) {
                handleNewTransaction(transactionId);
            } else if (ACTION_SEND_SIGNATURE.equals(action)) {
                handleSignature(transactionId);
            } else if (ACTION_CANCEL_TRANSACTION.equals(action)) {
                handleCancel(transactionId);
            }

        }
    }

    private void handleNewTransaction(String transactionId) {
        // An empty or missing id returns before any store, network or notification work.
        if (TextUtils.isEmpty(transactionId)) {
            log.debug("cannot handle new transaction, transactionId is empty");
            return;
        }

        Context appContext = getApplicationContext();

        // If AirBond is not ready, the user is told through the notification helper and nothing is
        // downloaded or stored.
        if (!airBond.isReadyToUse()) {
            NotificationHelper clipboardHelper = new NotificationHelper(appContext);
            clipboardHelper.notifyAirBondNotReady();

            log.warn("cannot handle new transaction, AirBond isn't ready");
            return;
        }

        // check whether a transaction with this id is already pending
        PendingTransaction existingTx = null;
        // A read failure only logs. An existing pending transaction is informational and does not
        // stop the new download.
        try {
            existingTx = transactionStore.load(transactionId);
        } catch (IOException e) {
            log.error("failed to read existing pending transaction " + transactionId, e);
        }
        if (existingTx != null) {
            log.info("incoming transaction while we have one already: " + existingTx);
        }

        try {
            // download transaction details from server
            TransactionDetailRequest request = TransactionDetailRequest.newBuilder()
                    .setTransactionId(transactionId).build();
            // Blocking call. Network or HTTP failures surface as RetrofitError.
            TransactionResponse airBondTxResponse = airBondEndpoint.getAirBondTransaction(request);
            PendingTransaction pendingTx = PendingTransaction.fromResponse(airBondTxResponse);
            // The transaction is persisted before the notification exists, so its confirm action
            // can load it in handleSignature. Any failure here returns with no notification and no
            // broadcast.
            transactionStore.save(pendingTx);
            log.debug("saving new transaction " + pendingTx);
        } catch (RetrofitError retrofitError) {
            log.error("failed to get airbond transaction " + transactionId, retrofitError);
            return;
        } catch (IOException e) {
            log.error("failed to persist pending transaction " + transactionId, e);
            return;
        }

        // build notification for the new transaction
        Intent previewIntent = AirBondTransactionActivity.createIntent(appContext, transactionId);
        Intent confirmIntent = AirBondTransactionService.sendSignatureIntent(appContext, transactionId);
        Intent cancelIntent = AirBondTransactionService.cancelTransactionIntent(appContext, transactionId);

        // All three PendingIntents use request code 0 and FLAG_UPDATE_CURRENT. A later transaction
        // therefore rewrites the id carried by an earlier notification's actions, matching the
        // single fixed notification id below.
        PendingIntent previewPendingIntent = PendingIntent.getActivity(appContext, 0, previewIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent confirmPendingIntent = PendingIntent.getService(appContext, 0, confirmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent cancelPendingIntent = PendingIntent.getService(appContext, 0, cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        analytics.trackScreen("1560-airbond-authorize");

        // The notification id 55445566 is shared with hideNotification. Only one transaction
        // notification exists at a time, and a new one replaces the old.
        Notification notification = new NotificationCompat.Builder(appContext)
                .addAction(R.drawable.ic_notification_cross, getString(R.string.airbond_transaction_action_cancel), cancelPendingIntent)
                .addAction(R.drawable.ic_notification_arrow, getString(R.string.airbond_transaction_action_confirm), confirmPendingIntent)
                .setContentIntent(previewPendingIntent)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentTitle(getString(R.string.airbond_transaction_confirm_title))
                .setContentText(getString(R.string.airbond_transaction_confirm_description))
                .setSubText(getString(R.string.airbond_transaction_confirm_title))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setSmallIcon(R.drawable.status_bar_icon)
                .setColor(ContextCompat.getColor(this, R.color.crouton_avast_orange))
                .setOngoing(true)
                .setDeleteIntent(cancelPendingIntent) // dismissing the notification is like cancelling transaction
                .setPriority(Notification.PRIORITY_MAX)
                .build();

        // show the notification to user
        NotificationManagerCompat.from(appContext).notify(55445566, notification);
    }

    /**
     * Broadcasts SENDING, then FAILED or SENT. On success it also removes the stored transaction
     * and hides the notification through handleCancel.
     */
    private void handleSignature(String transactionId) {
        LocalBroadcastManager sender = LocalBroadcastManager.getInstance(this);

        try {
            // broadcast that signature is now being sent
            sender.sendBroadcast(buildSendingIntent());

            PendingTransaction pendingTx = transactionStore.load(transactionId);
            String challenge = challengeProvider.getRegistrationId();
            // A missing transaction, AirBond not ready, or a null registration id each hide the
            // notification and broadcast FAILED without contacting the server.
            if (pendingTx == null) {
                log.warn("signature is supposed to be sent, but there is no transaction with id " + transactionId);
                hideNotification();
                sender.sendBroadcast(buildFailedIntent());
                return;
            }
            else if(!airBond.isReadyToUse() || challenge == null){
                log.warn("signature is supposed to be sent, but AirBond isn't ready");
                hideNotification();
                sender.sendBroadcast(buildFailedIntent());
                return;
            }

            // sign the transaction data with AirBond
            final String nonce = pendingTx.getNonce();
            final Map<String, String> txData = pendingTx.getTransactionData();
            // The signature covers the stored transaction data and stored nonce. The request's
            // nonce field is filled with the registration id, not with this nonce.
            byte[] signature = airBond.computeResponseForChallenge(txData, nonce);

            // post signature to server
            final TransactionSignatureRequest signRequest = TransactionSignatureRequest.newBuilder()
                    .setTransactionId(transactionId)
                    .setNonce(challenge)
                    .setSignature(ByteString.copyFrom(signature))
                    .build();
            // Blocking call. A RetrofitError here leaves the transaction stored and the
            // notification shown.
            final TransactionSignatureResponse signResponse = airBondEndpoint.postAirBondSignature(signRequest);
            log.debug("signature verification response:\n"
                    + signResponse.getResult() + "(" + signResponse.getStatus() + ")"
                    + "\nfrom request " + signRequest);

            // let the UI know what we have posted and if transaction was confirmed or declined
            sender.sendBroadcast(buildSentIntent(signResponse.getResult()));

            // everything is done, remove transaction because it is approved or rejected
            handleCancel(transactionId);
        } catch (IOException e) {
            // Reached when the store cannot be read. Nothing is removed, so the same id can be
            // handled again.
            log.error(e, "failed to read persisted transaction " + transactionId);
            sender.sendBroadcast(buildFailedIntent());
        } catch (RetrofitError e) {
            log.error(e, "failed to post transaction " + transactionId);
            sender.sendBroadcast(buildFailedIntent());
        }
    }

    /**
     * Serves both user cancellation and cleanup after a posted signature. The remove result is
     * only logged, so an unknown id has no further effect.
     */
    private void handleCancel(String transactionId) {
        hideNotification();
        boolean deleted = transactionStore.remove(transactionId);
        log.debug("pending transaction deleted: " + deleted);
    }

    private void hideNotification() {
        // Must match the id used by notify in handleNewTransaction.
        NotificationManagerCompat.from(this).cancel(55445566);
    }

}
