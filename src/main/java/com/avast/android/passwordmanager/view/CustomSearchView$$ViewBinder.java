/*
 * ButterKnife binder that assigns the search text field, the back and reset buttons and the shadow
 * view of a CustomSearchView. It returns an unbinder that clears them exactly once.
 */
package com.avast.android.passwordmanager.view;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class CustomSearchView$$ViewBinder<T extends CustomSearchView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder keeps the target so that unbind can null these four fields later.
        SearchViewUnbinder<T> unbinder = createUnbinder(target);
        target.mSearchValue = (PamEditText)finder.castView((View)finder.findRequiredView(source, R.id.search_text, "field 'mSearchValue'"), R.id.search_text, "field 'mSearchValue'");
        target.mBackButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.search_back, "field 'mBackButton'"), R.id.search_back, "field 'mBackButton'");
        target.mResetButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.search_reset, "field 'mResetButton'"), R.id.search_reset, "field 'mResetButton'");
        // The shadow is stored as a plain View, so it needs no cast.
        target.mShadow = (View)finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
        return unbinder;
    }

    /**
     * Overriding this lets a subclass clear more fields on unbind.
     */
    protected SearchViewUnbinder<T> createUnbinder(T target) {
        return new SearchViewUnbinder<>(target);
    }

    public static class SearchViewUnbinder<T extends CustomSearchView> implements Unbinder {
        private T target;

        protected SearchViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws, because the first call dropped the target.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearBindings(this.target);
            this.target = null;
        }

        /**
         * The fields are nulled so the view no longer holds its children after unbinding.
         */
        protected void clearBindings(T target) {
            target.mSearchValue = null;
            target.mBackButton = null;
            target.mResetButton = null;
            target.mShadow = null;
        }
    }
}
