package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.avast.android.ffl2.Ffl2;
import com.avast.android.ffl2.Ffl2Config;
import com.avast.android.passwordmanager.R;
import com.avast.android.standin.FflServer;
import com.avast.android.standin.PartnerIdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 41: the partner id kept by the partner id service for this device is read and stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartnerIdTest {

    @Test
    public void thePartnerIdComesFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FflServer ffl = new FflServer(0);
        PartnerIdServer server = new PartnerIdServer(Uri.parse(app.getString(R.string.partner_id_server_url)).getPort(), ffl);
        try {
            Ffl2.getInstance().applicationInit(Ffl2Config.newBuilder().setApplicationContext(app)
                    .setAuthServerUrl(ffl.getUrl()).setIsAccountAllowed(true).build());
            server.partnerIds.put(DeviceIdProvider.getDeviceId(app), "oem_partner");
            TrackingModule module = new TrackingModule();
            PartnerIdManager manager = module.providePartnerIdManager(module.provideApiConfig(app));

            assertEquals("acme", manager.getPartnerId());
            for (int i = 0; i < 100 && !"oem_partner".equals(manager.getPartnerId()); i++) {
                Thread.sleep(100);
            }
            assertEquals("oem_partner", manager.getPartnerId());
        } finally {
            server.stop();
            ffl.stop();
        }
    }
}
