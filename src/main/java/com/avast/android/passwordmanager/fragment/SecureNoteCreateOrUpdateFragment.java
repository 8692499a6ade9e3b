/*
 * Form for creating a secure note or editing an existing one, opened through newInstance with a
 * record id. onCreate injects the bus and tracker, onCreateView binds the views and installs focus
 * listeners, and onViewCreated focuses a field and opens the keyboard. Between onResume and
 * onPause the fragment is registered on the form bus, so icon-selection and icon-generator events
 * reach it only in that window. loadRecord checks that the label is filled, builds a note from the
 * fields, then saves it as new or as an update. getRecordId, getRecord, repository and the save
 * methods come from SaveFormFragment.
 */
package com.avast.android.passwordmanager.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.database.tables.RecordUsageCounter;
import com.avast.android.passwordmanager.core.pamcore.model.Record;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.avast.android.passwordmanager.di.FocusChangedEvent;
import com.avast.android.passwordmanager.di.IconGeneratorOpenedEvent;
import com.avast.android.passwordmanager.di.KeyboardUtils;
import com.avast.android.passwordmanager.di.LongPair;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.NotesEvents;
import com.avast.android.passwordmanager.di.SaveFormFragment;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

public class SecureNoteCreateOrUpdateFragment extends SaveFormFragment implements View.OnFocusChangeListener {
    @BindView(R.id.secure_note_detail_editable_content)
    EditText mContentEditText;
    @BindView(R.id.secure_note_detail_editable_label)
    EditText mLabelEditText;
    @BindView(R.id.secure_note_detail_editable_wrapper)
    LinearLayout mWrapperEditableLayout;
    @BindView(R.id.secure_note_detail_editable_content_input_layout)
    TextInputLayout mContentTextInputLayout;
    @BindView(R.id.secure_note_detail_editable_label_input_layout)
    TextInputLayout mLabelTextInputLayout;
    @BindView(R.id.secure_note_layout)
    LinearLayout mSecureNoteLayout;
    /**
     * Zero until onCustomIconSelected sets it, and applied to the note only when both icon ids are
     * positive.
     */
    private long customIconId;
    private long customIconGroupId;

    /**
     * Set on every focus change, whether gained or lost, so it may name a field that no longer has
     * focus.
     */
    private EditText focusedEditText;
    public MainThreadBus formEventBus;
    public TrackingDispatcher tracker;

    /**
     * loadRecord and updateNavigationIcon treat a record id of zero or less as a new note;
     * otherwise the id selects the note to edit.
     */
    public static SecureNoteCreateOrUpdateFragment newInstance(long recordId) {
        SecureNoteCreateOrUpdateFragment fragment = new SecureNoteCreateOrUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_record_id", recordId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate so formEventBus and tracker are set before onResume uses
        // them.
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secure_note_create_or_update, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Tapping anywhere in the wrapper moves focus to the content field and opens the keyboard
        // on it.
        mWrapperEditableLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContentEditText.requestFocus();
                        KeyboardUtils.showKeyboard(getActivity(), mContentEditText);
                    }
                }
        );

        // Both edit texts report to onFocusChange, which relays each change over the form bus.
        mLabelEditText.setOnFocusChangeListener(this);
        mContentEditText.setOnFocusChangeListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus the label while it is empty, otherwise the content
        if (TextUtils.isEmpty(mLabelEditText.getText())) {
            mLabelEditText.requestFocus();
            KeyboardUtils.showKeyboard(getActivity(), mLabelEditText);
        } else {
            mContentEditText.requestFocus();
            KeyboardUtils.showKeyboard(getActivity(), mContentEditText);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is matched by the unregister in onPause, so bus events are delivered
        // only while the fragment is resumed.
        formEventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        formEventBus.unregister(this);
    }

    @Override
    protected void initViews(Record record) {
        // The cast relies on the record being the SecureNote that fetchRecord returns.
        SecureNote secureNote = (SecureNote) record;
        mLabelEditText.setText(secureNote.getLabel());
        mContentEditText.setText(secureNote.getNote());
    }

    @Override
    protected Record fetchRecord(long selectedRecordId) {
        return repository.getSecureNote(selectedRecordId);
    }

    @Override
    protected void loadRecordById(long selectedRecordId) {
        // Only bumps the usage counter for this id as a secure note; the record itself is read
        // through fetchRecord.
        repository.increaseUsageCounter(selectedRecordId, RecordUsageCounter.RecordType.SECURE_NOTE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast holds because only the two edit texts register this listener. Both gains and
        // losses of focus are posted.
        focusedEditText = (EditText) v;
        formEventBus.post(new FocusChangedEvent(hasFocus));
    }

    @Override
    protected boolean loadRecord() {
        // When the label is empty, nothing is saved and false keeps the screen open with the error
        // shown.
        boolean closeScreen = closeScreen();
        if (closeScreen) {
            SecureNote newSecureNote = updateNavigationIcon();
            Loggers.appLog.debug("New note: " + newSecureNote);

            // A record id of zero or less means the note does not exist yet
            if (getRecordId() <= 0) {
                Loggers.appLog.debug("Creating new Secure Note.");
                saveNewRecord(newSecureNote);
            }

            // The update path needs an existing record that differs from the built note. Label and
            // body are checked separately, so changing both sends two tracking events. Example:
            // label "Wifi" becomes "Home wifi" with the body unchanged, so only editHeader is
            // tracked before the save.
            Record origin = getRecord();
            if (origin != null && newSecureNote.isDifferentFrom(origin)) {
                Loggers.appLog.debug("Updating Secure Note.");
                // getLabel and getNote on the built note are non-null here, because both were set
                // from the fields' text.
                if (!newSecureNote.getLabel().equals(((SecureNote) origin).getLabel())) {
                    tracker.trackEvent(NotesEvents.editHeader());
                }
                if (!newSecureNote.getNote().equals(((SecureNote) origin).getNote())) {
                    tracker.trackEvent(NotesEvents.editBody());
                }
                saveUpdatedRecord(newSecureNote);
            }
        }

        return closeScreen;
    }

    /**
     * Builds the note to save. For an existing record it starts from SecureNote.copy of
     * getRecord(); otherwise it starts from an empty SecureNote. Label and body are then taken
     * from the fields.
     */
    private SecureNote updateNavigationIcon() {
        SecureNote secureNoteClone;
        if (getRecordId() > 0) {
            secureNoteClone = SecureNote.copy((SecureNote) getRecord());
        } else {
            secureNoteClone = new SecureNote();
        }

        secureNoteClone.setLabel(mLabelEditText.getText().toString());
        secureNoteClone.setNote(mContentEditText.getText().toString());
        // Both ids must be positive. With a group of 3 and an icon of 0, no custom icon is
        // applied, and the note keeps the icon it started with.
        if (customIconGroupId > 0 && customIconId > 0) {
            secureNoteClone.setIconBackgroundId(customIconGroupId);
            secureNoteClone.setIconImageId(customIconId);
        }
        return secureNoteClone;
    }

    /**
     * The only rule checked is a non-empty label. TextUtils.isEmpty tests length alone, so a label
     * of spaces passes.
     */
    private boolean closeScreen() {
        boolean closeScreen = true;

        if (TextUtils.isEmpty(mLabelEditText.getText().toString())) {
            mLabelTextInputLayout.setErrorEnabled(true);
            mLabelTextInputLayout.setError(getString(R.string.secure_note_detail_empty_error));
            closeScreen = false;
        }

        return closeScreen;
    }

    /**
     * The first value is stored as the icon background group and the second as the icon image.
     * Both are applied on the next save.
     */
    @Subscribe
    public void onCustomIconSelected(LongPair pair) {
        Loggers.appLog.debug("SecureNoteDetailFragment - onCustomIconSelected = " + pair.getFirst() + " " + pair.getSecond());
        customIconGroupId = pair.getFirst();
        customIconId = pair.getSecond();
    }

    /**
     * Moves focus off the edit text onto the layout and hides the keyboard. Nothing happens if no
     * field has reported a focus change yet.
     */
    @Subscribe
    public void onIconGeneratorOpened(IconGeneratorOpenedEvent event) {
        if (focusedEditText != null) {
            focusedEditText.clearFocus();
            mSecureNoteLayout.requestFocus();
            KeyboardUtils.hideKeyboardLater(getActivity());
        }
    }
}
