/*
 * Email-and-password connection. connect reads the email, password, an optional AUID and captcha
 * fields from the extras, picks SIGN_UP or SIGN_IN from a flag, and starts LoginTask. The task
 * runs signUp or signIn in a BackgroundAction and reports through finishRequest. When the service
 * asks for a captcha, it reports through onCaptchaRequired instead. A captcha id and answer passed
 * to a later connect are added to the next request.
 */
package com.avast.android.passwordmanager.di;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.internal.api.IdApi;
import com.avast.android.account.listener.ErrorCode;
import com.avast.android.account.model.Identity;
import com.avast.android.vaar.retrofit.client.VaarException;
import com.avast.id.proto.IdAvastServerProtoV2;

import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;

public class EmailAccountConnection extends AccountConnection {

    /**
     * A second reference to the config, because the base class keeps its copy private and signUp
     * needs the ID API URL.
     */
    private final AvastAccountConfig accountConfig2;
    private String password;
    private String captchaAnswer;
    private String captchaId;
    private String auid;

    public EmailAccountConnection(Context context,
                                  ProgressHandler progressHandler,
                                  AvastAccountConfig config,
                                  IdApiProvider idApiProvider) {
        super(context, progressHandler, config, idApiProvider);
        accountConfig2 = config;
    }

    /**
     * The base call runs first, so a busy connection throws before any extras are read.
     */
    @Override
    public void connect(ConnectionListener connectionListener, List<String> ticketTypes,
                        Bundle extras)
            throws IllegalStateException {
        super.connect(connectionListener,
                ticketTypes,
                extras);
        // Extras are required, even for an AUID login.
        if (extras == null) {
            throw new IllegalStateException(
                    "Missing authorization parameters e-mail and/or password!"
            );
        }

        // A missing flag means sign-in.
        if (extras.getBoolean("param_create_account", false)) {
            setState(State.SIGN_UP);
        } else {
            setState(State.SIGN_IN);
        }

        userEmail = extras.getString("param_email");
        password = extras.getString("param_password");

        captchaAnswer = extras.getString("param_captcha_answer");
        captchaId = extras.getString("param_captcha_id");

        // this is for authorization using AUID
        auid = extras.getString("param_auid");

        // All fields above must be set before the task starts, because the task reads them when it
        // runs.
        new LoginTask().execute(new Void[0]);
    }

    /**
     * Finishes at once with RESULT_OK. The base disconnect has already cleared the listener, so no
     * callback fires.
     */
    @Override
    public void disconnect() {
        super.disconnect();
        userEmail = null;
        password = null;
        captchaAnswer = null;
        captchaId = null;

        finishRequest(Activity.RESULT_OK);
    }

    @Override
    public String getUserEmail() {
        return userEmail;
    }

    @Override
    public Identity getIdentity() {
        return Identity.AVAST;
    }

    @Override
    public boolean needsPairing() {
        return getState() != State.SIGN_UP;
    }

    @Override
    public IdAvastServerProtoV2.CaptchaAnswer getCaptchaAnswer() {
        // Both parts are needed, and either one alone sends no captcha answer.
        if ((captchaId == null) || (captchaAnswer == null)) {
            return null;
        }
        return IdAvastServerProtoV2.CaptchaAnswer.newBuilder()
                .setAnswer(captchaAnswer)
                .setId(captchaId)
                .build();
    }

    @Override
    Credentials buildCredentials() {
        Credentials credentials = null;
        if (!TextUtils.isEmpty(auid)) {
            credentials = IdAvastServerProtoV2.AuidCredentials.newBuilder()
                    .setAuid(auid)
                    .setDelete(false)
                    .build();
        } else if (!TextUtils.isEmpty(userEmail) && !TextUtils.isEmpty(password)) {
            credentials = IdAvastServerProtoV2.LoginEmailCredentials.newBuilder()
                    .setUsername(userEmail)
                    .setPassword(password)
                    .build();
        } else {
            AccountLog.logger.warn("Unable to build Email Credentials to log in Avast Account.");
        }
        return credentials;
    }

    /**
     * Only creates the account and fetches no tickets or uuid, yet a success here still reaches
     * the listener as RESULT_OK.
     */
    int signUp()
            throws CaptchaRequiredException {
        IdApi api = getIdApiProvider().getIdApi(accountConfig2.getIdApiUrl());

        IdAvastServerProtoV2.CreateAccountRequest.Builder builder =
                IdAvastServerProtoV2.CreateAccountRequest.newBuilder();

        // The locale is sent as the default Locale's string form, for example en_US.
        builder.setEmailCredentials(IdAvastServerProtoV2.CreateEmailCredentials.newBuilder()
                .setUsername(userEmail)
                .setPassword(password)
                .setLocale(Locale.getDefault().toString())
                .build());

        IdAvastServerProtoV2.CaptchaAnswer answer = getCaptchaAnswer();
        if (answer != null) {
            builder.setCaptchaAnswer(answer);
        }

        IdAvastServerProtoV2.CreateAccountRequest request = builder.build();

        try {
            api.createAccount(request);
        } catch (RetrofitError re) {
            AccountLog.logger.warn("Failed to sign up.");
            // Service statuses go through the sign-up mapping, and failures without a status yield
            // 13.
            if ((re.getCause() != null) && (re.getCause() instanceof VaarException)) {
                VaarException cause = (VaarException) re.getCause();
                int errorCode = ErrorCode.mapSignUpError(cause.getVaarStatus());
                handleLoginError(errorCode, cause);
                return errorCode;
            } else {
                return 13;
            }
        }

        AccountLog.logger.info("Account created");
        return Activity.RESULT_OK;
    }

    /**
     * Holds the outcome of one run: run writes result and captchaResponse, and handleResult reads
     * them once the action completes.
     */
    class LoginTask extends BackgroundAction {
        int result;
        IdAvastServerProtoV2.CaptchaRequiredResponse captchaResponse;

        private LoginTask() {
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            handleResult(aVoid);
        }

        @Override
        public void run() {
            try {
                if (getState() == State.SIGN_UP) {
                    result = signUp();
                } else if (getState() == State.SIGN_IN) {
                    result = signIn();
                } else {
                    // Any state other than SIGN_UP or SIGN_IN gives code 1000.
                    result = 1000;
                }
            } catch (CaptchaRequiredException e) {
                // The captcha case is folded into code 303 so that handleResult can route it.
                result = 303;
                captchaResponse = e.getResponse();
            }
        }

        protected void handleResult(Void aVoid) {
            // A mapped 303 returned without an exception, because parsing the body failed, also
            // lands here with captchaResponse null.
            if (result == 303) {
                onCaptchaRequired(captchaResponse);
            } else {
                finishRequest(result);
            }
        }
    }
}
