/*
 * Sends the queued analytics events in one request and clears the store once the server
 * acknowledges them. send takes a shared permit. collectEvents reads the store and stamps each
 * event. postPayload hands the request to the server interface. isAcknowledged reads the response
 * body and status to decide whether the stored events can be cleared. The boolean from send tells
 * the calling job whether to succeed or reschedule.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.burger.internal.server.ServerInterface;
import com.avast.android.passwordmanager.di.BurgerProtos.BurgerEvent;
import com.avast.android.passwordmanager.di.BurgerProtos.BurgerRequest;
import com.avast.android.passwordmanager.di.BurgerProtos.Extension.ExtensionBuilder;
import com.avast.android.passwordmanager.di.BurgerProtos.Source;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.Semaphore;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BurgerSender {
    /**
     * One permit is shared by every instance, so at most one send runs at a time; a caller that
     * finds it taken returns false at once without waiting.
     */
    private static final Semaphore sendSemaphore = new Semaphore(1);
    private final Context context;
    private final CredentialStorage settings;
    private final EventStore eventStore;
    private final  ServerInterface serverInterface;

    public BurgerSender( Context context,CredentialStorage settings, EventStore eventStore, ServerInterface sending) {
        this.context = context;
        this.settings = settings;
        this.eventStore = eventStore;
        this.serverInterface = sending;
    }

    /**
     * Returns true when the payload went out and any response was acknowledged. It also returns
     * true when there was nothing to send, because sendPayload then returns null and the
     * acknowledgement step is skipped.
     */
    public boolean send() {
        boolean isOk = false;
        if(sendSemaphore.tryAcquire()) {
            Response result = null;
            boolean clientError = false;

            try {
                result = this.sendPayload();
                isOk = true;
            } catch (RetrofitError error) {
                clientError = false;
                Response response = null;
                // Only HTTP errors carry a status; network and conversion errors leave response
                // null and count as retryable.
                if(error.getKind() == RetrofitError.Kind.HTTP) {
                    response = error.getResponse();
                    // A status below 500 is a client error: it is not retried, and the
                    // acknowledgement check below decides the result. For example, a 400 with the
                    // acknowledgement body clears the events and returns true, while a 404 returns
                    // false.
                    if(response != null && response.getStatus() < 500) {
                        clientError = true;
                    }
                }

                if(!clientError) {
                    response = null;
                    // Server and transport errors go to the retry manager under the send job's
                    // tag, and send returns false.
                    RetryManager.getInstance().handleError(error, "BurgerJob", 10, 3);
                } else {
                    isOk = true;
                }
                // a client error response is still evaluated for acknowledgement below
                result = response;
            }

            // result is null when nothing was sent or the error was retryable, so the store is
            // left unchanged.
            if(result != null) {
                if(this.isAcknowledged(result)) {
                    this.eventStore.clearEvents(this.context);
                } else {
                    isOk = false;
                }
            }

            sendSemaphore.release();
        }

        return isOk;
    }

    /**
     * Returns null without contacting the server when the store is empty or holds only null
     * events.
     */
    Response sendPayload() throws RetrofitError {
        BurgerRequest rq = this.collectEvents();
        Response result = null;
        if(rq != null && rq.getEventCount() > 0) {
            result = this.postPayload(rq);
        } else {
            Logs.logger.debug("Nothing to send");
        }

        return result;
    }

    private Response postPayload(BurgerRequest rq) throws RetrofitError {
        Response response = this.serverInterface.sendData(rq);
        return response;
    }

    /**
     * The body must begin with the acknowledgement marker before the status counts. Statuses 200
     * and 400 are acknowledged; 442 clears the stored key and is not acknowledged; 500 and any
     * other status are not acknowledged.
     */
    boolean isAcknowledged(Response response) {
        if(this.hasAckHeader(response)) {
            switch(response.getStatus()) {
                case 200:
                    return true;
                case 400:
                    return true;
                case 442:
                    this.clearFflKey();
                    break;
                case 500:
                    return false;
                default:
                    Logs.logger.debug("Required payload is present, but undefined status code");
                    Logs.logger.warn("Invalid response: " + response.getReason() + ", status code: " + response.getStatus());
            }
        }

        return false;
    }

    private void clearFflKey() {
        try {
            this.settings.store(null);
            Logs.logger.debug("FFL Key Expired reported by backend.");
        } catch (IOException e) {
            Logs.logger.warn(e, "Error deleting FFL Key.");
        }

    }

    /**
     * An unreadable body yields an empty string, which never starts with the marker.
     */
    private boolean hasAckHeader(Response response) {
            String ackHeader = readBody(response);
            return ackHeader.startsWith("Receiver-Ack");
    }

    private static String readBody(Response response) {
        String result = "";
        if(response.getBody() == null) {
            return result;
        } else {
            try {

                InputStream inputStream = response.getBody().in();
                if(inputStream == null) {
                    return "";
                }

                InputStreamReader reader = new InputStreamReader(inputStream, "ISO-8859-1");
                return StreamUtils.readToString(reader);
            } catch (IOException e) {
                return result;
            }
        }
    }

    private BurgerRequest collectEvents() {
        BurgerRequest.RequestBuilder requestBuilder = BurgerRequest.builder();
        List<BurgerEvent> events = this.eventStore.getEvents(this.context);
        // An empty store returns null so that no post is made; null entries in a non-empty list
        // are dropped.
        if(events.isEmpty()) {
            return null;
        } else {
            for (BurgerEvent event : events) {
                if(event != null) {
                    event = stampEvent(event);
                    requestBuilder.addEvent(event);
                }
            }

            return requestBuilder.build();
        }
    }

    /**
     * Rebuilds the event with source set to client and timestamp set to the current time in whole
     * seconds (for example, 12345 ms gives 12). Any earlier timestamp is overwritten.
     */
    private static BurgerEvent stampEvent(BurgerEvent event) {
        BurgerEvent.EventBuilder eventBuilder = event.toBuilder();
        ExtensionBuilder extensionBuilder = eventBuilder.getExtension().toBuilder();
        extensionBuilder.setSource(Source.CLIENT);
        extensionBuilder.setTimestamp(System.currentTimeMillis() / 1000L);
        eventBuilder.setExtension(extensionBuilder);
        return eventBuilder.build();
    }
}
