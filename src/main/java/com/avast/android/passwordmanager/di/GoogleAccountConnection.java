package com.avast.android.passwordmanager.di;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.model.Identity;
import com.avast.android.standin.GoogleSignInStandIn;
import com.avast.id.proto.IdAvastServerProtoV2;

import java.util.List;

/**
 * Google sign-in: the Google account's e-mail and one-time token, then Avast sign-in with the
 * token. Google sign-in itself is served by GoogleSignInStandIn.
 */
public class GoogleAccountConnection extends AccountConnection {

    private String email;
    private String oneTimeToken;

    public GoogleAccountConnection(Context context,
                                   ProgressHandler progressHandler,
                                   AvastAccountConfig config,
                                   IdApiProvider idApiProvider) {
        super(context, progressHandler, config, idApiProvider);
    }

    /**
     * The stand-in needs no client bound to the activity.
     */
    public void onCreate(FragmentActivity activity) {
    }

    public void onStart(FragmentActivity activity) {
    }

    /**
     * The stand-in answers without an activity result, so there is nothing to forward.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Sign-in does not depend on Google Play services here, so there is nothing to resolve.
     */
    public void resolveMissingGooglePlayServices() {
    }

    /**
     * Ends with 20 when no Google account signs in.
     */
    @Override
    public void connect(ConnectionListener connectionListener, List<String> ticketTypes,
                        Bundle extras) {
        super.connect(connectionListener, ticketTypes, extras);
        setState(State.SIGN_IN);
        String[] account = GoogleSignInStandIn.signIn(getContext());
        if (account == null) {
            finishRequest(20);
        } else {
            email = account[0];
            oneTimeToken = account[1];
            new GoogleLoginTask().execute();
        }
    }

    @Override
    public void disconnect() {
        super.disconnect();
        email = null;
        oneTimeToken = null;
        GoogleSignInStandIn.signOut();
        finishRequest(Activity.RESULT_OK);
    }

    @Override
    public String getUserEmail() {
        return email;
    }

    @Override
    public Identity getIdentity() {
        return Identity.GOOGLE;
    }

    @Override
    Credentials buildCredentials() {
        if (oneTimeToken == null) {
            AccountLog.logger.warn("Unable to build Google Credentials to log in Avast Account.");
            return null;
        }
        return IdAvastServerProtoV2.GoogleCredentials.newBuilder()
                .setOneTimeTokenCredentials(IdAvastServerProtoV2.GoogleCredentialsOneTimeToken.newBuilder()
                        .setOneTimeToken(oneTimeToken)
                        .build())
                .build();
    }

    /**
     * A captcha challenge is not handled on this path; the result stays 21.
     */
    class GoogleLoginTask extends BackgroundAction {
        private int result = 21;

        @Override
        public void run() {
            try {
                result = signIn();
            } catch (CaptchaRequiredException e) {
                // result keeps its default error code
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            finishRequest(result);
        }
    }
}
