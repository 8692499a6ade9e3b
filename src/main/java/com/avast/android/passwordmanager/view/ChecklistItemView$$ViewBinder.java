/*
 * ButterKnife binder that assigns the label, description and action icon views to a
 * ChecklistItemView. It returns an unbinder that nulls those fields again, and can do so only
 * once.
 */
package com.avast.android.passwordmanager.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class ChecklistItemView$$ViewBinder<T extends ChecklistItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before the lookups and holds the target until unbind is called.
        ChecklistItemUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup is required; the quoted field name appears in the error ButterKnife raises
        // when the id is missing or of the wrong type.
        target.mLabel = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.label, "field 'mLabel'"), R.id.label, "field 'mLabel'");
        target.mDescription = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.description, "field 'mDescription'"), R.id.description, "field 'mDescription'");
        target.mActionIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.submit, "field 'mActionIcon'"), R.id.submit, "field 'mActionIcon'");
        return unbinder;
    }

    /**
     * A subclass can override this to return an unbinder that clears more fields.
     */
    protected ChecklistItemUnbinder<T> createUnbinder(T target) {
        return new ChecklistItemUnbinder<>(target);
    }

    public static class ChecklistItemUnbinder<T extends ChecklistItemView> implements Unbinder {
        private T target;

        protected ChecklistItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds the target null and throws.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearBindings(this.target);
            this.target = null;
        }

        protected void clearBindings(T target) {
            target.mLabel = null;
            target.mDescription = null;
            target.mActionIcon = null;
        }
    }
}
