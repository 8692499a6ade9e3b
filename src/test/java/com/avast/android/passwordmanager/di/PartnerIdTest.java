package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.avast.android.ffl2.Ffl2Config;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.TestVault;
import com.avast.android.passwordmanager.activity.RecordsActivity;
import com.avast.android.standin.FflServer;
import com.avast.android.standin.PartnerIdServer;
import com.avast.android.standin.PushServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

/**
 * Job 41: the partner id the partner id service holds for this device is fetched as the app starts,
 * stored, and sent with the push registration the vault screen makes.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerIdTest {

    private static PushServer push;

    /** Up before the Application starts, on the ports of partner_id_server_url and push_server_url. */
    @BeforeClass
    public static void standIns() throws Exception {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-1");
        FflServer ffl = new FflServer(URI.create(Ffl2Config.AUTH_SERVER_URL_PRODUCTION).getPort());
        new PartnerIdServer(47343, ffl).partnerIds.put("device-1", "oem_partner");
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
}
