/*
 * Drives the feedback screen end to end under Robolectric. A FeedbackServer listens on the port of
 * the app's configured feedback URL, and the activity is built from createIntent with a message
 * and an email. After submit is clicked, the test waits for the server to record exactly one
 * request whose JSON body carries that message, that email and the product code.
 */
package com.avast.android.passwordmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.avast.android.passwordmanager.R;
import com.avast.android.standin.FeedbackServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackReachesTheFeedbackServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The port comes from the app's own URL resource, so the server listens where the activity
        // will post; Uri.getPort returns -1 when the URL names no port.
        FeedbackServer server = new FeedbackServer(Uri.parse(app.getString(R.string.feedback_server_url)).getPort());
        try {
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                    FeedbackActivity.createIntent(app, "Please add tags", "user@mail.example")).setup().get();
            activity.findViewById(R.id.feedback_submit).performClick();
            assertTrue(activity.isFinishing());

            // The activity is already finishing at this point, so delivery is checked on the
            // server's side rather than through the activity.
            List<String> received = server.await(1, 10000);
            assertEquals(1, received.size());
            JSONObject feedback = new JSONObject(received.get(0));
            assertEquals("Please add tags", feedback.getString("message"));
            assertEquals("user@mail.example", feedback.getString("email"));
            assertEquals("pam_android", feedback.getString("product"));
        } finally {
            // Stopping in finally releases the port even when an assertion fails, so later tests
            // can bind it again.
            server.stop();
        }
    }
}
