package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.provider.Settings;

import com.avast.android.ffl2.Ffl2Config;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.TestVault;
import com.avast.android.passwordmanager.activity.RecordsActivity;
import com.avast.android.standin.FflServer;
import com.avast.android.standin.PartnerIdServer;
import com.avast.android.standin.PushServer;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Job 41: the partner id the partner id service holds for this device is fetched as the app starts,
 * stored, and sent with the push registration the vault screen makes.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PartnerIdTest {

    private static FflServer ffl;
    private static PartnerIdServer partnerId;
    private static PushServer push;

    /** Up before the Application starts, on the ports of partner_id_server_url and push_server_url. */
    @BeforeClass
    public static void standIns() throws Exception {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-1");
        ffl = new FflServer(URI.create(Ffl2Config.AUTH_SERVER_URL_PRODUCTION).getPort());
        partnerId = new PartnerIdServer(47343, ffl);
        partnerId.partnerIds.put("device-1", "oem_partner");
        push = new PushServer(47344, ffl);
    }

    @Test
    public void theDevicesPartnerIdGoesWithThePushRegistration() throws Exception {
        PasswordManagerApplication app = TestVault.create("Master-pass1", false);
        PartnerIdPreferences stored = new PartnerIdPreferences(app);
        TestVault.await(() -> !stored.getPartnerId().isEmpty());
        assertEquals("oem_partner", stored.getPartnerId());

        Robolectric.buildActivity(RecordsActivity.class).setup();
        TestVault.await(() -> !push.registrations.isEmpty());
        assertEquals("oem_partner", push.registrations.get(0).getPartnerId());
    }

    /**
     * Runs second. The app's first fetch meets a network error (its connection is dropped unanswered,
     * the server listening again by then): the default ID is not backed up over the server's one,
     * and a later fetch, from the vault screen, gets the server's ID.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void theServersIdOutlivesANetworkErrorOnTheFirstFetch() throws Exception {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-1");
        partnerId.stop();
        PartnerIdServer server;
        try (ServerSocket down = new ServerSocket(47343, 1, InetAddress.getByName("127.0.0.1"))) {
            down.setSoTimeout(20000);
            TestVault.create("Master-pass1", false);
            Socket fetch = down.accept();
            down.close();
            server = new PartnerIdServer(47343, ffl);
            server.partnerIds.put("device-1", "oem_partner");
            fetch.close();
        }
        try {
            // the app's partner ID task runs on AsyncTask's serial executor; this runs after it
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.execute(done::countDown);
            assertTrue(done.await(20, TimeUnit.SECONDS));
            assertEquals("oem_partner", server.partnerIds.get("device-1"));

            PartnerIdPreferences stored = new PartnerIdPreferences(TestVault.app());
            Robolectric.buildActivity(RecordsActivity.class).setup();
            TestVault.await(() -> !stored.getPartnerId().isEmpty());
            assertEquals("oem_partner", stored.getPartnerId());
        } finally {
            server.stop();
        }
    }
}
