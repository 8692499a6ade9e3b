/*
 * Handles one sign-in connection to an account ID service. connect records the listener and the
 * requested ticket types, and a subclass then gathers credentials and calls signIn from a
 * background action. The result returns to the listener through finishRequest, or through
 * onCaptchaRequired when the service asks for a captcha. The connectionListener field also serves
 * as a busy flag: beginRequest refuses a second request until one of the notify methods clears it.
 * disconnect sets the SIGN_OUT state, so the next finishRequest drops the stored pair ticket and
 * uuid.
 */
package com.avast.android.passwordmanager.di;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.internal.api.IdApi;
import com.avast.android.account.listener.ErrorCode;
import com.avast.android.account.model.CustomTicket;
import com.avast.android.account.model.Identity;
import com.avast.android.vaar.retrofit.client.VaarException;
import com.avast.id.proto.IdAvastServerProtoV2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public abstract class AccountConnection {
    /**
     * Matched case-insensitively against the ticket types in the login response, and always the
     * first type requested.
     */
    public static final String PAIR_THOR_TICKET = "PART";

    private final Context context;
    private final IdApiProvider idApiProvider;
    private final ProgressHandler progressHandler;
    private final AvastAccountConfig accountConfig;

    /**
     * Extra ticket types from the last connect call, copied so that later changes to the caller's
     * list have no effect.
     */
    private final List<String> ticketTypes = new ArrayList<>();
    /**
     * Tickets of every type except the pair ticket. Each successful response appends to this list,
     * and only disconnect empties it.
     */
    private final List<CustomTicket> customTickets = new ArrayList<>();

    private String pairTicket;
    /**
     * Null between requests, because finishRequest resets it after notifying the listener.
     */
    private State state;
    /**
     * Non-null only while a request is running, and beginRequest uses it as the lock.
     */
    private ConnectionListener connectionListener;
    private String uuid;

    /**
     * Package-private so subclasses can set it from their own input. signIn overwrites it with the
     * account's primary email.
     */
    String userEmail;

    public AccountConnection(Context context, ProgressHandler progressHandler,
                             AvastAccountConfig config,
                             IdApiProvider idApiProvider) {
        this.context = context;
        this.progressHandler = progressHandler;
        this.accountConfig = config;
        this.idApiProvider = idApiProvider;
    }

    /**
     * If another request is running, this throws before any field changes, because beginRequest
     * checks the old listener before it is replaced. A null ticketTypes means only the pair ticket
     * is requested.
     */
    public void connect(ConnectionListener connectionListener,
                        List<String> ticketTypes,
                        Bundle extras)
            throws IllegalStateException {
        beginRequest();
        this.connectionListener = connectionListener;

        this.ticketTypes.clear();
        if (ticketTypes != null) {
            this.ticketTypes.addAll(ticketTypes);
        }
    }

    /**
     * Shows progress and clears the listener. The finishRequest a subclass calls afterwards then
     * hides progress and clears pairTicket and uuid, but it notifies nobody.
     */
    public void disconnect()
            throws IllegalStateException {
        beginRequest();
        connectionListener = null;
        state = State.SIGN_OUT;
        customTickets.clear();
    }

    /**
     * Reports code 304 as an error to the current listener and frees the connection for a new
     * request.
     */
    public void cancelConnecting() {
        finishRequest(304);
    }

    public abstract String getUserEmail();

    public abstract Identity getIdentity();

    /**
     * The base class always asks for pairing, and subclasses may narrow this.
     */
    public boolean needsPairing() {
        return true;
    }

    public IdAvastServerProtoV2.CaptchaAnswer getCaptchaAnswer() {
        return null;
    }


    public String getPairTicket() {
        return pairTicket;
    }

    public List<CustomTicket> getCustomTickets() {
        return customTickets;
    }

    public String getUUID() {
        return uuid;
    }

    Context getContext() {
        return context;
    }

    IdApiProvider getIdApiProvider() {
        return idApiProvider;
    }

    State getState() {
        return state;
    }

    void setState(State state) {
        this.state = state;
    }

    /**
     * Shows the progress indicator only when no listener is set. A listener left set by a request
     * that never finished blocks every later connect or disconnect.
     */
    void beginRequest()
            throws IllegalStateException {
        if (connectionListener != null) {
            throw new IllegalStateException("Another request is in progress");
        }
        progressHandler.show();
    }

    /**
     * Activity.RESULT_OK (-1) goes to onConnected, and any other value goes to onConnectionError.
     * The state is cleared only after notifying, so the listener still sees this request's state,
     * for example SIGN_UP.
     */
    void finishRequest(int result) {
        // A sign-out discards the session data that signIn stored.
        if (getState() == State.SIGN_OUT) {
            pairTicket = null;
            uuid = null;
        }

        progressHandler.hide();

        if (result == Activity.RESULT_OK) {
            notifySuccess();
        } else {
            notifyError(result);
        }

        state = null;
    }

    /**
     * Unlike finishRequest, this leaves state, pairTicket and uuid untouched. It only hides
     * progress and hands the captcha to the listener, which also frees the connection.
     */
    void onCaptchaRequired(IdAvastServerProtoV2.CaptchaRequiredResponse captchaRequiredResponse) {
        progressHandler.hide();
        notifyCaptcha(captchaRequiredResponse);
    }

    abstract Credentials buildCredentials();

    /**
     * Makes the network call synchronously and returns Activity.RESULT_OK or a positive error
     * code. A captcha demand arrives as CaptchaRequiredException instead of a code.
     */
    int signIn()
            throws CaptchaRequiredException {
        IdApi api = getIdApiProvider().getIdApi(accountConfig.getIdApiUrl());

        IdAvastServerProtoV2.LoginToAccountRequest request;
        // prepare network call
        try {
            // Missing credentials become code 10 without any network call.
            request = buildLoginRequest();
        } catch (IllegalStateException ex) {
            return 10;
        }

        IdAvastServerProtoV2.LoginToAccountResponse response;
        // call network
        try {
            response = api.loginToAccount(request);
        } catch (RetrofitError re) {
            AccountLog.logger.info("Sign in failed.");
            // A service error carries a status that ErrorCode maps to a sign-in code.
            // handleLoginError may throw instead of letting that code be returned.
            if ((re.getCause() != null) && (re.getCause() instanceof VaarException)) {
                VaarException cause = (VaarException) re.getCause();
                int errorCode = ErrorCode.mapSignInError(cause.getVaarStatus());
                handleLoginError(errorCode, cause);
                return errorCode;
            } else {
                // Failures without a service status, such as network errors, yield code 12.
                return 12;
            }
        }

        // uuid and email are stored before the checks below, so they stay set even when code 14 or
        // 16 is returned.
        uuid = response.getAccount().getUuid();
        userEmail = response.getAccount().getPrimaryEmail();
        pairTicket = null;

        for (int i = 0; i < response.getTicketsCount(); ++i) {
            IdAvastServerProtoV2.Ticket ticket = response.getTickets(i);
            // If the response holds several pair tickets, the last one wins.
            if (PAIR_THOR_TICKET.equalsIgnoreCase(ticket.getType())) {
                pairTicket = ticket.getTicket();
            } else {
                customTickets.add(new CustomTicket(ticket.getType(), ticket.getTicket()));
            }
        }

        // Checked before uuid, so a response missing both returns 14.
        if (TextUtils.isEmpty(pairTicket)) {
            return 14;
        }

        if (TextUtils.isEmpty(uuid)) {
            return 16;
        }

        AccountLog.logger.info("Sign in successful.");
        return Activity.RESULT_OK;
    }

    /**
     * Only codes 303 and 205 count as a captcha demand, which is parsed from the raw error body.
     * If parsing fails, the error is logged and the method returns normally, so the caller still
     * returns the mapped code.
     */
    protected void handleLoginError(int errorCode, VaarException cause) throws CaptchaRequiredException {
        if ((errorCode == 303) || (errorCode == 205)) {
            // try to parse captcha response from response body
            try {
                IdAvastServerProtoV2.CaptchaRequiredResponse captchaResponse = IdAvastServerProtoV2
                        .CaptchaRequiredResponse.parseFrom(cause.getResponse().getBody().in());
                throw new CaptchaRequiredException(captchaResponse);
            } catch (IOException e) {
                AccountLog.logger.error(e, "Failed to parse captcha response");
            }
        }
    }

    private void notifySuccess() {
        if (connectionListener != null) {
            connectionListener.onConnected(this);
        }
        connectionListener = null;
    }

    private void notifyError(int result) {
        if (connectionListener != null) {
            AccountLog.logger.warn("Error code: " + result + " (See all error codes in class ErrorCode.java)");
            connectionListener.onConnectionError(this, result);
        }
        connectionListener = null;
    }

    private void notifyCaptcha(IdAvastServerProtoV2.CaptchaRequiredResponse captchaResponse) {
        AccountLog.logger.info("Captcha required");
        if (connectionListener != null) {
            connectionListener.onCaptchaRequired(captchaResponse);
        }
        connectionListener = null;
    }

    /**
     * Null credentials abort with IllegalStateException, which signIn turns into code 10.
     * Credentials of any type other than the four checked leave the request with no credentials
     * set.
     */
    private IdAvastServerProtoV2.LoginToAccountRequest buildLoginRequest()
            throws IllegalStateException {
        Credentials credentials = buildCredentials();
        if (credentials == null) {
            throw new IllegalStateException("Unable to login; Missing credentials");
        }

        IdAvastServerProtoV2.LoginToAccountRequest.Builder builder = IdAvastServerProtoV2.LoginToAccountRequest.newBuilder();

        // For example, connect with ["A"] requests ["PART", "A"]. Duplicates are kept, so passing
        // ["PART"] requests it twice.
        builder.addAllTicketTypesToGenerate(buildTicketTypes());

        if (credentials instanceof IdAvastServerProtoV2.AuidCredentials) {
            builder.setAuidCredentials((IdAvastServerProtoV2.AuidCredentials) credentials);
        } else if (credentials instanceof IdAvastServerProtoV2.LoginEmailCredentials) {
            builder.setEmailCredentials((IdAvastServerProtoV2.LoginEmailCredentials) credentials);
        } else if (credentials instanceof IdAvastServerProtoV2.GoogleCredentials) {
            builder.setGoogleCredentials((IdAvastServerProtoV2.GoogleCredentials) credentials);
        } else if (credentials instanceof IdAvastServerProtoV2.FacebookCredentials) {
            builder.setFacebookCredentials((IdAvastServerProtoV2.FacebookCredentials) credentials);
        }

        IdAvastServerProtoV2.CaptchaAnswer captchaAnswer = getCaptchaAnswer();
        if (captchaAnswer != null) {
            builder.setCaptchaAnswer(captchaAnswer);
        }

        return builder.build();
    }

    private List<String> buildTicketTypes() {
        List<String> ticketTypes = new ArrayList<>();
        // the pair ticket is always requested first
        ticketTypes.add(PAIR_THOR_TICKET);
        ticketTypes.addAll(this.ticketTypes);
        return ticketTypes;
    }

    /**
     * disconnect sets SIGN_OUT, and subclasses choose SIGN_IN or SIGN_UP in connect.
     */
    public enum State {
        SIGN_IN, SIGN_UP, SIGN_OUT
    }
}
