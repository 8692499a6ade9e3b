package com.avast.android.passwordmanager.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.TextView;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.avast.android.passwordmanager.OtherDevice;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.TestVault;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.di.ErrorMessageProvider;
import com.avast.android.passwordmanager.fragment.CredentialsListFragment;
import com.avast.android.standin.SyncServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;

import static com.avast.android.passwordmanager.activity.AccountStandIns.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: sign up and sign in with e-mail; a wrong password is refused; a captcha is answered; the
 * forgotten-password link opens the recovery page; signing in later from Settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountEmailTest {

    @Test
    public void signUpThenSignIn() throws Exception {
        AvastAccountActivity a = start();
        signUp(a, "ann@example.test", "correct horse");
        assertFormShown(a);
        click(a, R.id.myavast_login_forget_passoword);
        String recovery = a.getString(R.string.my_avast_password_recovery_url);
        // filterEquals ignores extras, so this checks only that the recovery URL is opened for
        // viewing.
        assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse(recovery)).filterEquals(shadowOf(a).getNextStartedActivity()));
        send(a, "ann@example.test", "wrong horse");
        // Waits until the latest toast shows the app's message for error code 300.
        await(() -> ErrorMessageProvider.getErrorMessage(a, 300).equals(ShadowToast.getTextOfLatestToast()));
        assertFormShown(a);
        assertFalse(signedIn("ann@example.test"));

        // From here the account server demands a captcha on sign-in.
        account.askCaptcha = true;
        send(a, "ann@example.test", "correct horse");
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.captcha_input) != null);
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertFormShown(a);
        String picture = shadowOf((WebView) captcha.findViewById(R.id.captcha_web)).getLastLoadedUrl();
        ((EditText) captcha.findViewById(R.id.captcha_input)).setText(new String(new URL(picture).openStream().readAllBytes()));
        captcha.findViewById(R.id.captcha_ok).performClick();
        await(() -> signedIn("ann@example.test"));
    }

    /** A failed or unfinished sign-in gives the form back, not the vault's lock screen. */
    private static void assertFormShown(AvastAccountActivity a) {
        assertNull(a.getSupportFragmentManager().findFragmentByTag("LockScreen"));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("avast_account_login_fragment").isVisible());
    }

    @Test
    public void signInFromSettingsAfterSkippingTheAccount() throws Exception {
        // Port 0 lets the server pick a free port, read back through getPort below.
        SyncServer sync = new SyncServer(0);
        try {
            VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
            // The passcode is typed and submitted twice, once to set it and once to confirm it.
            for (int i = 0; i < 2; i++) {
                TestVault.type(vault, R.id.onboarding_password, "Orchid-bay-77");
                TestVault.click(vault, R.id.onboarding_enter_password_set);
            }
            // Peeking leaves the started intent in place, so getNextStartedActivity can hand it to
            // the account screen below.
            TestVault.await(() -> shadowOf(vault).peekNextStartedActivity() != null);
            // Points the app's core at this test's sync server before any account is connected.
            OtherDevice.serverAt(TestVault.app(), sync.getPort());
            ActivityController<AvastAccountActivity> onboarding =
                    Robolectric.buildActivity(AvastAccountActivity.class, shadowOf(vault).getNextStartedActivity()).setup();
            click(onboarding.get(), R.id.skip_button);
            assertTrue(onboarding.get().isFinishing());
            onboarding.pause().stop().destroy();  // the system destroys the finished screen
            for (String s : new String[] {"Mail", "Shop"}) {
                TestVault.app().syncManager.insertRecord(new Credentials("ann", "pw", s + ".example", new ArrayList<>(), s, ""));
            }
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("settings_fragment"))
                    .findPreference(settings.getString(R.string.key_sync_and_backup)).performClick();
            // Clicking the sync-and-backup preference started the account screen; its intent is
            // reused, so the screen starts as Settings started it.
            AvastAccountActivity a = start(shadowOf(settings).getNextStartedActivity());
            assertFalse(a.isFinishing());
            // Lets the sync server resolve the tickets it receives to e-mails through the account
            // server.
            sync.accountOfTicket = account::emailOfTicket;
            signUp(a, "eve@example.test", "correct horse");
            send(a, "", "correct horse");
            assertEquals(a.getString(R.string.form_validation_error_empty_string),
                    ((TextView) a.findViewById(R.id.myavast_login_username)).getError().toString());
            send(a, "eve@example.test", "correct horse");
            // After sign-in the screen asks for the vault's current passcode before it finishes.
            TestVault.await(() -> a.findViewById(R.id.passcode_text) != null);
            assertEquals(a.getString(R.string.passcode_screen_enter_current_passcode),
                    ((TextView) a.findViewById(R.id.passcode_text)).getText().toString());
            TestVault.type(a, R.id.shadow_edit_text, "Orchid-bay-77");
            TestVault.click(a, R.id.password_unlock);
            TestVault.await(() -> a.findViewById(R.id.onboarding_outro_start_using) != null);
            assertEquals(a.getString(R.string.avast_account_outro_authorized_message1),
                    ((TextView) a.findViewById(R.id.onboarding_outro_text_upper)).getText().toString());
            // The sync server holds exactly one entry in mails once the outro shows.
            assertEquals(1, sync.mails.size());
            click(a, R.id.onboarding_outro_start_using);
            RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class).setup().get();
            for (Fragment f : records.getSupportFragmentManager().getFragments()) {
                if (f instanceof CredentialsListFragment) ((CredentialsListFragment) f).onRefresh();  // pulled down
            }
            // Both records inserted before sign-in must reach the server under the new account's
            // e-mail.
            TestVault.await(() -> sync.records("eve@example.test") == 2);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            sync.stop();
        }
    }
}
