/*
 * Checks that a config published to a local ConfigServer reaches AppConfig2 through the Shepherd
 * download path. publish encodes the protobuf message by hand and posts it to the server at the
 * app's own config URL. The test then lets ShepherdUpdater.init queue a download service, runs
 * that service under Robolectric, and polls until AppConfig2 reports the published value. The
 * server is started before publish and stopped in finally, so the port is free for later tests.
 */
package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.avast.android.passwordmanager.R;
import com.avast.android.shepherd.ShepherdDownloadService;
import com.avast.android.standin.ConfigServer;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigTest {

    @Test
    public void theDownloadedConfigSetsTheHeartbeatInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getString(R.string.shepherd_config_url);
        // The server listens on the port taken from the app's configured URL, so the app's own
        // download reaches it without any change to the URL.
        ConfigServer server = new ConfigServer(Uri.parse(url).getPort());
        try {
            publish(url, 3600000L);
            AppConfig2 config = new AppConfig2(app, null, null);
            // Before any download AppConfig2 reports 86400000, which differs from the published
            // 3600000, so the later assertion can pass only once the download has been applied.
            assertEquals(86400000L, config.getValue());

            ShepherdUpdater.init(app, url);
            // init only starts the download service as an intent, and Robolectric records it
            // instead of running it, so the test builds the service from that intent and starts it
            // by hand.
            Intent download = shadowOf(app).getNextStartedService();
            Robolectric.buildService(ShepherdDownloadService.class, download).create().startCommand(0, 1);
            // Polls for up to 50 × 100 ms = 5 s, because the value may be applied off the test
            // thread.
            for (int i = 0; i < 50 && config.getValue() != 3600000L; i++) {
                Thread.sleep(100);
            }
            assertEquals(3600000L, config.getValue());
            // Exactly one download means the update ran once and was not repeated.
            assertEquals(1, server.downloads);
        } finally {
            server.stop();
        }
    }

    /** An AppConfig whose BurgerSettings (field 2) has heart_beat_interval (field 4). */
    private static void publish(String url, long heartBeatInterval) throws Exception {
        // The inner message holds field 4 as an int64, and the outer one carries the inner bytes
        // as length-delimited field 2. CodedOutputStream buffers its output, so each flush must
        // come before toByteArray.
        ByteArrayOutputStream burger = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(burger);
        out.writeInt64(4, heartBeatInterval);
        out.flush();
        ByteArrayOutputStream config = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(config);
        out.writeBytes(2, ByteString.copyFrom(burger.toByteArray()));
        out.flush();
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(config.toByteArray());
        // Reading the response code sends the request, and 204 is the answer the server gives when
        // it accepts a publish.
        assertEquals(204, post.getResponseCode());
    }
}
