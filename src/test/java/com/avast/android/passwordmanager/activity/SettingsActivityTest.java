/*
 * Checks that each setting changes the state it names. open builds SettingsActivity and keeps its
 * preference fragment, found by the tag "settings_fragment", in a field that pref reads, so open
 * must run before pref. The test logs in, then checks the version summary, the inactivity alarm
 * delay, the screen-lock and shortcut toggles, the screens two preferences start, and the
 * screenshot setting, which clears FLAG_SECURE after a restart.
 */
package com.avast.android.passwordmanager.activity;

import static android.view.WindowManager.LayoutParams.FLAG_SECURE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Set by open and replaced on each call, so pref reads the screen opened most recently.
     */
    private PreferenceFragmentCompat settings;

    private Preference pref(int key) {
        // Preference keys are string resources; the key's text is resolved through the fragment
        // and then looked up.
        return settings.findPreference(settings.getString(key));
    }

    private SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag("settings_fragment");
        return activity;
    }

    @Test
    public void settingsChangeWhatTheyName() throws Exception {
        PasswordManagerApplication app = (PasswordManagerApplication) RuntimeEnvironment.getApplication();
        // The login result is asserted, so a failed login stops the test before settings open.
        assertTrue(app.credentialStore.login("Secret-123"));
        SettingsActivity activity = open();
        // one version: the one Settings shows is the package's, which feedback and telemetry read
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, pref(R.string.key_app_version).getSummary().toString());

        // The chosen inactivity interval is the delay of the next auto-lock alarm.
        assertTrue(pref(R.string.key_inactivity_interval).callChangeListener("60000"));
        // callChangeListener above runs the change handler without saving the value and returns
        // true when the change is accepted; the loop keeps the last alarm whose pending intent has
        // the inactivity action, and autoLock stays null if there is none.
        ScheduledAlarm autoLock = null;
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if ("app-inactivity-broadcast".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) autoLock = alarm;
        }
        // 60000 ms is one minute after now, checked with 1000 ms tolerance; the summary then reads
        // "1 minute".
        assertEquals(System.currentTimeMillis() + 60000, autoLock.triggerAtTime, 1000);
        assertEquals("1 minute", pref(R.string.key_inactivity_interval).getSummary().toString());

        pref(R.string.key_screen_lock).performClick();
        // Clicking screen lock switches it off, which the account service reports as interval -1.
        assertEquals(-1, app.accountService.getScreenAutologoutInterval());
        pref(R.string.key_shortcuts_enabled).performClick();
        assertFalse(app.accountService.isShortcutsEnabled());
        pref(R.string.key_change_pin).performClick();
        assertEquals(ChangePasscodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        pref(R.string.key_sync_and_backup).performClick();
        assertEquals(AvastAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Screenshots: off by default (FLAG_SECURE); allowing them restarts the app without it.
        assertTrue((activity.getWindow().getAttributes().flags & FLAG_SECURE) != 0);
        pref(R.string.key_screenshot_enabled).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button has just been clicked; idling the main looper lets the
        // restart it triggers run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A settings screen opened after the restart has FLAG_SECURE cleared, so flags AND
        // FLAG_SECURE gives 0.
        assertEquals(0, open().getWindow().getAttributes().flags & FLAG_SECURE);
    }
}
