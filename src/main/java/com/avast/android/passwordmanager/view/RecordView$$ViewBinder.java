/*
 * Connects RecordView's title, value and visibility-toggle fields to views found by id, and
 * returns an unbinder that clears them again.
 */
package com.avast.android.passwordmanager.view;

import android.view.View;

import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class RecordView$$ViewBinder<T extends RecordView> implements ViewBinder<T> {
    public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target,
            Object source) {
        RecordViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails and names the field in its message when an id is missing from the
        // layout; castView converts each found view to its field's type, such as TextView or
        // ImageButton.
        view = finder.findRequiredView(source, R.id.record_view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.record_view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.record_view_value, "field 'mValue'");
        target.mValue = finder.castView(view, R.id.record_view_value, "field 'mValue'");
        view = finder.findRequiredView(source, R.id.record_view_visibility_toggle, "field 'mVisibilityToggleImageButton'");
        target.mVisibilityToggleImageButton = finder.castView(view, R.id.record_view_visibility_toggle, "field 'mVisibilityToggleImageButton'");
        return unbinder;
    }

    /* ---- Unbinder  -----------------------------------------------------------------------*/
    protected RecordViewUnbinder<T> createUnbinder(T target) {
        return new RecordViewUnbinder(target);
    }

    /**
     * Keeps the target only until unbind, which nulls its three fields and then drops the target
     * itself.
     */
    public static class RecordViewUnbinder<T extends RecordView> implements butterknife.Unbinder {
        private T target;

        protected RecordViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws, since the first call already cleared the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * Protected, so a subclass can clear extra fields as well.
         */
        protected void releaseViews(T target) {
            target.mTitle = null;
            target.mValue = null;
            target.mVisibilityToggleImageButton = null;
        }
    }
}
