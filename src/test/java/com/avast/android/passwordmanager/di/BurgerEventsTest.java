package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.avast.android.burger.internal.BurgerMessageService;
import com.avast.android.passwordmanager.R;
import com.avast.android.standin.BurgerServer;
import com.evernote.android.job.JobManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BurgerEventsTest {

    @Test
    public void aPostedEventReachesTheReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BurgerServer server = new BurgerServer(Uri.parse(app.getString(R.string.burger_analytics_url)).getPort());
        try {
            JobManager.create(app).addJobCreator(new AppJobCreator());
            EventQueue queue = new TrackingModule().provideEventQueue(app, new AppConfig2(app, null, null));
            shadowOf(app).clearStartedServices();
            queue.postEvent(new SearchEvent2(BurgerProto.Common.newBuilder().build(), "bank"));

            Intent recorded = shadowOf(app).getNextStartedService();
            Robolectric.buildService(BurgerMessageService.class, recorded).create().startCommand(0, 1);
            BurgerJob job = (BurgerJob) new AppJobCreator().create("BurgerJob");
            for (int i = 0; i < 50 && server.events.isEmpty(); i++) {
                Thread.sleep(100);
                job.onRunJob(null);
            }
            assertEquals(1, server.events.size());
            assertEquals(app.getResources().getInteger(R.integer.burger_product_id),
                    (int) server.events.get(0).getRecord().getEntries().get(0));
        } finally {
            server.stop();
        }
    }
}
