/*
 * Covers the records screen's two tabs, logins at fragment index 0 and notes at index 1. vault()
 * builds the shared starting point: three logins and a note are saved, the session is locked, and
 * the screen is unlocked through its password field, then it waits until the tabs show 3 and 1
 * rows. list and rows reach each tab's RecyclerView through the fragment manager, and touch
 * simulates a press of a chosen length. The tests check the first title and the tab count,
 * distinct icon colours, search filtering, and deletion both from the detail screen and by
 * multi-select.
 */
package com.avast.android.passwordmanager.activity;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Jobs 10, 11 and 16: the vault's two tabs, search, deleting records. */
@RunWith(RobolectricTestRunner.class)
public class RecordsActivityTest {

    /**
     * A vault saved with three logins and a note, the app started again (the vault locked) and
     * unlocked through the lock screen; its main screen with both tabs loaded.
     */
    static RecordsActivity vault() throws Exception {
        // Each login gets its name as title and its lower-cased name plus ".example" as domain,
        // e.g. "Mail" gives "mail.example".
        for (String s : new String[] {"Mail", "Shop", "Wiki"}) {
            create("Master-pass1", false).syncManager.insertRecord(
                    new Credentials("ann", "pw", s.toLowerCase() + ".example", new ArrayList<>(), s, ""));
        }
        app().syncManager.insertRecord(new SecureNote("Door code", "4711", new ArrayList<>()));
        // Locking after the inserts makes the screen open on its lock form, so the unlock path is
        // part of every test that uses vault().
        app().credentialStore.lockSession();
        RecordsActivity a = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        type(a, R.id.shadow_edit_text, "Master-pass1");
        click(a, R.id.password_unlock);
        // Waiting on both counts ensures that both tabs have loaded the unlocked records before a
        // test reads them.
        await(() -> rows(a, 0) == 3 && rows(a, 1) == 1);
        return a;
    }

    static RecyclerView list(RecordsActivity a, int tab) {
        // Tabs are found by their position in the fragment manager's list, so index 0 must be the
        // logins fragment and index 1 the notes fragment.
        return (RecyclerView) a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.passwords_list);
    }

    static int rows(RecordsActivity a, int tab) {
        // Counts adapter items, not laid-out child views, so rows outside the visible area are
        // counted too.
        return list(a, tab).getAdapter().getItemCount();
    }

    /** Presses a row of a list for holdMs (a long press from 500 ms). */
    static void touch(RecyclerView list, int row, long holdMs) {
        // getChildAt indexes laid-out children, so row is a visible position, which matches the
        // adapter position only while the list is not scrolled.
        View v = list.getChildAt(row);
        // The touch lands 5 px inside the row's top-left corner, in the list's coordinates.
        float x = v.getLeft() + 5, y = v.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper by holdMs between down and up lets the long-press timeout fire
        // for 500 ms or more; 10 ms acts as a tap.
        ShadowLooper.idleMainLooper(holdMs, TimeUnit.MILLISECONDS);
        // Both events share downTime t, so they form one gesture; the up event is timed at t +
        // holdMs.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + holdMs, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void browsesPasswordsAndNotesInTwoTabs() throws Exception {
        RecordsActivity a = vault();
        assertEquals("Mail", ((TextView) list(a, 0).getChildAt(0).findViewById(R.id.credentials_service)).getText());
        assertEquals(2, ((android.support.design.widget.TabLayout) a.findViewById(R.id.records_tabs)).getTabCount());
    }

    @Test
    public void loginsWithoutAnIconShowTheirOwnColours() throws Exception {
        // The values 2 and 3 are passed to Credentials as each login's colour; the test only needs
        // them to differ.
        for (long colour : new long[] {2, 3}) {
            create("Master-pass1", false).syncManager.insertRecord(new Credentials("ann", "pw",
                    "site" + colour + ".example", new ArrayList<>(), colour, 0, "Site" + colour, ""));
        }
        RecordsActivity a = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        await(() -> rows(a, 0) == 2);
        // Two logins with different stored colours must paint different icon backgrounds.
        assertNotEquals(iconColour(list(a, 0).getChildAt(0)), iconColour(list(a, 0).getChildAt(1)));
    }

    static int iconColour(View row) {
        // Reads the default colour of the icon's GradientDrawable background; the cast throws if
        // the background is another drawable type.
        return ((GradientDrawable) row.findViewById(R.id.credentials_icon).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void searchFiltersBothLists() throws Exception {
        RecordsActivity a = vault();
        shadowOf(a).clickMenuItem(R.id.action_search);
        // "MAIL" in capitals still matches the "Mail" login, and the notes list empties at the
        // same time, so one query filters both tabs.
        type(a, R.id.search_text, "MAIL");
        assertEquals(1, rows(a, 0));
        assertEquals(0, rows(a, 1));
        type(a, R.id.search_text, "door");
        assertEquals(0, rows(a, 0));
        assertEquals(1, rows(a, 1));
    }

    @Test
    public void deletesOneRecordThenTwoByMultiSelect() throws Exception {
        RecordsActivity a = vault();
        // Takes the id of the third login in the order getAllCredentialsLite returns them.
        long wiki = app().syncManager.getAllCredentialsLite().get(2).getRecordId();
        CredentialsDetailActivity detail = Robolectric.buildActivity(CredentialsDetailActivity.class,
                CredentialsDetailActivity.createIntent(app(), wiki, null, null)).setup().get();
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        confirmDialog();
        assertEquals(2, app().syncManager.getAllCredentialsLite().size());
        // The records screen already open drops the deleted row without being rebuilt.
        assertEquals(2, rows(a, 0));

        // A 1000 ms press starts multi-select on the first row; a 10 ms tap then adds the second,
        // and the action bar title shows the count "2".
        touch(list(a, 0), 0, 1000);
        touch(list(a, 0), 1, 10);
        assertEquals("2", a.getSupportActionBar().getTitle());
        shadowOf(a).clickMenuItem(R.id.action_delete);
        confirmDialog();
        // Deleting the two selected logins leaves no logins while the note stays.
        assertEquals(0, app().syncManager.getAllCredentialsLite().size());
        assertEquals(1, app().syncManager.getAllSecureNotes().size());
    }
}
