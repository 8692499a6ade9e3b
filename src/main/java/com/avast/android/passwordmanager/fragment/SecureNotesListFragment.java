/*
 * Shows the user's secure notes in a RecyclerView, loads them with a SecureNoteLoader under loader
 * id 1, and filters them locally on search. onCreate injects dependencies and hands the notes list
 * to noteStore, onCreateView binds views and wires the adapter, onViewCreated starts the loader,
 * and onLoadFinished stores the result and pushes it to the adapter. Bus events reach the inner
 * BusEventHandler only between onResume and onPause; they drive reloads, clearing on logout, and
 * selection actions. The inherited flags loaderStarted and refreshing decide whether the swipe
 * spinner or the progress bar shows while a load or sync runs.
 */
package com.avast.android.passwordmanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.adapter.SecureNoteListAdapter;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.avast.android.passwordmanager.di.AppBarOffsetEvent;
import com.avast.android.passwordmanager.di.BaseListFragment;
import com.avast.android.passwordmanager.di.CredentialsSelectionListener;
import com.avast.android.passwordmanager.di.DeviceUtils;
import com.avast.android.passwordmanager.di.IntPair;
import com.avast.android.passwordmanager.di.LoginEvent;
import com.avast.android.passwordmanager.di.LogoutEvent;
import android.support.v4.content.Loader;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.NotesRefreshEvent;
import com.avast.android.passwordmanager.di.RecordsRepository;
import com.avast.android.passwordmanager.di.RefreshRequestEvent;
import com.avast.android.passwordmanager.di.ScreenViewEvent;
import com.avast.android.passwordmanager.di.SearchEvent;
import com.avast.android.passwordmanager.di.SecureNoteLoader;
import com.avast.android.passwordmanager.di.EventBusSubscriber;
import com.avast.android.passwordmanager.di.SelectableAdapter;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.di.SyncStartedEvent;
import com.avast.android.passwordmanager.di.TextViewUtils;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.utils.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows a list of secure notes
 */
public class SecureNotesListFragment extends BaseListFragment<SecureNote> implements SwipeRefreshLayout.OnRefreshListener {

	@Inject public Context context;

	@Inject public EventBusSubscriber noteStore;

	@BindView(R.id.passwords_list) RecyclerView mPasswordsRecyclerView;
	@BindView(R.id.passwords_progress_bar) ProgressBar mProgressBar;
	@BindView(R.id.passwords_refresh) SwipeRefreshLayout mSwipeRefresh;
	@BindView(R.id.empty_view_layout) LinearLayout mEmptyView;
	@BindView(R.id.empty_view_text) TextView mEmptyViewText;
	@BindView(R.id.empty_view_title) TextView mEmptyViewTitleText;
	@BindView(R.id.empty_view_image) ImageView mEmptyViewImage;

	@Inject public SecureNoteListAdapter adapter;

	@Inject public SyncFacade sessionManager;

	@Inject public MainThreadBus eventBus;

	@Inject public TrackingDispatcher tracker;

	@Inject public RecordsRepository syncController;

	/**
	 * Starts as an empty list, so the first noteStore.onEvent call and any search before the first
	 * load see no notes rather than null. onNotesLoaded replaces it and onLoaderReset sets it to
	 * null.
	 */
	private List<SecureNote> notes = new ArrayList<SecureNote>();

	public static SecureNotesListFragment newInstance() {
		SecureNotesListFragment fragment = new SecureNotesListFragment();
		final Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void refresh() {
		// Emptying the adapter and destroying loader 1 means a later initLoader with this id
		// creates a fresh SecureNoteLoader rather than redelivering the cached list.
		adapter.setNotes(null);
		adapter.notifyDataSetChanged();
		getLoaderManager().destroyLoader(getLoaderId());
	}

	@Override
	protected SelectableAdapter getDataSource() {
		return adapter;
	}

	@Override
	protected int getDeleteMessageResId() {
		// With two or more selected notes the plural message is used; one or zero gives the
		// singular.
		return getDataSource().getSelectedIds().size() > 1 ? R.string.secure_note_detail_dialog_delete_multiple_message : R.string.secure_note_detail_dialog_delete_message;
	}

	@Override
	protected int getTitleResId() {
		// Uses the same threshold as getDeleteMessageResId, so the dialog's title and message
		// always agree in number.
		return getDataSource().getSelectedIds().size() > 1 ? R.string.secure_note_detail_dialog_delete_multiple_title : R.string.secure_note_detail_dialog_delete_title;
	}

	@Override
	protected boolean hasRecords() {
		// lastRecordId holds the size of the last loaded list, set in onNotesLoaded, so this
		// compares the settings counter with that size; for example, a counter of 5 with 5 loaded
		// notes gives false.
		return settings.getSecureNotesRecordCounter() != lastRecordId;
	}

	@Override
	protected int getLoaderId() {
		// Must match the id passed to initLoader in onViewCreated and to destroyLoader in refresh.
		return 1;
	}

	@Override
	protected void setLoading(boolean loading) {
		// Called with the sync state from onResume and with true when a sync starts. When false,
		// the spinner is left on while loaderStarted shows that a load is still pending;
		// onNotesLoaded clears it later.
		if (loading) {
			mSwipeRefresh.setRefreshing(true);
			setRefreshing(false);
		} else {
			// don't cancel loading if it's refreshing data
			if (!loaderStarted) {
				mSwipeRefresh.setRefreshing(false);
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Injection runs before super.onCreate, and noteStore has to be injected before it is
		// used below.
		PasswordManagerApplication.getAppComponent().inject(this);
		super.onCreate(savedInstanceState);
		noteStore.onEvent(notes);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fragment_record_list, null);
		// The bound views are null until this call returns, so every view setup below must follow
		// it; the unbinder goes into the inherited field.
		unbinder = ButterKnife.bind(this, root);

		mPasswordsRecyclerView.setHasFixedSize(true);
		mPasswordsRecyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
		mPasswordsRecyclerView.setAdapter(adapter);
		mPasswordsRecyclerView.addOnItemTouchListener(new CredentialsSelectionListener(context, mPasswordsRecyclerView, adapter));

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// initLoader reuses an existing loader with id 1, for example after a configuration
		// change, so onCreateLoader and its progress bar run only when no such loader exists yet.
		getLoaderManager().initLoader(1, null, this);
		mSwipeRefresh.setOnRefreshListener(this);

		updateEmptyView();
	}

	private void updateEmptyView() {
		mEmptyViewImage.setImageResource(R.drawable.content_ic_notes_empty);

		float width = DeviceUtils.getScreenWidthDp(context);

		// The body text is set only on screens wider than 330 dp; on a 320 dp screen only the
		// image and the title are filled in, and the text view keeps what the layout gave it.
		if (width > 330) {
			mEmptyViewText.setText(context.getString(R.string.empty_view_secure_notes_text));
		}
		mEmptyViewTitleText.setText(context.getString(R.string.empty_view_secure_notes_title));
		TextViewUtils.applyTitleStyle(mEmptyViewTitleText);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Events posted while paused are not received, because the handler is registered only
		// between onResume and onPause.
		eventBus.register(busHandler);
		eventBus.post(new ScreenViewEvent(SecureNotesListFragment.class));
		// enable/disable swipe-to-refresh
		mSwipeRefresh.setEnabled(sessionManager.isSelfIdentityPending());
		// A SyncStartedEvent posted while paused was missed, so the spinner is set from the
		// current sync state here.
		setLoading(sessionManager.isSyncing());
		loadRecords(false, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		eventBus.unregister(busHandler);
	}

	@Override
	public void onRefresh() {
		eventBus.post(new RefreshRequestEvent());

		// The swipe gesture only posts a request and drops the repository cache; the spinner then
		// stays until setRefreshing(false) runs with no sync in progress.
		syncController.clearCache();
	}

	/**
	 * Called with true from onCreateLoader and with false from onNotesLoaded and setLoading. While
	 * sessionManager reports a sync, the swipe spinner and the refreshing flag are kept, so a load
	 * that finishes mid-sync does not hide the sync's spinner.
	 */
	@Override
	protected void setRefreshing(boolean refreshing) {
		// handle Loader loading progressbar
		if (refreshing) {
			if (this.refreshing || mSwipeRefresh.isRefreshing()) { // handle Sync loading progressbar
				mSwipeRefresh.setRefreshing(true);
			} else { // handle Loader loading progressbar
				mProgressBar.setVisibility(View.VISIBLE);
			}
		} else { // stop progressbar if refreshing ended
			mProgressBar.setVisibility(View.GONE);
			// cancel Sync refresh only if it's not running
			if (!sessionManager.isSyncing()) {
				mSwipeRefresh.setRefreshing(false);
				this.refreshing = false;
			}
		}
	}

	@Override
	protected View getEmptyView() {
		return mEmptyView;
	}

	@Override
	protected void removeRecord(long id) {
		adapter.removeNote(id);
	}

	@Override
	public Loader<List<SecureNote>> onCreateLoader(int id, Bundle args) {
		// loaderStarted is set before setRefreshing(true), so a setLoading(false) that arrives
		// during the load leaves the spinner on until onNotesLoaded resets the flag.
		loaderStarted = true;
		setRefreshing(true);
		return new SecureNoteLoader(context);
	}

	@Override
	public void onLoadFinished(Loader<List<SecureNote>> loader, List<SecureNote> data) {
		onNotesLoaded(loader, data);
	}

	public void onNotesLoaded(Loader<List<SecureNote>> loader, List<SecureNote> notes) {
		setRefreshing(false); // stop progressbar
		loaderStarted = false; // sync loader has finished

		// empty view handling
		lastRecordId = notes.size();

		// This replaces the list handed to noteStore in onCreate; the search handler filters
		// this field.
		this.notes = notes;
		// The adapter receives the same list object that the search handler later filters.
		this.adapter.setNotes(this.notes);
		// Swapping in the same adapter with false keeps the existing views for recycling, while
		// RecyclerView treats the swap as a full data change.
		mPasswordsRecyclerView.swapAdapter(adapter, false);
		// Runs after the adapter holds the new list, so the empty view reflects the loaded count.
		updateEmptyViewVisibility();
	}

	@Override
	public void onLoaderReset(Loader<List<SecureNote>> loader) {
		// After a reset the loader's data is dropped from both the field and the adapter; a
		// non-empty search then does nothing until the next load.
		notes = null;
		adapter.setNotes(null);
	}

	private Object busHandler = new BusEventHandler();

	class BusEventHandler {

		private BusEventHandler() {
		}

		// handle Sync progressbar
		@Subscribe
		public void onSyncStarted(SyncStartedEvent event) {
			// Marks a sync as running; setRefreshing(true) reads this flag to pick the swipe
			// spinner over the progress bar.
			refreshing = true;
			setLoading(true);
		}

		// handle swipe-to-refresh enable/disable
		@Subscribe
		public void onAppBarLayoutOffsetChanged(AppBarOffsetEvent event) {
			mSwipeRefresh.setEnabled(event.isEnabled());
		}

		@Subscribe
		public void onSearchEvent(SearchEvent event) {
			// Only search event types 0 and 2 are handled; any other type leaves the list as it
			// is.
			boolean isViewAttached = event.getType() == 0 || event.getType() == 2;
			if (isViewAttached) {
				String query = event.getQuery().toLowerCase();
				// An empty query restores the full list. Otherwise a note is kept when its label
				// contains the query, with both sides lower-cased in the default locale; for
				// example, "Bank" matches the label "My bank PIN".
				if ("".equals(query)) {
					adapter.setNotes(notes);
					adapter.notifyDataSetChanged();
				} else {
					// notes is null between onLoaderReset and the next load.
					if (notes != null) {
						List<SecureNote> searchedNotes = new ArrayList<>();
						for (SecureNote sn : notes) {
							if (sn.getLabel().toLowerCase().contains(query)) {
								searchedNotes.add(sn);
							}
						}
						adapter.setNotes(searchedNotes);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}

		@Subscribe
		public void onLoginEvent(LoginEvent event) {
			// Login and NotesRefreshEvent both reload with true, while onResume passes false.
			loadRecords(true, SecureNotesListFragment.this);
		}

		@Subscribe
		public void onLogout(LogoutEvent event) {
			// Logout empties the adapter and destroys the loader through refresh.
			refresh();
		}

		@Subscribe
		public void onSecureNotesNeedsRefresh(NotesRefreshEvent event) {
			loadRecords(true, SecureNotesListFragment.this);
		}

		@Subscribe
		public void onSelectionEnd(IntPair event) {
			// A first value of 2 clears the selection whatever the second value is; otherwise
			// nothing happens unless the second value is 1.
			if (event.getFirst() == 2) {
				adapter.clearSelection();
			} else if (event.getSecond() == 1) {
				if (event.getFirst() == 0) { // DELETE ACTION
					showDeleteDialog();
				} else { // otherwise just clear selection
					getDataSource().clearSelection();
				}
			}
		}
	}
}
