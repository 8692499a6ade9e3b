/*
 * Implements PausableOverlay by forwarding pause and resume to the injected AccessibilityOverlay,
 * which only sets or clears its isPaused flag.
 */
package com.avast.android.passwordmanager.di;

public final class OverlayPauseDelegate implements PausableOverlay {

    AccessibilityOverlay overlayManager;

    public OverlayPauseDelegate() {
        ComponentHolder.getComponent().inject(this);
    }

    @Override
    public void pause() {
        overlayManager.pause();
    }

    @Override
    public void resume() {
        overlayManager.resume();
    }
}
