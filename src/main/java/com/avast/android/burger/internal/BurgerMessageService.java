/*
 * Queues events for background handling: recordEvent serializes an event's proto into an intent
 * extra and starts this service, and onHandleIntent parses it back into a Record on the
 * IntentService worker thread. Valid, complete records are filtered through processEvent and then
 * any pending records are drained the same way, while incomplete records take fallbackProcess. The
 * fields are filled by dependency injection in the constructor, and init supplies a shared
 * identity that later-constructed instances use in place of the injected one.
 */
package com.avast.android.burger.internal;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.avast.android.passwordmanager.di.AppConfig2;
import com.avast.android.passwordmanager.di.BurgerClient;
import com.avast.android.passwordmanager.di.BurgerProtos.BurgerEvent;
import com.avast.android.passwordmanager.di.BurgerProtos.IdentityInfo;
import com.avast.android.passwordmanager.di.BurgerProtos.ProductInfo;
import com.avast.android.passwordmanager.di.BurgerProtos.Record;
import com.avast.android.passwordmanager.di.ComponentInjector;
import com.google.protobuf.InvalidProtocolBufferException;
import com.avast.android.passwordmanager.di.DefaultServiceClient;
import com.avast.android.passwordmanager.di.Event;
import com.avast.android.passwordmanager.di.EventStore;
import com.avast.android.passwordmanager.di.Injection;
import com.avast.android.passwordmanager.di.Logs;
import com.avast.android.passwordmanager.di.ServiceClient;
import com.avast.android.passwordmanager.di.ThresholdFilter;
import com.avast.android.passwordmanager.di.VersionFilter;

import java.util.List;

/**
 * Service to asynchronously process incoming events.
 */
public final class BurgerMessageService extends IntentService {

    private static final String NEW_EVENT = "intent.RECORD_EVENT";

    public VersionFilter eventHandler;

    public ServiceClient eventStore;

    public EventStore eventFilter;

    public IdentityInfo identityInfo;

    public ProductInfo productInfo;

    public AppConfig2 settings;

    /** The identity of this device, once DeviceInfoJob has read it. */
    private static volatile IdentityInfo deviceIdentity;

    public BurgerMessageService() {
        super("BurgerMessageReceiver");
        ComponentInjector injector = Injection.getComponentInjector();
        if (injector != null) {
            injector.inject(this);
        }
        // Read only here, so init must run before the service instance is created for the new
        // identity to apply; an instance already alive keeps its old value.
        if (deviceIdentity != null) {
            identityInfo = deviceIdentity;
        }
    }

    /**
     * Events recorded from now on carry the client's identity (its device info).
     */
    public static void init(Context context, BurgerClient client) {
        // Volatile write, so instances constructed afterwards on other threads see the identity.
        deviceIdentity = client.getIdentityInfo();
    }

    public static <T extends Event> void recordEvent(Context context, T event) {
        Logs.logger.debug("Added event:\n%s", event.toString());
        Intent intent = new Intent(context, BurgerMessageService.class);
        intent.putExtra(NEW_EVENT, event.toProto().toByteArray());
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.hasExtra(NEW_EVENT)) {
            handleRecordIntent(intent);
        }
    }

    private void handleRecordIntent(Intent intent) {
        Record record = null;
        try {
            // A parse failure is only logged and leaves record null, which is then handed to
            // ThresholdFilter.isValid.
            record = Record.parse(intent.getByteArrayExtra(NEW_EVENT));
        } catch (InvalidProtocolBufferException e) {
            Logs.logger.warn(e, "Failed to recreate proto");
        }

        if (!ThresholdFilter.isValid(record)) {
            Logs.logger.warn("Unable to process, invalid proto.");
            return;
        }

        if (ThresholdFilter.isComplete(record)) {
            // processEvent and buildEventMessage dereference these, so a complete record is
            // dropped with a warning rather than processed without them.
            if (eventHandler == null || eventFilter == null || identityInfo == null || productInfo == null) {
                Logs.logger.warn("DI failed, unable to process");
                return;
            }
            processEvent(record);
            // Pending records are drained only after the new record, and only on this complete
            // path.
            processPendingEvents();
        } else {
            fallbackProcess(record);
        }
    }

    private void processEvent(Record record) {
        // When matches returns false the record is appended through eventFilter, and only if
        // append returns false is a full BurgerEvent built and stored; when matches returns true
        // the record is just logged and discarded.
        if (!eventHandler.matches(record.getEntries())) {
            if (!eventFilter.append(this, record)) {
                eventFilter.store(this, buildEventMessage(record));
            }
        } else {
            Logs.logger.debug("Event didn't match filter: \n%s", ThresholdFilter.describe(record));
        }
    }

    private void processPendingEvents() {
        if (eventStore != null && settings != null) {
            // Each returned record goes through processEvent, whether there is one or many; an
            // empty list does nothing, and without both fields nothing pending is taken.
            final List<Record> records = eventStore.takePending(this, settings);
            if (records.size() == 1) {
                processEvent(records.get(0));
            } else if (records.size() > 0) {
                for (Record record : records) {
                    processEvent(record);
                }
            }
        }
    }

    private void fallbackProcess(Record record) {
        if (settings != null) {
            // With settings, slot 0 of the record is overwritten with the product id and the
            // record is processed right away; without them it is queued unchanged.
            processEvent(record.toBuilder().setValue(0, settings.getProductId()).build());
        }
        else {
            if (eventStore == null) {
                // Created lazily on first use
                eventStore = new DefaultServiceClient();
            }
            eventStore.queue(this, record);
        }
    }

    private BurgerEvent buildEventMessage(Record record) {
        BurgerEvent.EventBuilder builder = BurgerEvent.newBuilder();
        builder.setType(9);
        // These throws propagate out of onHandleIntent; on the complete path the checks in
        // handleRecordIntent keep them from firing.
        if (identityInfo == null) {
            throw new IllegalArgumentException("Identity info not available.");
        }
        if (productInfo == null) {
            throw new IllegalArgumentException("Product info not available.");
        }
        builder.setIdentity(identityInfo);
        builder.setProduct(productInfo);
        builder.setRecord(record);
        return builder.build();
    }
}
