/*
 * Checks where StartActivity routes after its splash: from fresh state to OnboardingIntroActivity,
 * and with the intro finished and a vault created and locked, to RecordsActivity.
 */
package com.avast.android.passwordmanager;

import android.content.Intent;

import com.avast.android.passwordmanager.activity.OnboardingIntroActivity;
import com.avast.android.passwordmanager.activity.RecordsActivity;
import com.avast.android.passwordmanager.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

    @Test
    public void newUserGoesToTheIntro() {
        Intent next = StartApp.start(Robolectric.buildActivity(StartActivity.class));
        // StartApp.start returns the intent of the activity started once the splash is done.
        assertEquals(OnboardingIntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userWithAVaultGoesToTheLockedVault() {
        PasswordManagerApplication app = (PasswordManagerApplication) RuntimeEnvironment.getApplication();
        // State for the second route: intro finished, a vault created by the first login with the
        // passcode, and a locked session with locking turned on.
        app.settings.setOnboardingIntroFinished(true);
        assertTrue(app.credentialStore.login("Secret-123"));
        app.settings.setLockEnabled(true);
        assertTrue(app.credentialStore.lockSession());

        Intent next = StartApp.start(Robolectric.buildActivity(StartActivity.class));
        assertEquals(RecordsActivity.class.getName(), next.getComponent().getClassName());
    }
}
