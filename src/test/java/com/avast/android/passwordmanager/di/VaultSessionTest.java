/*
 * Checks three ways the unlocked vault locks: the inactivity alarm, a screen-off and screen-on
 * cycle with a zero screen interval, and the lock item in the vault screen's menu. After each
 * trigger, idle from TestVault runs the pending work before the login state is read. Before the
 * second and third cases the vault is unlocked again with the same master password.
 */
package com.avast.android.passwordmanager.di;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.RecordsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class VaultSessionTest {

    @Test
    public void locksAfterInactivityOnScreenOffAndByHand() {
        PasswordManagerApplication app = create("Master-pass1", false);
        LoginController vault = app.credentialStore;
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class).setup().get();

        // Inactivity: the vault screen arms the auto-lock alarm; when it goes off the vault locks.
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Fires only alarms whose PendingIntent carries the "app-inactivity-broadcast" action and
        // leaves all other scheduled alarms untouched.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("app-inactivity-broadcast".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarms.fireAlarm(alarm);
            }
        }
        idle();
        assertFalse(vault.isLoggedIn());
        // Once locked, the open vault screen shows a PasswordScreenFragment under the "LockScreen"
        // tag.
        assertTrue(records.getSupportFragmentManager().findFragmentByTag("LockScreen") instanceof PasswordScreenFragment);

        // Screen off, with the screen setting "lock at once".
        app.accountService.setOnboardingFinished(true);
        // An interval of 0 makes the screen-off cycle lock the vault, as the check after the
        // screen-on broadcast requires.
        app.accountService.setScreenAutologoutInterval(0);
        vault.unlockWithPassword("Master-pass1", null, true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // Each broadcast is followed by idle, so its receivers have run before the next step.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertFalse(vault.isLoggedIn());

        // By hand, from the vault screen's menu.
        vault.unlockWithPassword("Master-pass1", null, true);
        // Confirms that the unlock worked, so the final check depends only on the menu click.
        assertTrue(vault.isLoggedIn());
        shadowOf(records).clickMenuItem(R.id.action_lock);
        idle();
        assertFalse(vault.isLoggedIn());
    }
}
