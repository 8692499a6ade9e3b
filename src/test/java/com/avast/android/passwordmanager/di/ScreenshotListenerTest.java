/*
 * Checks that the vault screen sets FLAG_SECURE until screenshots are allowed in the settings.
 * After the setting is toggled and the dialog is confirmed, the open vault screen finishes and
 * StartActivity is launched. A freshly built vault screen then comes up without the flag. create
 * and confirmDialog come from TestVault.
 */
package com.avast.android.passwordmanager.di;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.WindowManager;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.RecordsActivity;
import com.avast.android.passwordmanager.activity.SettingsActivity;
import com.avast.android.passwordmanager.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotListenerTest {

    /**
     * Masks the window flags, so the result is FLAG_SECURE when the flag is set and 0 otherwise,
     * the two values the assertions compare against.
     */
    private static int secure(RecordsActivity a) {
        return a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE;
    }

    @Test
    public void screenshotsBlockedUntilAllowedInSettings() {
        PasswordManagerApplication app = create("Master-pass1", false);
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, secure(records));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat prefs = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("settings_fragment");
        // The preference is looked up by its key string resource inside the fragment tagged
        // "settings_fragment".
        prefs.findPreference(settings.getString(R.string.key_screenshot_enabled)).performClick();
        confirmDialog();
        // The already open records screen does not drop the flag in place; it finishes instead, so
        // a new RecordsActivity is built afterwards to check that the flag is gone.
        assertTrue(records.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, secure(Robolectric.buildActivity(RecordsActivity.class).setup().get()));
    }
}
