/*
 * Signs in with Google and then with Facebook through the account screen. The Google half adds a
 * device account of type com.google and taps the Google button. The Facebook half catches the
 * activity the SDK starts for a result. It builds the result the SDK expects from its own request
 * and a token from the Graph server, then returns it with RESULT_OK. A shadow of GraphRequest,
 * applied because com.facebook is instrumented, changes how the SDK opens connections.
 */
package com.avast.android.passwordmanager.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.passwordmanager.R;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import static com.avast.android.passwordmanager.activity.AccountStandIns.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: Google and Facebook sign-in reach the signed-in state. Google: the device's Google
 * account through GoogleSignInStandIn. Facebook: the test answers the SDK's FacebookActivity as
 * it would (a token result for the SDK's own request), then the SDK asks the Graph stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.facebook", shadows = AccountSocialTest.GraphConnection.class)
public class AccountSocialTest {

    /** The device's HTTP stack sends a GET without a body whatever the streaming mode; the JVM's fails it. */
    @Implements(GraphRequest.class)
    public static class GraphConnection {
        @Implementation
        protected static HttpURLConnection createConnection(URL url) throws IOException {
            // Returns the JVM's own connection for the URL in place of the SDK's.
            return (HttpURLConnection) url.openConnection();
        }
    }

    @Test
    public void googleThenFacebook() throws Exception {
        AvastAccountActivity a = start();
        AvastAccountManager manager = AvastAccountManager.getInstance();
        AccountManager.get(a).addAccountExplicitly(new Account("gus@example.test", "com.google"), null, null);
        click(a, R.id.myavast_register_googleplus);
        await(() -> signedIn("gus@example.test"));
        // Disconnecting first matters: signedIn looks only at the first connected account.
        manager.disconnect(manager.getConnectedAccounts().get(0));
        await(() -> !manager.isConnected());

        click(a, R.id.myavast_register_fb);
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        // The SDK's login request travels in a bundle extra of the started intent and is needed to
        // build a matching result.
        Parcelable request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token string comes from the Graph server's logIn for the e-mail, so the account
        // server can map it back through facebookEmailOfToken; the user ID is "1" and the only
        // permission is email.
        AccessToken token = new AccessToken(facebook.logIn("fay@example.test"), FacebookSdk.getApplicationId(), "1",
                Collections.singleton("email"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // createTokenResult is looked up by reflection with the request's runtime class and made
        // accessible before it is invoked.
        Method result = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token));
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, data);
        await(() -> signedIn("fay@example.test"));
    }
}
