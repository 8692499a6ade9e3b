/*
 * Wires the detail fragment's single text view field to the view with that resource id, and
 * returns a holder that clears it again. createUnbinder lets a subclass pick its own holder. The
 * holder keeps its target until unbind is called, and a second unbind throws.
 */
package com.avast.android.passwordmanager.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class SecureNoteDetailFragment$$ViewBinder<T extends com.avast.android.passwordmanager.fragment.SecureNoteDetailFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first, but returned only once the lookup has succeeded; a missing view makes the
        // Finder throw before then.
        DetailBindingHolder<T> unbinder = createUnbinder(target);

        target.mContentTextView = finder.castView(finder.findRequiredView(source, R.id.secure_note_detail_content, "field 'mContentTextView'"), R.id.secure_note_detail_content, "field 'mContentTextView'");
        return unbinder;
    }

    protected DetailBindingHolder<T> createUnbinder(T target) {
        return new DetailBindingHolder<>(target);
    }

    public static class DetailBindingHolder<T extends com.avast.android.passwordmanager.fragment.SecureNoteDetailFragment> implements Unbinder {
        private T target;

        protected DetailBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Fails on a repeated call, because the target reference is set to null after the
            // first unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);

            target = null;
        }

        /**
         * Subclass hook; an override should clear its own fields and call this one.
         */
        protected void unbind(T target) {
            target.mContentTextView = null;
        }
    }
}
