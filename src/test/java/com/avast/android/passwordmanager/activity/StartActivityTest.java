/*
 * Drives StartActivity under Robolectric to check where it routes on launch, reading and writing
 * the shared settings through TestVault's app(). The start helper builds and sets up the activity,
 * then idles the main looper so that redirects or dialogs it posts are in place before the
 * assertions read them. One test marks the intro finished with no vault and expects the vault
 * creation screen to be started next. The other stores a conflicting package and expects a dialog
 * first; confirming it must finish the activity and empty the stored conflict.
 */
package com.avast.android.passwordmanager.activity;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.avast.android.passwordmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static StartActivity start() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Idling up to ten seconds of main-looper time lets delayed posts run; otherwise the
        // assertions could read the shadow before a start or dialog has been recorded.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        return start;
    }

    @Test
    public void pastTheIntroWithoutAVaultGoesToVaultCreation() {
        app().settings.setOnboardingIntroFinished(true);
        assertEquals(VaultActivity.class.getName(), shadowOf(start()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountConflictIsShownFirst() {
        // The test expects this package name to be shown through the generic unknown-app wording
        // inside the conflict message.
        app().settings.setConflictingPackageName("com.example.other");
        StartActivity start = start();
        assertEquals(start.getString(R.string.account_conflict_info, start.getString(R.string.account_conflict_unknown_app)),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // confirmDialog comes from TestVault; after it, both the finishing state and the cleared
        // setting are checked.
        confirmDialog();
        assertTrue(start.isFinishing());
        assertTrue(app().settings.getConflictingPackageName().isEmpty());
    }
}
