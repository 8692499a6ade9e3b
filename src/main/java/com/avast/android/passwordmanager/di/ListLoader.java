/*
 * Caches and delivers a list built on a background thread, following the AsyncTaskLoader
 * lifecycle. Subclasses override buildResults, which loadInBackground calls. deliverResult routes
 * the list through setResults, which caches it and passes it on while the loader is started.
 * onStartLoading reuses the cache, onStopLoading cancels, and onReset drops the cache.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw AsyncTaskLoader, so data arrives as Object and is cast to List<T> without a
 * check.
 */
public class ListLoader<T> extends AsyncTaskLoader {

    private List<T> results;

    public ListLoader(Context context) {
        super(context);
    }

    public List<T> buildResults() {
        return new ArrayList<>();
    }

    @Override
    public void deliverResult(Object data) {
        setResults((List<T>) data);
    }

    @Override
    public Object loadInBackground() {
        return buildResults();
    }

    @Override
    public void onCanceled(Object data) {
        handleCanceled((List<T>) data);
    }

    public void setResults(List<T> results) {
        // A result that arrives after reset is neither cached nor delivered.
        if (isReset()) {
            // Reset. Release any resources stored
            releaseResults(results);
            return;
        }
        List<T> oldResults = this.results;
        this.results = results;
        if (isStarted()) {
            super.deliverResult(results);
        }

        if (oldResults != null && oldResults != results) {
            // Old results are now useless. Release them!
            releaseResults(oldResults);
        }
    }

    @Override
    protected void onStartLoading() {
        if (results != null) {
            setResults(results);
        }
        // takeContentChanged runs first and clears the pending change flag even when nothing is
        // cached; a load is forced if content changed or no results exist yet.
        if (takeContentChanged() || results == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        if (results != null) {
            releaseResults(results);
            results = null;
        }
    }

    public void handleCanceled(List<T> data) {
        super.onCanceled(data);
        releaseResults(data);
    }

    private void releaseResults(List<T> data) {


    }
}
