/*
 * Signs up and then signs in through AvastAccountActivity against a local SyncServer, with a vault
 * created under PIN 2580, and checks that a restore mail goes to the account address. The server
 * is stopped in finally so its port is freed even when an assertion fails.
 */
package com.avast.android.passwordmanager.activity;

import static com.avast.android.passwordmanager.activity.AccountStandIns.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.avast.android.passwordmanager.OtherDevice;
import com.avast.android.passwordmanager.TestVault;
import com.avast.android.standin.SyncServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 26: signing in registers the device, makes its backup vault and mails the restore link. */
@RunWith(RobolectricTestRunner.class)
public class BackupMailTest {

    @Test
    public void signInRegistersTheDeviceAndMailsItsBackup() throws Exception {
        SyncServer sync = new SyncServer(0);
        try {
            OtherDevice.serverAt(TestVault.create("2580", false), sync.getPort());
            TestVault.app().settings.setPin("2580");  // as the onboarding PIN screen leaves it
            AvastAccountActivity a = start();
            // Lets the server map a sign-in ticket to its e-mail through the statically imported
            // account helper.
            sync.accountOfTicket = account::emailOfTicket;
            signUp(a, "eve@example.test", "correct horse");
            send(a, "eve@example.test", "correct horse");
            // Mail sending is asynchronous, so the test waits until the server has recorded at
            // least one mail.
            await(() -> !sync.mails.isEmpty());
            assertEquals("eve@example.test", sync.mails.get(0)[0]);
            assertTrue(sync.mails.get(0)[1].contains("avastpam://"));
        } finally {
            sync.stop();
        }
    }
}
