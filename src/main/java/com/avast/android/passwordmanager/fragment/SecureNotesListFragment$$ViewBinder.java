/*
 * Copies seven views out of an inflated layout into the fields of a SecureNotesListFragment and
 * returns an Unbinder that later clears them. bind looks up each id with findRequiredView and
 * casts it to the field's type with castView. Each description string names the target field, so
 * any error the finder reports points at that field. The returned unbinder keeps a reference to
 * the fragment until unbind runs, and unbind may run only once per bind.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class SecureNotesListFragment$$ViewBinder<T extends com.avast.android.passwordmanager.fragment.SecureNotesListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, through the overridable createUnbinder, so a
    // subclass can return an unbinder whose reset also clears its own fields.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.passwords_list, "field 'mPasswordsRecyclerView'");
    target.mPasswordsRecyclerView = finder.castView(view, R.id.passwords_list, "field 'mPasswordsRecyclerView'");
    view = finder.findRequiredView(source, R.id.passwords_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.passwords_progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.passwords_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.passwords_refresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.empty_view_layout, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view_layout, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.empty_view_text, "field 'mEmptyViewText'");
    target.mEmptyViewText = finder.castView(view, R.id.empty_view_text, "field 'mEmptyViewText'");
    view = finder.findRequiredView(source, R.id.empty_view_title, "field 'mEmptyViewTitleText'");
    target.mEmptyViewTitleText = finder.castView(view, R.id.empty_view_title, "field 'mEmptyViewTitleText'");
    view = finder.findRequiredView(source, R.id.empty_view_image, "field 'mEmptyViewImage'");
    target.mEmptyViewImage = finder.castView(view, R.id.empty_view_image, "field 'mEmptyViewImage'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  public static class ViewBinderUnbinder <T extends com.avast.android.passwordmanager.fragment.SecureNotesListFragment> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Marked final so the one-shot check always runs: the first call nulls target, so a second
     * call throws instead of resetting a fragment that was already released.
     */
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      reset(target);
      target = null;
    }

    /**
     * Must clear exactly the seven fields that bind assigns; a field added to bind but not here
     * keeps its view referenced after unbind.
     */
    protected void reset(T target) {
      target.mPasswordsRecyclerView = null;
      target.mProgressBar = null;
      target.mSwipeRefresh = null;
      target.mEmptyView = null;
      target.mEmptyViewText = null;
      target.mEmptyViewTitleText = null;
      target.mEmptyViewImage = null;
    }
  }
}
