package com.avast.android.passwordmanager.di;

import android.os.AsyncTask;

/**
 * Runs run() off the main thread; subclasses may override onPostExecute(Void) for the main-thread
 * part.
 */
public abstract class BackgroundAction extends AsyncTask<Void, Void, Void> {

    public abstract void run();

    @Override
    protected Void doInBackground(Void... params) {
        run();
        return null;
    }
}
