/*
 * Base for a record's detail screen. It injects itself through the application component in
 * onCreate, turns the edit menu item into edit mode and the delete item into a confirmation
 * dialog. Confirming deletes the record through the inherited repository. Only on success does it
 * record an analytics event matching the subclass and post DatabaseChangedEvent and
 * RecordDeletedEvent on the inherited eventBus; BaseListFragment reacts to the latter by calling
 * removeRecord.
 */
package com.avast.android.passwordmanager.di;

import android.support.v7.app.AlertDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.fragment.CredentialsDetailFragment;
import com.avast.android.passwordmanager.fragment.SecureNoteDetailFragment;

public abstract class DetailFragment extends BaseDetailsFragment {

    /**
     * Set by DetailFragmentMembersInjector and used only to track delete events.
     */
    TrackingDispatcher dataManager;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than edit and delete go to the superclass, whose return value is passed
        // through.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_edit:
                setEditing(true);
                break;
            case R.id.action_delete:
                closeScreen();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only shows the dialog: nothing is deleted unless the positive button is pressed, and cancel
     * merely dismisses it.
     */
    private void closeScreen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ConfirmDialogStyle);
        builder.setTitle(getDeleteDialogTitle());
        builder.setMessage(getDeleteDialogMessage());
        builder.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id is read when the button is pressed, not when the dialog was built.
                long recordId = getRecordId();
                if (repository.deleteRecord(recordId)) {
                    // A subclass that is neither the credentials nor the secure-note detail screen
                    // is not tracked but still gets both events posted.
                    if (DetailFragment.this instanceof CredentialsDetailFragment) {
                        dataManager.trackEvent(PasswordDetailEvents.deletePassword());
                    } else if (DetailFragment.this instanceof SecureNoteDetailFragment) {
                        dataManager.trackEvent(NotesEvents.deleteNote());
                    }
                    // The database change is announced before the deletion event that carries the
                    // removed id.
                    eventBus.post(new DatabaseChangedEvent(true));
                    eventBus.post(new RecordDeletedEvent(recordId));
                }
            }
        });
        builder.setNegativeButton(getResources().getString(android.R.string.cancel), null);
        builder.show();
    }

    public abstract int getDeleteDialogTitle();

    public abstract int getDeleteDialogMessage();
}
