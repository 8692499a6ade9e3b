/*
 * Connects RecordActionView's three annotated fields to views found by id, and returns an unbinder
 * that clears those fields again.
 */
package com.avast.android.passwordmanager.view;

import android.view.View;

import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class RecordActionView$$ViewBinder<T extends RecordActionView> implements ViewBinder<T> {
    public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target,
            Object source) {
        RecordActionViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails and names the field in its message when the id is missing;
        // castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.record_action_view_value, "field 'mValue'");
        target.mValue = finder.castView(view, R.id.record_action_view_value, "field 'mValue'");
        view = finder.findRequiredView(source, R.id.record_action_view_icon, "field 'mActionIcon'");
        target.mActionIcon = finder.castView(view, R.id.record_action_view_icon, "field 'mActionIcon'");
        view = finder.findRequiredView(source, R.id.separator, "field 'mSeparator'");
        // The separator field is a plain View, so no cast is needed.
        target.mSeparator = view;
        return unbinder;
    }

    /* ---- Unbinder  -----------------------------------------------------------------------*/
    protected RecordActionViewUnbinder<T> createUnbinder(T target) {
        return new RecordActionViewUnbinder(target);
    }

    /**
     * Holds the bound view only until unbind, which clears its fields and drops the reference.
     */
    public static class RecordActionViewUnbinder<T extends RecordActionView> implements butterknife.Unbinder {
        private T target;

        protected RecordActionViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first one nulled the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * Protected, so a subclass binder can extend it to clear more fields.
         */
        protected void releaseViews(T target) {
            target.mValue = null;
            target.mActionIcon = null;
            target.mSeparator = null;
        }
    }
}
