/*
 * Pause and resume operations for an overlay; OverlayPauseDelegate implements them.
 */
package com.avast.android.passwordmanager.di;

public interface PausableOverlay {
    void pause ();

    void resume();
}
