/*
 * Shared base for fragments that show or edit one Record, chosen by a positive id in the
 * "extra_record_id" argument. onCreate runs injection, reads the id and asks the subclass to load
 * that record. Both onViewCreated and each LoginEvent fill the views through getRecord,
 * fetchRecord and initViews, and pass the record to the repository's recently-used list. The
 * editing flag decides which menu items are visible and which navigation icon the toolbar shows.
 * The up button and a BackPressedEvent either leave edit mode or finish the activity. Bus handlers
 * are registered only between onResume and onPause.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.pamcore.model.Record;

public abstract class BaseDetailsFragment extends Fragment {
  /**
   * The bus handlers live in a separate object so that only this object is registered. Its methods
   * can run only while the fragment is resumed.
   */
  private Object eventSubscriber = new Object() {
    @Subscribe public void onBackPressed(BackPressedEvent backPressedEvent) {
      Loggers.appLog.debug("Subscribed onBackPressed ");
      handleUpButton();
    }

    @Subscribe public void onLogin(LoginEvent evt) {
      loadRecord();
    }
  };

  /**
   * An id of zero or less means there is no stored record yet; loadRecord and getRecord then do
   * nothing. For example, with recordId 0 and editing true, handleUpButton closes the screen
   * instead of leaving edit mode.
   */
  private long recordId;
  private boolean editing;
  private MenuItem editMenuItem, doneMenuItem, deleteMenuItem;

  MainThreadBus eventBus;
  public RecordsRepository repository;

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadRecord();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before the argument check and the load, so eventBus and repository are
    // already set for loadRecordById and every later callback.
    PasswordManagerApplication.getAppComponent().inject(this);
    setHasOptionsMenu(true);
    // A missing bundle or key throws here, so the fragment must be created with a long
    // "extra_record_id" argument.
    if (getArguments() == null || !getArguments().containsKey("extra_record_id")) {
      throw new IllegalStateException("Missing arguments for BaseDetailsActivity.RECORD_ID.");
    }
    recordId = getArguments().getLong("extra_record_id");
    if (recordId > 0) {
      loadRecordById(recordId);
    }
  }

  @Override public void onResume() {
    super.onResume();
    eventBus.register(eventSubscriber);
  }

  @Override public void onPause() {
    super.onPause();
    eventBus.unregister(eventSubscriber);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_detail_record, menu);
    editMenuItem = menu.findItem(R.id.action_edit);
    doneMenuItem = menu.findItem(R.id.action_done);
    deleteMenuItem = menu.findItem(R.id.action_delete);
    MenuItem searchMenuItem = menu.findItem(R.id.action_search);
    if (searchMenuItem != null) {
      searchMenuItem.setVisible(false);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * Relies on onCreateOptionsMenu having looked up the three items. When editing is true only done
   * is visible; otherwise edit and delete are visible. The navigation icon is updated only while
   * an activity is attached.
   */
  @Override public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    if (editing) {
      doneMenuItem.setVisible(true);
      editMenuItem.setVisible(false);
      deleteMenuItem.setVisible(false);
    } else {
      doneMenuItem.setVisible(false);
      editMenuItem.setVisible(true);
      deleteMenuItem.setVisible(true);
    }

    if (getActivity() != null) {
      updateNavigationIcon();
    }
  }

  private void updateNavigationIcon() {
    Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
    if (isEditing()) {
      toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
    } else {
      toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        handleUpButton();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  protected void handleUpButton() {
    //if it is editing and the item is not a new one, close editing instead of closing the activity
    if (editing && recordId > 0) {
      setEditing(false);
    } else {
      closeScreen();
    }
  }

  /**
   * Acts only while attached, because getActivity returns null otherwise. The keyboard hide is
   * requested after finish.
   */
  private void closeScreen() {
    if (getActivity() != null) {
      getActivity().finish();
      KeyboardUtils.hideKeyboardLater(getActivity());
    }
  }

  private void loadRecord() {
    if (recordId > 0) {
      Record record = getRecord();
      if (record != null) {
        initViews(record);
        repository.addRecentlyUsed(new RecentRecordItem(record));
      } else {
        Loggers.appLog.warn("Cannot init views from record. Current record is null.");
      }
    }
  }

  protected abstract void initViews(Record record);

  protected abstract void loadRecordById(long recordId);

  protected abstract Record fetchRecord(long recordId);

  public long getRecordId() {
    return recordId;
  }

  /**
   * Unlike applyEditing, this also posts an EditModeChangedEvent so that bus listeners learn the
   * new mode.
   */
  public void setEditing(boolean editing) {
    this.editing = editing;
    eventBus.post(new EditModeChangedEvent(editing));
  }

  protected void applyEditing(boolean editing) {
    this.editing = editing;
  }

  public boolean isEditing() {
    return editing;
  }

  public Record getRecord() {
    if (recordId > 0) {
      return fetchRecord(recordId);
    }
    return null;
  }

  /**
   * Replaces recordId with the id returned by insertRecord. After saving a new record, getRecord
   * and handleUpButton therefore treat it as a stored one.
   */
  public void saveNewRecord(Record record) {
    recordId = repository.insertRecord(record);
  }

  public void saveUpdatedRecord(Record record) {
    repository.updateRecord(record);
  }
}
