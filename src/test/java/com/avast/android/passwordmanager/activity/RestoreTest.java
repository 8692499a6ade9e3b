/*
 * Follows a restore from a mailed link, with a second device and this app sharing one SyncServer.
 * OtherDevice "a" saves two logins, registers an identity, sends a backup under a PIN and syncs,
 * after which the server holds a mail whose text contains an app link. The link resolves to
 * RestoreActivity, which here starts vault creation; that leads on to account sign-up. The restore
 * activity then receives the OK result, is unlocked with the PIN, and opens the records screen
 * showing the two restored logins.
 */
package com.avast.android.passwordmanager.activity;

import static com.avast.android.passwordmanager.activity.AccountStandIns.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.avast.android.passwordmanager.OtherDevice;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.TestVault;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.fragment.RestoreSuccessFragment;
import com.avast.android.standin.SyncServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** Job 27: the mailed restore link opens the restore screen of a new device, which restores from it. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    private static final String EMAIL = "eve@example.test", PASSWORD = "correct horse", PIN = "2580";
    private SyncServer sync;

    @Before
    public void startSync() throws Exception {
        // Port 0 asks for any free port; the port actually bound is read back with getPort and
        // handed to the app and to OtherDevice.
        sync = new SyncServer(0);
        // Runs before each test, so the app is pointed at this test's server before any sync call.
        OtherDevice.serverAt(RuntimeEnvironment.getApplication(), sync.getPort());
    }

    @After
    public void stopSync() {
        // Stopped after each test, so every test gets its own server and port.
        sync.stop();
    }

    @Test
    public void mailedLinkRestoresThisDevice() throws Exception {
        OtherDevice a = new OtherDevice("a", sync.getPort());
        a.records.insertRecord(new Credentials("tomas", "kn1hy", "citylibrary.example", new ArrayList<>(), "City Library", ""));
        a.records.insertRecord(new Credentials("tv1987", "pl4vba", "ferry.example", new ArrayList<>(), "Ferry Tickets", ""));
        // The && chain stops at the first call that returns false and fails the assertion; the
        // calls run in order: identity, restore, backup identity, authorization, sending, vault
        // check.
        assertTrue(a.sync.registerIdentity(EMAIL) && a.login.restoreBackup(PIN) && a.sync.registerBackupIdentity(EMAIL)
                && a.sync.authorizeBackupIdentity() && a.sync.sendBackup(PIN) && a.login.hasVault());
        a.sync.syncNow();
        String text = sync.mails.get(0)[1];
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(text.substring(text.indexOf("avastpam://"))));
        // Resolving through the package manager checks that the app's intent filters route this
        // link to RestoreActivity.
        assertEquals(RestoreActivity.class.getName(), link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());

        // a new device: the link's screen creates a vault, then signs in from there
        ActivityController<RestoreActivity> restore = Robolectric.buildActivity(RestoreActivity.class, link).setup();
        RestoreActivity r = restore.get();
        TestVault.click(r, R.id.button_backup_create_vault);
        // The request intent is kept so the same object can be passed back to receiveResult later.
        Intent create = shadowOf(r).getNextStartedActivityForResult().intent;
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class, create).setup().get();
        // The master password is typed and confirmed, then typed and confirmed a second time, the
        // repeat the form asks for.
        TestVault.type(vault, R.id.onboarding_password, "Master-pass1");
        TestVault.click(vault, R.id.onboarding_enter_password_set);
        TestVault.type(vault, R.id.onboarding_password, "Master-pass1");
        TestVault.click(vault, R.id.onboarding_enter_password_set);
        // peek waits without removing the request, so the next line can still take it.
        await(() -> shadowOf(vault).peekNextStartedActivityForResult() != null);
        AvastAccountActivity account = start(shadowOf(vault).getNextStartedActivityForResult().intent);
        // The server maps a ticket to its account: the email maps to itself and any other ticket
        // goes to AccountStandIns.account's emailOfTicket.
        sync.accountOfTicket = t -> t.equals(EMAIL) ? t : AccountStandIns.account.emailOfTicket(t);
        signUp(account, EMAIL, PASSWORD);
        send(account, EMAIL, PASSWORD);
        await(account::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        // Stopping and restarting the restore activity replays the return from the vault screens
        // before the result is delivered.
        restore.pause().stop().restart();
        // Delivers RESULT_OK for the same request intent captured above.
        shadowOf(r).receiveResult(create, Activity.RESULT_OK, null);
        restore.resume();
        TestVault.click(r, R.id.button_backup_intro_start);
        TestVault.type(r, R.id.shadow_edit_text, PIN);
        TestVault.click(r, R.id.password_unlock);
        // The restore counts as done once the container shows a RestoreSuccessFragment;
        // TestVault.await polls for that.
        TestVault.await(() -> r.getSupportFragmentManager().findFragmentById(R.id.fragment_container_restore) instanceof RestoreSuccessFragment);

        // "Open vault" lists the restored logins
        TestVault.click(r, R.id.button_backup_open_vault);
        // The records screen is built from the intent the open-vault button started, and its
        // logins tab must reach two rows.
        RecordsActivity vaultScreen = Robolectric.buildActivity(RecordsActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
        await(() -> RecordsActivityTest.rows(vaultScreen, 0) == 2);
    }
}
