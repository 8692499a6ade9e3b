package com.avast.android.passwordmanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.ErrorMessageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import static com.avast.android.passwordmanager.activity.AccountStandIns.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: sign up and sign in with e-mail; a wrong password is refused; a captcha is answered; the
 * forgotten-password link opens the recovery page. */
@RunWith(RobolectricTestRunner.class)
public class AccountEmailTest {

    @Test
    public void signUpThenSignIn() throws Exception {
        AvastAccountActivity a = start();
        signUp(a, "ann@example.test", "correct horse");
        click(a, R.id.myavast_login_forget_passoword);
        String recovery = a.getString(R.string.my_avast_password_recovery_url);
        assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse(recovery)).filterEquals(shadowOf(a).getNextStartedActivity()));
        send(a, "ann@example.test", "wrong horse");
        await(() -> ErrorMessageProvider.getErrorMessage(a, 300).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signedIn("ann@example.test"));

        account.askCaptcha = true;
        send(a, "ann@example.test", "correct horse");
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.captcha_input) != null);
        Dialog captcha = ShadowDialog.getLatestDialog();
        String picture = shadowOf((WebView) captcha.findViewById(R.id.captcha_web)).getLastLoadedUrl();
        ((EditText) captcha.findViewById(R.id.captcha_input)).setText(new String(new URL(picture).openStream().readAllBytes()));
        captcha.findViewById(R.id.captcha_ok).performClick();
        await(() -> signedIn("ann@example.test"));
    }
}
