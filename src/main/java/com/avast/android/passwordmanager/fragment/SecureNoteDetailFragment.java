/*
 * Read-only screen showing the body of one secure note. newInstance stores the record id in the
 * fragment's arguments. The DetailFragment base works through the three overrides here:
 * fetchRecord reads the note from the repository, loadRecordById bumps its usage counter, and
 * initViews puts the note text into the bound view. The two delete-dialog getters supply the
 * string resources for the confirmation shown when the note is deleted.
 */
package com.avast.android.passwordmanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.database.tables.RecordUsageCounter;
import com.avast.android.passwordmanager.core.pamcore.model.Record;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.avast.android.passwordmanager.di.DetailFragment;

public class SecureNoteDetailFragment extends DetailFragment {

    @BindView(R.id.secure_note_detail_content)
    TextView mContentTextView;

    public static SecureNoteDetailFragment newInstance(long recordId) {
        SecureNoteDetailFragment fragment = new SecureNoteDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_record_id", recordId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_secure_note_detail, container, false);
        // The unbinder is kept in the inherited field so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public int getDeleteDialogMessage() {
        return R.string.secure_note_detail_dialog_delete_message;
    }

    @Override
    public int getDeleteDialogTitle() {
        return R.string.secure_note_detail_dialog_delete_title;
    }

    @Override
    protected void loadRecordById(long selectedRecordId) {
        // Counts this view as a use of a secure note; nothing is loaded here.
        repository.increaseUsageCounter(selectedRecordId, RecordUsageCounter.RecordType.SECURE_NOTE);
    }

    @Override
    protected void initViews(Record record) {
        SecureNote secureNote = (SecureNote) record;
        // Only the note body is shown; the label is not set by this fragment.
        mContentTextView.setText(secureNote.getNote());
    }

    @Override
    protected Record fetchRecord(long selectedRecordId) {
        return repository.getSecureNote(selectedRecordId);
    }

}
