package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import com.avast.android.burger.internal.BurgerMessageService;
import com.avast.android.passwordmanager.R;
import com.avast.android.standin.BurgerServer;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;

/**
 * Job 42: a Burger send the server refuses (503, with a Retry-After date) is retried by a "retry-"
 * job, which sends it again; so is a send that meets a network error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetryTest {

    @Test
    public void aFailedSendIsRetriedLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port = Uri.parse(app.getString(R.string.burger_analytics_url)).getPort();
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        busy.createContext("/", ex -> {
            ex.getResponseHeaders().set("Retry-After", "Wed, 21 Oct 2015 07:28:00 GMT");
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        busy.start();
        JobManager.create(app).addJobCreator(new AppJobCreator());
        EventQueue queue = new TrackingModule().provideEventQueue(app, new AppConfig2(app, null, null));
        post(app, queue);

        assertEquals(Job.Result.RESCHEDULE, run("BurgerJob"));
        busy.stop(0);
        BurgerServer server = new BurgerServer(port);
        try {
            assertEquals(0, server.events.size());
            assertEquals(Job.Result.SUCCESS, run("retry-BurgerJob"));
            assertEquals(Job.Result.SUCCESS, run("BurgerJob"));
            assertEquals(1, server.events.size());
        } finally {
            server.stop();
        }

        // Nothing listens on the port now: a send meeting the network error is retried as well.
        post(app, queue);
        assertEquals(Job.Result.RESCHEDULE, run("BurgerJob"));
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("retry-BurgerJob").size());
    }

    /** Posts an event and waits until the message service has stored it. */
    private static void post(Application app, EventQueue queue) throws InterruptedException {
        shadowOf(app).clearStartedServices();
        queue.postEvent(new SearchEvent2(BurgerProto.Common.newBuilder().build(), "bank"));
        BurgerMessageService stored = Robolectric.buildService(BurgerMessageService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        for (int i = 0; i < 100 && !shadowOf(stored).isStoppedBySelf(); i++) {
            Thread.sleep(100);
        }
    }

    /** Runs the pending job of a tag as android-job's job service does. */
    public static Job.Result run(String tag) {
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class), new JobCat(tag), request.getJobId());
        return common.executeJobRequest(common.getPendingRequest(true, false));
    }
}
