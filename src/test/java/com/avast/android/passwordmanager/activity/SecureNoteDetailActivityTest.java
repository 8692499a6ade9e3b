/*
 * Tests the secure note detail screen through its menu: id 0 opens it as a create form, and a
 * saved note's id opens that note for viewing. saveDoorNote creates a note through the form and
 * reads it back from the sync manager. The tests then view, edit and delete that note, and check
 * that after the activity is recreated the edit form still holds the note's content.
 */
package com.avast.android.passwordmanager.activity;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 17: a secure note created, viewed, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class SecureNoteDetailActivityTest {

    static SecureNoteDetailActivity open(long id) {
        SecureNoteDetailActivity a = Robolectric.buildActivity(SecureNoteDetailActivity.class,
                SecureNoteDetailActivity.newIntent(app(), id)).setup().get();
        idle();
        return a;
    }

    /** Creates the note "Door" / "4711" through the create screen, which closes on done. */
    private static SecureNote saveDoorNote() {
        // Id 0 opens the form for a new note rather than an existing record.
        SecureNoteDetailActivity a = open(0);
        type(a, R.id.secure_note_detail_editable_label, "Door");
        type(a, R.id.secure_note_detail_editable_content, "4711");
        shadowOf(a).clickMenuItem(R.id.action_done);
        assertTrue(a.isFinishing());
        // Returns the first stored note, which is the new one only while the vault held no notes
        // before.
        return app().syncManager.getAllSecureNotes().get(0);
    }

    @Test
    public void createViewEditDelete() throws Exception {
        create("Master-pass1", false);
        SecureNote note = saveDoorNote();
        assertEquals("Door 4711", note.getLabel() + " " + note.getNote());

        SecureNoteDetailActivity a = open(note.getRecordId());
        assertEquals("4711", ((TextView) a.findViewById(R.id.secure_note_detail_content)).getText().toString());
        // Edit switches to the editable fields; idle runs before typing so they are in place.
        shadowOf(a).clickMenuItem(R.id.action_edit);
        idle();
        type(a, R.id.secure_note_detail_editable_content, "4712");
        shadowOf(a).clickMenuItem(R.id.action_done);
        // Done saves the changed content under the same record id, read back here from the sync
        // manager.
        assertEquals("4712", app().syncManager.getSecureNote(note.getRecordId()).getNote());

        // A fresh activity is opened for the delete step instead of reusing the edited one.
        a = open(note.getRecordId());
        shadowOf(a).clickMenuItem(R.id.action_delete);
        confirmDialog();
        assertTrue(app().syncManager.getAllSecureNotes().isEmpty());
    }

    /** A note's detail recreated (as on rotation), then edit: the edit form holds that note. */
    @Test
    public void editAfterRecreateShowsTheOpenNote() throws Exception {
        create("Master-pass1", false);
        long id = saveDoorNote().getRecordId();

        ActivityController<SecureNoteDetailActivity> detail = Robolectric.buildActivity(SecureNoteDetailActivity.class,
                SecureNoteDetailActivity.newIntent(app(), id)).setup();
        idle();
        // recreate rebuilds the activity as on a configuration change, keeping the same intent and
        // the note id it carries.
        SecureNoteDetailActivity a = detail.recreate().get();
        idle();
        shadowOf(a).clickMenuItem(R.id.action_edit);
        idle();
        assertEquals("4711", ((TextView) a.findViewById(R.id.secure_note_detail_editable_content)).getText().toString());
    }
}
