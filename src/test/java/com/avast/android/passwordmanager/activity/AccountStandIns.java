package com.avast.android.passwordmanager.activity;

import android.net.Uri;
import android.widget.TextView;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.ffl2.Ffl2;
import com.avast.android.passwordmanager.R;
import com.avast.android.standin.AccountServer;
import com.avast.android.standin.FacebookServer;
import com.avast.android.standin.FflServer;
import com.facebook.FacebookSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import static org.junit.Assert.assertTrue;

/** Starts the FFL, ID/Thor and Graph stand-ins where the app's settings point, then the account screen. */
final class AccountStandIns {
    static AccountServer account;
    static FacebookServer facebook;

    static AvastAccountActivity start() throws Exception {
        return start(new android.content.Intent(RuntimeEnvironment.getApplication(), AvastAccountActivity.class));
    }

    /** The same, with the intent that started the account screen (e.g. from the restore screen). */
    static AvastAccountActivity start(android.content.Intent intent) throws Exception {
        if (account == null) {  // a later test in the same JVM keeps the stand-ins, as the core keeps its clients
            String id = RuntimeEnvironment.getApplication().getString(R.string.account_id_api_url);
            account = new AccountServer(Uri.parse(id).getPort(), new FflServer(Uri.parse(Ffl2.getInstance().getAuthServerUrl()).getPort()));
            facebook = new FacebookServer(0);
            account.facebookEmailOfToken = facebook::emailOfToken;
        }
        FacebookSdk.setFacebookDomain(facebook.getDomain());
        HttpsURLConnection.setDefaultSSLSocketFactory(facebook.getTrust().getSocketFactory());
        return Robolectric.buildActivity(AvastAccountActivity.class, intent).setup().get();
    }

    /** Signs up with e-mail on the account screen's form; the form then goes back to signing in. */
    static void signUp(AvastAccountActivity a, String email, String password) throws Exception {
        click(a, R.id.myavast_email_login);
        click(a, R.id.myavast_login_sign_up);
        ((TextView) a.findViewById(R.id.myavast_login_password_confirm)).setText(password);
        send(a, email, password);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(a, R.id.myavast_login_back_to_login);
    }

    /** Fills the e-mail form's user and password and sends it. */
    static void send(AvastAccountActivity a, String email, String password) throws Exception {
        ((TextView) a.findViewById(R.id.myavast_login_username)).setText(email);
        ((TextView) a.findViewById(R.id.myavast_login_password)).setText(password);
        click(a, R.id.myavast_email_login);
    }

    static void click(AvastAccountActivity a, int id) throws Exception {
        await(() -> a.findViewById(id) != null && a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean signedIn(String email) {
        AvastAccountManager m = AvastAccountManager.getInstance();
        return m.isConnected() && m.getConnectedAccounts().get(0).getEmail().equals(email);
    }
}
