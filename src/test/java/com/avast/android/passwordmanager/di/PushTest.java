/*
 * Runs the push flow against a PushServer on the port of the app's push server URL, with an
 * FflServer created with port 0 serving as the auth server given to Ffl2. After the startup tasks
 * register and attach to an activity, the test polls until a registration arrives and checks its
 * registration id, product id and module ids. It then delivers a heartbeat message through
 * CloudMessagingStandIn and expects a heartbeat with two values. Last, it delivers a remote-login
 * push, whose handling must start the transaction service for the given transaction id. Both
 * servers are stopped in finally.
 */
package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.avast.android.ffl2.Ffl2;
import com.avast.android.ffl2.Ffl2Config;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.airbond.AirBondTransactionService;
import com.avast.android.standin.CloudMessagingStandIn;
import com.avast.android.standin.FflServer;
import com.avast.android.standin.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 37: the app registers with the push stand-in, confirms a heartbeat and handles a push. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void registersConfirmsHeartbeatsAndHandlesPushes() throws Exception {
        PasswordManagerApplication app = (PasswordManagerApplication) RuntimeEnvironment.getApplication();
        FflServer ffl = new FflServer(0);
        PushServer server = new PushServer(Uri.parse(app.getString(R.string.push_server_url)).getPort(), ffl);
        try {
            // Ffl2 is pointed at the test's auth server before the startup tasks run, so they use
            // it.
            Ffl2.getInstance().applicationInit(Ffl2Config.newBuilder().setApplicationContext(app)
                    .setAuthServerUrl(ffl.getUrl()).setIsAccountAllowed(true).build());
            app.startupTasks.register();
            // The activity is only built, never set up; attaching it is enough for the tasks under
            // test.
            app.startupTasks.attachActivity(Robolectric.buildActivity(Activity.class).get());
            // Polls up to 100 times at 100 ms each, about ten seconds, stopping early once a
            // registration arrives; if none comes, get(0) below fails.
            for (int i = 0; i < 100 && server.registrations.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals(PushSdk.getRegistrationId(app), server.registrations.get(0).getRegistrationId());
            assertEquals("PAM", server.registrations.get(0).getProductId());
            // with the module ids: the installation (2) and the GUID (3)
            List<PushProto.AvastId> ids = server.registrations.get(0).getAvastIdsList();
            assertEquals(2, ids.get(0).getModule());
            assertEquals(server.registrations.get(0).getInstallationId(), ids.get(0).getId());
            assertEquals(3, ids.get(1).getModule());
            assertEquals(server.registrations.get(0).getGuid(), ids.get(1).getId());

            Bundle heartbeat = new Bundle();
            heartbeat.putString("heartbeatId", "hb-1");
            heartbeat.putString("heartbeatServer", server.getUrl());
            assertTrue(CloudMessagingStandIn.deliver("push", heartbeat));
            // The heartbeat is checked straight after deliver returns, so it must already have
            // reached the server when delivery ends.
            assertEquals(2, server.heartbeats.get(0).getValuesList().size());

            Bundle push = new Bundle();
            push.putString("PAM_PUSH_COMMAND", "remote-login");
            push.putString("transaction-id", "tx-1");
            // Drops earlier service starts, so the next one read is the start caused by this push.
            shadowOf(app).clearStartedServices();
            assertTrue(CloudMessagingStandIn.deliver("push", push));
            // Intent has no value equality, so the two intents are compared through their URI
            // strings.
            assertEquals(AirBondTransactionService.newTransactionIntent(app, "tx-1").toUri(0),
                    shadowOf(app).getNextStartedService().toUri(0));
        } finally {
            server.stop();
            ffl.stop();
        }
    }
}
