/*
 * Immutable event with one flag, set at construction and reported by shouldShowFragments.
 */
package com.avast.android.passwordmanager.di;

public class BackupStateEvent {
    private final boolean showFragments;

    public BackupStateEvent(boolean showFragments) {
        this.showFragments = showFragments;
    }

    public boolean shouldShowFragments() {
        return showFragments;
    }
}
