/*
 * Turns on Google Analytics dry run, builds the onboarding intro activity, then polls the GAv4 log
 * tag for the hit the SDK reports it would have sent.
 */
package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertTrue;

import com.avast.android.passwordmanager.activity.OnboardingIntroActivity;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 39: the intro screen is reported to Google Analytics (dry run: the SDK logs the hit it would send). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void theIntroScreenIsReported() throws Exception {
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
        Robolectric.buildActivity(OnboardingIntroActivity.class).setup();
        boolean sent = false;
        // Polls up to 50 times at 100 ms each, about five seconds, because the log line can appear
        // after setup returns; the loop ends early once a match is seen.
        for (int i = 0; i < 50 && !sent; i++) {
            Thread.sleep(100);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                // A line counts only if it is a dry-run hit of type screenview whose cd parameter
                // names the onboarding screen and whose tid matches; other GAv4 lines are ignored.
                sent |= item.msg.startsWith("Dry run enabled. Would have sent hit")
                        && item.msg.contains("t=screenview") && item.msg.contains("cd=1.1-onboarding")
                        && item.msg.contains("tid=UA-00000000-1");
            }
        }
        assertTrue(sent);
    }
}
