/*
 * Facebook sign-in. connect starts the SDK login, requesting the email read permission, from the
 * activity set by setActivity. The SDK result is forwarded through onActivityResult and arrives at
 * onSuccess, onCancel or onError. If the email permission was granted, a Graph request fetches the
 * email, and FacebookLoginTask then calls signIn with the access token as credentials and finishes
 * the request. A failure along the way ends the request with code 30, 31 or 32.
 */
package com.avast.android.passwordmanager.di;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.model.Identity;
import com.avast.id.proto.IdAvastServerProtoV2;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAccountConnection extends AccountConnection implements FacebookCallback<LoginResult> {

    private String email;
    private AccessToken accessToken;
    /**
     * Held weakly so the connection does not keep a finished activity alive. setActivity must be
     * called before connect, because startFacebookLogin reads this reference.
     */
    private WeakReference<Activity> activityRef;
    private final CallbackManager callbackManager;
    /**
     * The SDK's shared instance, with this connection registered as its callback.
     */
    private final LoginManager loginManager;

    public FacebookAccountConnection(Context context,
                                     ProgressHandler progressHandler,
                                     AvastAccountConfig config,
                                     IdApiProvider idApiProvider) {
        super(context, progressHandler, config, idApiProvider);
        FacebookSdk.sdkInitialize(context);
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        // Registers this object, so login results reach onSuccess, onCancel and onError once
        // onActivityResult forwards them.
        loginManager.registerCallback(callbackManager, this);
    }

    @Override
    public void connect(ConnectionListener connectionListener, List<String> ticketTypes,
                        Bundle extras) {
        // The extras are ignored, and this connection always signs in.
        super.connect(connectionListener, ticketTypes, extras);
        setState(State.SIGN_IN);
        startFacebookLogin();
    }

    @Override
    public void disconnect() {
        // Also logs out of the SDK, then finishes with RESULT_OK. The base call has already
        // cleared the listener, so no callback fires.
        super.disconnect();
        accessToken = null;
        email = null;
        loginManager.logOut();
        finishRequest(Activity.RESULT_OK);
    }

    @Override
    public String getUserEmail() {
        return email;
    }

    @Override
    public Identity getIdentity() {
        return Identity.FACEBOOK;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        accessToken = loginResult.getAccessToken();
        // Only an email permission granted in this login counts. Without it, the request ends with
        // code 32.
        if (loginResult.getRecentlyGrantedPermissions().contains("email")) {
            requestEmail();
        } else {
            finishRequest(32);
        }
    }

    @Override
    public void onCancel() {
        finishRequest(30);
    }

    @Override
    public void onError(FacebookException e) {
        finishRequest(31);
    }

    @Override
    Credentials buildCredentials() {
        IdAvastServerProtoV2.FacebookCredentials credentials;
        if (accessToken == null) {
            AccountLog.logger.warn("Unable to build Facebook Credentials to log in Avast Account.");
            credentials = null;
        } else {
            credentials = IdAvastServerProtoV2.FacebookCredentials.newBuilder()
                    .setToken(accessToken.getToken())
                    .setTokenExpirationTime(accessToken.getExpires().getTime())
                    .build();
        }
        return credentials;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Must be called from the activity's own onActivityResult, or the login callbacks never fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void requestEmail() {
        Bundle params = new Bundle();
        params.putString("fields", "email");
        // Asks only for the email field of the current user, and the reply arrives in
        // FacebookEmailCallback.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new FacebookEmailCallback());
        request.setParameters(params);
        request.executeAsync();
    }

    private void startFacebookLogin() {
        Activity activity = activityRef.get();
        if (activity == null) {
            AccountLog.logger.error("Unable to initiate Facebook login. No Activity available.");
        } else {
            String[] permissions = new String[]{"email"};
            loginManager.logInWithReadPermissions(activity, Arrays.asList(permissions));
        }
    }

    class FacebookLoginTask extends BackgroundAction {
        /**
         * Because this default stays in place when signIn throws, a captcha demand reaches the
         * listener as 31, the same code as an SDK error.
         */
        private int result = 31;

        private FacebookLoginTask() {
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            handleResult(aVoid);
        }

        @Override
        public void run() {
            try {
                result = signIn();
            } catch (CaptchaRequiredException e) {
                // result keeps its default error code
            }
        }

        protected void handleResult(Void aVoid) {
            finishRequest(result);
        }
    }

    /**
     * Receives the Graph reply. A null object or an empty email ends the request with 32, and
     * otherwise sign-in starts in the background.
     */
    class FacebookEmailCallback implements GraphRequest.GraphJSONObjectCallback {

        private FacebookEmailCallback() {
        }

        @Override
        public void onCompleted(JSONObject me, GraphResponse response) {
            if (me == null) {
                FacebookRequestError error = response.getError();
                if (error == null) {
                    AccountLog.logger
                            .warn("Failed to obtain user's email.");
                } else {
                    AccountLog.logger.warn(error.getException(),
                            "Failed to obtain user's email because of error: " + error.toString());
                }
                finishRequest(32);
            } else {
                try {
                    // On JSONException, email keeps its previous value, which is null after
                    // construction or disconnect.
                    email = me.getString("email");
                } catch (JSONException e) {
                    AccountLog.logger
                            .warn("Failed to obtain user's email. " +
                                    "User probably denied access to it.");
                }

                if (TextUtils.isEmpty(email)) {
                    finishRequest(32);
                } else {
                    new FacebookLoginTask().execute(new Void[0]);
                }
            }
        }
    }
}
