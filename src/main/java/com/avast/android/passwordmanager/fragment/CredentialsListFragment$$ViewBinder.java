/*
 * Looks up the seven views that the credentials list screen needs in a source through the Finder,
 * and assigns each one to the matching field of the target fragment. It returns an Unbinder that
 * later nulls those same fields. bind only delegates to createUnbinder, which gets the unbinder
 * from the overridable provideUnbinder before any lookup. The unbinder holds the target until
 * unbind is called, and it can be called only once.
 */
package com.avast.android.passwordmanager.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class CredentialsListFragment$$ViewBinder<T extends CredentialsListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    CredentialsUnbinder<T> unbinder = provideUnbinder(target);
    View view;
    // Each lookup is required, so an id missing from the inflated layout fails here; the quoted
    // description only labels that failure with the field it was meant for.
    view = finder.findRequiredView(source, R.id.passwords_list, "field 'mPasswordsRecyclerView'");
    // castView converts the found view to the field's declared type, so a layout whose view at
    // this id has another type fails at this point rather than later.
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

  /**
   * Overridable hook: a subclass can return its own CredentialsUnbinder whose unbind(T) also
   * clears extra fields.
   */
  protected CredentialsUnbinder<T> provideUnbinder(T target) {
    return new CredentialsUnbinder<T>(target);
  }

  public static class CredentialsUnbinder<T extends CredentialsListFragment> implements Unbinder {
    private T target;

    protected CredentialsUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after clearing, so a second unbind throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the seven fields assigned in createUnbinder; a new binding must be added in
     * both places.
     */
    protected void unbind(T target) {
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
