package com.avast.android.passwordmanager.di;

/**
 * Tracks whether an account request is running: show() when a request starts, hide() when it ends.
 */
public class ProgressHandler {

    private volatile boolean progressing;

    public void show() {
        progressing = true;
    }

    public void hide() {
        progressing = false;
    }

    public boolean isProgressing() {
        return progressing;
    }
}
