/*
 * Base for list screens that load records of type E through a support loader and keep them current
 * from bus events. An anonymous listener is registered in onCreate and unregistered in onDestroy.
 * It reacts to sync completion, refresh requests and record deletions by marking needsRefresh and,
 * while the fragment is resumed, reloading through loadRecords, which destroys and re-creates the
 * loader for a forced reload. Subclasses supply the loader id, views, adapter and record removal,
 * while this class drives the empty view and the bulk-delete confirmation dialog.
 */
package com.avast.android.passwordmanager.di;

import android.support.v4.app.LoaderManager;

import android.support.v7.app.AlertDialog;

import com.squareup.otto.Subscribe;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.Unbinder;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.fragment.CredentialsListFragment;

import java.util.List;

public abstract class BaseListFragment<E> extends Fragment implements LoaderManager.LoaderCallbacks<List<E>> {

    /**
     * Kept as a separate object so only these three handlers are registered on the bus; they read
     * and write the fragment's needsRefresh flag.
     */
    private Object busListener = new Object() {
        @Subscribe
        public void onSyncFinished(SyncFinishedEvent event) {
            // Set even when not resumed, so a later non-forced loadRecords call can still start
            // the first load once the fragment is back.
            needsRefresh = true;
            if (isResumed()) {
                boolean success = event.isSuccessful();
                boolean identityRemoved = event.isIdentityRemoved();
                if (success) {
                    // A successful sync forces a reload that discards the loader's cached list.
                    loadRecords(true, BaseListFragment.this);
                }
                if (isAdded()) {
                    // On failure, the identity-removed case reloads and shows why, while any other
                    // failure only shows a generic toast; in every case the loading indicator is
                    // cleared afterwards.
                    if (!success) {
                        if (!identityRemoved) {
                            Toast.makeText(getActivity(), getString(R.string.synchronization_failed), Toast.LENGTH_LONG).show();
                        } else {
                            loadRecords(true, BaseListFragment.this);
                            Toast.makeText(getActivity(), getString(R.string.identity_removed), Toast.LENGTH_LONG).show();
                        }
                    }
                    setLoading(false);
                }
            }
        }

        @Subscribe
        public void onRecordsNeedRefresh(ListRefreshEvent event) {
            // Refresh requests always mark needsRefresh, but reload immediately only while the
            // fragment is resumed.
            needsRefresh = true;
            if (isResumed()) {
                loadRecords(true, BaseListFragment.this);
            }
        }

        @Subscribe
        public void onRecordDeleted(RecordDeletedEvent event) {
            // Deletions go straight to the subclass's data without a reload, whether or not the
            // fragment is resumed.
            removeRecord(event.getRecordId());
        }
    };

    /**
     * Filled by BaseListFragmentMembersInjector together with settings, repository and
     * syncManager; eventBus must be set before onCreate, which registers on it.
     */
    public MainThreadBus eventBus;
    public AppSettings settings;
    LoginController repository;
    public RecordsRepository syncManager;
    /**
     * Set when the first non-forced load starts, so later non-forced calls do nothing; forced
     * reloads leave it unchanged.
     */
    public boolean loaderStarted;
    public boolean refreshing;
    /**
     * Raised by bus events and cleared at the end of every loadRecords call, whether or not a load
     * ran.
     */
    boolean needsRefresh;
    public long lastRecordId;
    /**
     * Must be assigned by the subclass when it binds its views, because onDestroyView calls unbind
     * on it without a null check.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events also arrive while the fragment is paused
        // or its view is gone; the handlers check isResumed before reloading.
        eventBus.register(busListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(busListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows the empty view only when the user is logged in and the stored record counter for this
     * list type is zero. For example, logged in with a credentials counter of 0 gives VISIBLE,
     * while a counter of 3 or a logged-out state gives GONE. Credentials lists read the
     * credentials counter, and every other subclass reads the secure-notes counter.
     */
    public void updateEmptyViewVisibility() {
        if (getEmptyView() == null) {
            return;
        }
        boolean isEmpty = true;
        if (this instanceof CredentialsListFragment) {
            if (settings.getCredentialsRecordCounter() > 0) {
                isEmpty = false;
            }
        } else {
            if (settings.getSecureNotesRecordCounter() > 0) {
                isEmpty = false;
            }
        }
        this.getEmptyView().setVisibility(!repository.isLoggedIn() || !isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Example: reload=false, loaderStarted=false, hasRecords() false and needsRefresh true starts
     * the loader and sets loaderStarted. A second identical call then skips, since loaderStarted
     * is now true. reload=true always destroys and re-inits the loader without touching
     * loaderStarted.
     */
    public void loadRecords(boolean reload, LoaderManager.LoaderCallbacks callbacks) {
        if (reload || (!loaderStarted && (hasRecords() || needsRefresh))) {
            if (reload) {
                // initLoader would reuse an existing loader with the same id and hand back its
                // cached list, so it is destroyed to force a fresh load.
                getLoaderManager().destroyLoader(getLoaderId());
            } else {
                loaderStarted = true;
            }
            // Turns on the subclass's refresh indicator before the load is started.
            setRefreshing(true);
            getLoaderManager().initLoader(getLoaderId(), null, callbacks);
        }
        needsRefresh = false;
    }

    /**
     * Asks for confirmation before deleting every id selected in the adapter; the cancel button
     * has a null listener, so it only dismisses the dialog.
     */
    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ConfirmDialogStyle);
        builder.setTitle(getTitleResId());
        builder.setMessage(getDeleteMessageResId());
        builder.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion happens first; then the selection is cleared, a zero TimestampedCount
                // is posted on the bus and the empty view is recomputed from the stored counters.
                syncManager.deleteRecords(getDataSource().getSelectedIds());
                getDataSource().clearSelection();
                eventBus.post(new TimestampedCount(0, 0));
                updateEmptyViewVisibility();
            }
        });
        builder.setNegativeButton(getResources().getString(android.R.string.cancel), null);
        builder.show();
    }

    protected abstract int getTitleResId();

    protected abstract int getDeleteMessageResId();

    protected abstract int getLoaderId();

    protected abstract View getEmptyView();

    protected abstract void removeRecord(long recordWithId);

    protected abstract void setLoading(boolean loading);

    protected abstract void setRefreshing(boolean refreshing);

    public abstract void refresh();

    protected abstract SelectableAdapter getDataSource();

    protected abstract boolean hasRecords();
}
