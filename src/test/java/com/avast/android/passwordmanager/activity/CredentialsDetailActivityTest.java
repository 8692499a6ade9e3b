/*
 * Covers CredentialsDetailActivity under Robolectric: adding logins from the service catalogue or
 * as custom entries, password generation at several strengths, reveal, copy with clipboard
 * auto-clear, opening the site, editing into password history, recent items and launcher
 * shortcuts. The static helpers share one ActivityController in last, so that only one detail
 * screen is alive at a time; closeLast resets it after every test. Vault contents are read back
 * through the application's syncManager to check what was saved.
 */
package com.avast.android.passwordmanager.activity;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs 12-15 and 18: adding, generating, viewing, editing a login; recent items and shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class CredentialsDetailActivityTest {

    /**
     * Holds the controller of the detail screen opened most recently by open; reset after each
     * test by closeLast.
     */
    static ActivityController<CredentialsDetailActivity> last;

    /** Opens the screen; the one opened before is destroyed (its bus listeners go with it). */
    static CredentialsDetailActivity open(Intent intent) {
        // Destroys the previous screen before building the next, so its bus listeners no longer
        // react to what the new one does.
        if (last != null) last.pause().stop().destroy();
        last = Robolectric.buildActivity(CredentialsDetailActivity.class, intent).setup();
        idle();
        return last.get();
    }

    /** The unlocked vault with one login, its id. */
    static long login() {
        // Creates an unlocked vault and inserts one Mail login for ann with password Old-pw1;
        // insertRecord returns the record id used to open it.
        return create("Master-pass1", false).syncManager.insertRecord(
                new Credentials("ann", "Old-pw1", "mail.example", new ArrayList<>(), "Mail", ""));
    }

    static String text(CredentialsDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the new-login screen and taps the catalogue row showing the name. */
    static CredentialsDetailActivity pickService(String name) throws Exception {
        // Record id 0 with no domain opens the empty new-login form with the service list.
        CredentialsDetailActivity a = open(CredentialsDetailActivity.createIntent(app(), 0, null, null));
        RecyclerView services = (RecyclerView) a.findViewById(R.id.services_list);
        // Waits until the catalogue has loaded more than two rows.
        await(() -> services.getAdapter().getItemCount() > 2);
        // The loop has no bound: if no row shows the name, getChildAt eventually returns null and
        // the test fails with a NullPointerException.
        for (int i = 0; ; i++) {
            TextView row = (TextView) services.getChildAt(i).findViewById(R.id.service_name);
            if (row != null && name.equals(row.getText().toString())) {
                RecordsActivityTest.touch(services, i, 10);
                return a;
            }
        }
    }

    @org.junit.After
    public void closeLast() {
        // Clears the shared controller so the next test's first open does not try to tear down a
        // screen from this test.
        last = null;
    }

    @Test
    public void addsLoginsFromTheCatalogueAndWithOwnColour() throws Exception {
        create("Master-pass1", false);
        CredentialsDetailActivity a = pickService("Mail");
        // Choosing Mail from the catalogue prefills the URL mail.example.
        assertEquals("mail.example", text(a, R.id.credentials_form_url));
        type(a, R.id.credentials_form_login, "ann");
        shadowOf(a).clickMenuItem(R.id.action_done);

        // The custom-login row is found by its own label text.
        a = pickService(a.getString(R.string.services_add_custom_credentials_text));
        type(a, R.id.credentials_form_name, "Wiki");
        type(a, R.id.credentials_form_login, "bob");
        click(a, R.id.icon_editor_preview);
        // Advances the main looper two seconds so the icon editor finishes its delayed work before
        // the strip is scrolled.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // drags the colour strip to the third swatch
        ViewGroup strip = (ViewGroup) a.findViewById(R.id.icon_generator_color_picker_container);
        // Scrolls so the third swatch (child index 2) sits at the strip's padded start. The saved
        // login is then expected to have icon background id 3.
        a.findViewById(R.id.icon_generator_color_picker).scrollTo(strip.getChildAt(2).getLeft() - strip.getPaddingLeft(), 0);
        idle();
        shadowOf(a).clickMenuItem(R.id.action_done);
        assertTrue(a.isFinishing());

        // The first saved login is expected to be the one added first.
        List<CredentialsLite> saved = app().syncManager.getAllCredentialsLite();
        assertEquals("Mail mail.example ann", saved.get(0).getTitle() + " " + saved.get(0).getUrl() + " " + saved.get(0).getUsername());
        assertEquals("Wiki bob 3", saved.get(1).getTitle() + " " + saved.get(1).getUsername() + " " + saved.get(1).getIconBackgroundId());
    }

    @Test
    public void generatedPasswordMeetsTheStrengthOptions() throws Exception {
        create("Master-pass1", false);
        CredentialsDetailActivity a = open(CredentialsDetailActivity.createIntent(app(), 0, "wiki.example", null));
        click(a, R.id.credentials_generate_password);
        SeekBar strength = (SeekBar) a.findViewById(R.id.seekBarPasswordLength);
        // At the three checked settings the length is progress plus 4: progress 0 gives 4 letters
        // in both cases, 3 gives 7 letters and digits, and 26 gives 30 characters that include a
        // symbol.
        strength.setProgress(0);
        assertTrue(text(a, R.id.credentials_form_password).matches("(?=.*[a-z])(?=.*[A-Z])[a-zA-Z]{4}"));
        strength.setProgress(3);
        assertTrue(text(a, R.id.credentials_form_password).matches("(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])[a-zA-Z0-9]{7}"));
        strength.setProgress(26);
        assertTrue(text(a, R.id.credentials_form_password).matches("(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^a-zA-Z0-9]).{30}"));
    }

    @Test
    public void viewsRevealsCopiesWithAutoClearAndOpensTheSite() throws Exception {
        CredentialsDetailActivity a = open(CredentialsDetailActivity.createIntent(app(), login(), null, null));
        click(a, R.id.credentials_detail_highlight_password);
        // The reveal dialog shows the stored password in clear.
        assertEquals("Old-pw1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.reveal_dialog_password)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        click(a, R.id.credentials_detail_copy_password);
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        assertEquals("Old-pw1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the clipboard's own alarm, not whichever alarm (the job scheduler's) comes first
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if ("clipboard-timeout-broadcast".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
            }
        }
        idle();
        // After the timeout fires, the clip is replaced with empty text.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // copied again, then another app clears the clipboard (no clip at all): the app goes on
        click(a, R.id.credentials_detail_copy_password);
        // Leaves no clip at all; the following steps must still work with the clipboard empty.
        clipboard.clearPrimaryClip();

        click(a, R.id.credentials_detail_open_browser);
        Intent site = shadowOf(a).getNextStartedActivity();
        // the catalogue knows the login page of the site
        assertEquals(Intent.ACTION_VIEW + " https://mail.example/login", site.getAction() + " " + site.getDataString());
    }

    @Test
    public void editMovesOldPasswordToHistory() throws Exception {
        long id = login();
        CredentialsDetailActivity a = open(CredentialsDetailActivity.createIntent(app(), id, null, null));
        shadowOf(a).clickMenuItem(R.id.action_edit);
        idle();
        type(a, R.id.credentials_form_password, "New-pw2");
        shadowOf(a).clickMenuItem(R.id.action_done);
        // After the edit, getPassword2 returns the new password.
        assertEquals("New-pw2", app().syncManager.getCredentials(id).getPassword2());

        a = open(CredentialsDetailActivity.createIntent(app(), id, null, null));
        click(a, R.id.credentials_detail_password_history);
        CredentialsHistoryActivity history = Robolectric.buildActivity(CredentialsHistoryActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.credentials_history_list);
        // The history holds exactly one entry, the password the edit replaced.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Old-pw1", ((TextView) list.getChildAt(0).findViewById(R.id.password_history_value)).getText().toString());
    }

    @Test
    public void openedLoginIsRecentAndALauncherShortcut() throws Exception {
        long id = login();
        open(CredentialsDetailActivity.createIntent(app(), id, null, null));
        // Opening the login makes it the first of the five most recently used records.
        assertEquals(id, (long) app().syncManager.getRecentlyUsed(5).get(0).getRecordId());

        ShortcutInfo shortcut = app().getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0);
        // The dynamic shortcut's id is the record id as a string.
        assertEquals(String.valueOf(id), shortcut.getId());
        // the site is the shortcut's domain, and the catalogue's icon is its icon
        assertEquals("mail.example", shortcut.getIntent().getStringExtra("domain_prefilled_value"));
        assertEquals(R.drawable.domain_mail, shortcut.getIcon().getResId());
        // Opening the shortcut's own intent shows the login's user name.
        CredentialsDetailActivity a = open(shortcut.getIntent());
        assertEquals("ann", ((TextView) a.findViewById(R.id.credentials_detail_username).findViewById(R.id.record_view_value)).getText().toString());
    }
}
