/*
 * Starts a BurgerServer on the port of the app's Burger analytics URL, runs the device info and
 * heartbeat jobs through RetryTest.run, and hands the service start they trigger to a
 * BurgerMessageService built by hand. Once that service stops itself, the Burger job is run. The
 * server must then hold exactly one event, whose record entries are just the product id and whose
 * identity's device info contains the device model. The server is stopped in finally, so its port
 * is freed even when an assertion fails.
 */
package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Build;

import com.avast.android.burger.internal.BurgerMessageService;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.TestVault;
import com.avast.android.passwordmanager.di.BurgerProtos.BurgerEvent;
import com.avast.android.standin.BurgerServer;
import com.evernote.android.job.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Job 38: the device info and heartbeat jobs the app schedules as it starts, run by android-job,
 * bring the Burger stand-in a heartbeat that carries the device info.
 */
@RunWith(RobolectricTestRunner.class)
public class BurgerEventsTest {

    @Test
    public void theScheduledHeartbeatCarriesTheDeviceInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BurgerServer server = new BurgerServer(Uri.parse(app.getString(R.string.burger_analytics_url)).getPort());
        try {
            // Drops earlier service starts, so the service read below is one started after this
            // point.
            shadowOf(app).clearStartedServices();
            assertEquals(Job.Result.SUCCESS, RetryTest.run("DeviceInfoJob"));
            assertEquals(Job.Result.SUCCESS, RetryTest.run("HeartBeatJob"));
            // Robolectric does not run a started service by itself, so the recorded intent is
            // given to a built service and startCommand runs it.
            BurgerMessageService recorder = Robolectric.buildService(BurgerMessageService.class,
                    shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
            // Waiting for stopSelf makes sure the service's command has finished before BurgerJob
            // runs.
            TestVault.await(() -> shadowOf(recorder).isStoppedBySelf());
            assertEquals(Job.Result.SUCCESS, RetryTest.run("BurgerJob"));

            // Exactly one event is expected, so the device info travels inside the heartbeat's
            // identity rather than as an event of its own.
            assertEquals(1, server.events.size());
            BurgerEvent heartbeat = server.events.get(0);
            assertEquals(Collections.singletonList(app.getResources().getInteger(R.integer.burger_product_id)),
                    heartbeat.getRecord().getEntries());
            assertTrue(heartbeat.getIdentity().getDeviceInfo().toStringUtf8().contains(Build.MODEL));
        } finally {
            server.stop();
        }
    }
}
