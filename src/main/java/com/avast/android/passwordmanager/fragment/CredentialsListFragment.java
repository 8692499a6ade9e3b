/*
 * Shows the stored credentials in a RecyclerView with swipe-to-refresh, a progress bar, an empty
 * view, search filtering and multi-select deletion. onCreate injects dependencies, onCreateView
 * binds views and attaches the adapter, and onViewCreated starts loader 1, whose CredentialsLoader
 * result reaches onCredentialsLoaded. There the list is sorted by title, kept in credentials and
 * pushed to the adapter. While the fragment is resumed, SubscriberHandler reacts to bus events for
 * sync, refresh, login, logout, search, app bar and selection. The loaderStarted and refreshing
 * flags together decide which loading indicator is visible.
 */
package com.avast.android.passwordmanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.avast.android.passwordmanager.adapter.CredentialsListAdapter;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;
import com.avast.android.passwordmanager.di.AppBarOffsetEvent;
import com.avast.android.passwordmanager.di.BaseListFragment;
import com.avast.android.passwordmanager.di.CredentialsLoader;
import com.avast.android.passwordmanager.di.CredentialsRefreshEvent;
import com.avast.android.passwordmanager.di.CredentialsSelectionListener;
import com.avast.android.passwordmanager.di.DeviceUtils;
import com.avast.android.passwordmanager.di.EventBusSubscriber;
import com.avast.android.passwordmanager.di.IntPair;
import com.avast.android.passwordmanager.di.LoginEvent;
import com.avast.android.passwordmanager.di.LogoutEvent;
import android.support.v4.content.Loader;
import com.avast.android.passwordmanager.di.RefreshRequestEvent;
import com.avast.android.passwordmanager.di.ScreenViewEvent;
import com.avast.android.passwordmanager.di.SearchEvent;
import com.avast.android.passwordmanager.di.SelectableAdapter;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.di.SyncStartedEvent;
import com.avast.android.passwordmanager.di.TextViewUtils;
import com.avast.android.passwordmanager.utils.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CredentialsListFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener {

    public CredentialsListAdapter adapter;
    public Context context;
    public SyncFacade syncFacade;
    @BindView(R.id.passwords_list)
    RecyclerView mPasswordsRecyclerView;

    @BindView(R.id.passwords_progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.passwords_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.empty_view_layout)
    LinearLayout mEmptyView;

    @BindView(R.id.empty_view_image)
    ImageView mEmptyViewImage;

    @BindView(R.id.empty_view_text)
    TextView mEmptyViewText;

    @BindView(R.id.empty_view_title)
    TextView mEmptyViewTitleText;

    /**
     * Receives the credentials list once, in onCreate.
     */
    public EventBusSubscriber credentialsCache;

    /**
     * Full sorted result of the last load; search filters from this list and never from the
     * adapter. It becomes null in onLoaderReset.
     */
    private List<CredentialsLite> credentials = new ArrayList<>();

    /**
     * Registered with the bus in onResume and unregistered in onPause, so bus events are handled
     * only while the fragment is resumed.
     */
    private Object eventListener = new SubscriberHandler();

    public static CredentialsListFragment newInstance() {
        CredentialsListFragment fragment = new CredentialsListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Empties the adapter and destroys loader 1, so the next initLoader with that id builds a
     * fresh CredentialsLoader instead of returning cached data; it is run on logout.
     */
    @Override
    public void refresh() {
        adapter.setRecords((List) null);
        adapter.notifyDataSetChanged();
        getLoaderManager().destroyLoader(getLoaderId());
    }

    @Override
    protected SelectableAdapter getDataSource() {
        return adapter;
    }

    @Override
    protected int getTitleResId() {
        // Picks the plural dialog title when more than one item is selected: 1 selected gives the
        // singular title, 2 or more give the plural one.
        return getDataSource().getSelectedIds().size() > 1 ? R.string.credentials_dialog_delete_multiple_title : R.string.credentials_dialog_delete_title;
    }

    @Override
    protected int getDeleteMessageResId() {
        // Same count rule as getTitleResId, applied to the dialog message.
        return getDataSource().getSelectedIds().size() > 1 ? R.string.credentials_dialog_delete_multiple_message : R.string.credentials_dialog_delete_message;
    }

    @Override
    protected boolean hasRecords() {
        // True when the stored record counter differs from the size of the last loaded list; for
        // example, a counter of 5 after loading 5 items gives false.
        return settings.getCredentialsRecordCounter() != lastRecordId;
    }

    @Override
    protected int getLoaderId() {
        // Must stay equal to the literal 1 passed to initLoader in onViewCreated.
        return 1;
    }

    @Override
    protected void setLoading(boolean isLoading) {
        // Shows the swipe spinner, then calls setRefreshing(false), which hides the progress bar
        // and takes the spinner down again unless a sync is running; the net effect is a swipe
        // spinner only during sync.
        if (isLoading) {
            mSwipeRefresh.setRefreshing(true);
            setRefreshing(false);
        } else if (!loaderStarted) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: credentialsCache, adapter, context and syncFacade are used below but
        // never assigned in this class.
        PasswordManagerApplication.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // At this point credentials is still the empty list created with the fragment.
        credentialsCache.onEvent(credentials);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, null);
        // The Unbinder is stored so that the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);

        mPasswordsRecyclerView.setHasFixedSize(true);
        mPasswordsRecyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
        mPasswordsRecyclerView.setAdapter(adapter);
        // The selection listener gets both the list and the adapter, so touches on rows can change
        // the adapter's selection.
        mPasswordsRecyclerView.addOnItemTouchListener(new CredentialsSelectionListener(context, mPasswordsRecyclerView, adapter));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reuses a running loader with id 1 if there is one; otherwise it calls onCreateLoader.
        // Results reach this fragment through the callbacks passed as this.
        getLoaderManager().initLoader(1, null, this);
        mSwipeRefresh.setOnRefreshListener(this);
        setupEmptyView();
    }

    private void setupEmptyView() {
        mEmptyViewImage.setImageResource(R.drawable.content_ic_passwords_empty);
        // Only screens wider than 330 dp get the explanatory body text; narrower screens keep
        // whatever the layout supplies.
        if (DeviceUtils.getScreenWidthDp(context) > 330)
            mEmptyViewText.setText(context.getString(R.string.empty_view_credentials_text));
        mEmptyViewTitleText.setText(context.getString(R.string.empty_view_credentials_title));
        // The title text is set before the title style is applied to it.
        TextViewUtils.applyTitleStyle(mEmptyViewTitleText);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(eventListener);
        eventBus.post(new ScreenViewEvent(CredentialsListFragment.class));
        // Swipe-to-refresh starts enabled only when syncFacade.isSelfIdentityPending() is true;
        // AppBarOffsetEvent later overrides it.
        mSwipeRefresh.setEnabled(syncFacade.isSelfIdentityPending());
        // Restores the sync indicator on return to the screen, because SyncStartedEvent is missed
        // while paused.
        setLoading(syncFacade.isSyncing());
        // The initial load on resume passes false, while the refresh and login events pass true.
        loadRecords(false, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(eventListener);
    }

    /**
     * Runs on a user swipe: it announces the refresh on the bus, then starts a sync.
     */
    @Override
    public void onRefresh() {
        eventBus.post(new RefreshRequestEvent());
        syncFacade.syncNow();
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        // Turning on: if a sync set refreshing or the swipe spinner is already shown, the swipe
        // spinner is used; otherwise the progress bar appears, so only one indicator shows at a
        // time.
        if (refreshing) {
            if (this.refreshing || mSwipeRefresh.isRefreshing())
                mSwipeRefresh.setRefreshing(true);
            else
                mProgressBar.setVisibility(View.VISIBLE);
        } else {
            // Turning off always hides the progress bar, but the swipe spinner and the refreshing
            // flag survive while a sync runs, so a load that ends mid-sync keeps the spinner.
            mProgressBar.setVisibility(View.GONE);
            if (!syncFacade.isSyncing()) {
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
        adapter.removeRecord(id);
    }

    @Override
    public Loader<List<CredentialsLite>> onCreateLoader(int id, Bundle args) {
        // Set before setRefreshing so that a setLoading(false) arriving during the load does not
        // stop the spinner.
        loaderStarted = true;
        setRefreshing(true);
        return new CredentialsLoader(context);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw Loader and Object parameters are narrowed here to the typed list handler.
        onCredentialsLoaded(loader, (List) data);
    }

    public void onCredentialsLoaded(Loader<List<CredentialsLite>> loader, List<CredentialsLite> data) {
        // Sorts the loader's list in place, so the adapter, credentials and the loader share one
        // ordered list. loaderStarted is cleared only after the indicator is turned off.
        setRefreshing(false);
        sortByName(data);
        loaderStarted = false;
        // hasRecords compares this count with settings.getCredentialsRecordCounter().
        lastRecordId = data.size();
        this.credentials = data;
        CredentialsListFragment.this.adapter.setRecords(credentials);
        // Setting the same adapter again with false makes the RecyclerView drop its current item
        // views and bind the new records.
        mPasswordsRecyclerView.swapAdapter(adapter, false);
        updateEmptyViewVisibility();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // After a reset, a non-empty search leaves the adapter unchanged and an empty search
        // passes null to it.
        credentials = null;
        adapter.setRecords((List) null);
    }

    /**
     * Case-insensitive ascending order by title, with null titles treated as "" so they come
     * first. For example, "bank", null and "Alpha" sort to null, "Alpha", "bank".
     */
    private void sortByName(List<CredentialsLite> data) {
        Collections.sort(data, new Comparator<CredentialsLite>() {
            @Override
            public int compare(CredentialsLite lhs, CredentialsLite rhs) {
                String left = lhs.getTitle() == null ? "" : lhs.getTitle().toLowerCase();
                String right = rhs.getTitle() == null ? "" : rhs.getTitle().toLowerCase();
                return left.compareTo(right);
            }
        });
    }

    class SubscriberHandler {

        private SubscriberHandler() {
        }

        @Subscribe
        public void onSyncStarted(SyncStartedEvent event) {
            // The flag is set first, so setRefreshing sees an active refresh and keeps the swipe
            // spinner.
            refreshing = true;
            setLoading(true);
        }

        @Subscribe
        public void onCredentialsNeedsRefresh(CredentialsRefreshEvent event) {
            loadRecords(true, CredentialsListFragment.this);
        }

        @Subscribe
        public void onAppBarLayoutOffsetChanged(AppBarOffsetEvent event) {
            // Swipe-to-refresh works only while the app bar is expanded, so a pull on a collapsed
            // bar does not start a sync.
            mSwipeRefresh.setEnabled(event.isExpanded());
        }

        @Subscribe
        public void onLoginEvent(LoginEvent event) {
            loadRecords(true, CredentialsListFragment.this);
        }

        @Subscribe
        public void onSearchEvent(SearchEvent event) {
            // Only search events of type 0 or 1 are handled; all other types are ignored.
            boolean shouldSearch = event.getType() == 0 ||
                    event.getType() == 1;
            if (!shouldSearch)
                return;
            String text = event.getQuery().toLowerCase();
            // An empty query restores the full list.
            if (TextUtils.isEmpty(text)) {
                adapter.setRecords(credentials);
                adapter.notifyDataSetChanged();
            } else {
                if (credentials != null) {
                    List<CredentialsLite> searchResult = new ArrayList<>();
                    for (CredentialsLite credential : credentials) {
                        // Case-insensitive substring match on URL or title; for example, "bank"
                        // matches a URL "mybank.com". The results keep the sorted order of
                        // credentials.
                        if (credential.getUrl().toLowerCase().contains(text)
                                || (credential.getTitle() != null && credential.getTitle().toLowerCase().contains(text)))
                            searchResult.add(credential);
                    }
                    adapter.setRecords(searchResult);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Subscribe
        public void onLogout(LogoutEvent event) {
            refresh();
        }

        @Subscribe
        public void onSelectionEnd(IntPair pair) {
            // Selection events: first 2 always clears the selection; otherwise the event counts
            // only when second is 0. Then first 0 opens the delete dialog and any other value
            // clears. For example, (0,0) opens the dialog, (0,1) does nothing and (1,0) clears.
            if (pair.getFirst() == 2) {
                adapter.clearSelection();
                return;
            }
            if (pair.getSecond() != 0)
                return;
            if (pair.getFirst() == 0)
                showDeleteDialog();
            else
                adapter.clearSelection();
        }
    }

}
