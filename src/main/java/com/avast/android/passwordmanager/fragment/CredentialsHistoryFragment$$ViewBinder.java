/*
 * Fills CredentialsHistoryFragment's only bound field, the history RecyclerView, from a root view
 * and returns an Unbinder that nulls it again. It follows the same bind to bindViews to
 * createUnbinder path as the other binders. No click listeners are set, so HistoryBindings keeps
 * only the target fragment.
 */
package com.avast.android.passwordmanager.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class CredentialsHistoryFragment$$ViewBinder<T extends CredentialsHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    HistoryBindings<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.credentials_history_list, "field 'mCredentialsHistoryList'");
    // The explicit type argument makes castView return a RecyclerView for the field.
    target.mCredentialsHistoryList = finder.<RecyclerView>castView(view, R.id.credentials_history_list, "field 'mCredentialsHistoryList'");
    return viewBinding;
  }

  protected HistoryBindings<T> createUnbinder(T target) {
    return new HistoryBindings<T>(target);
  }

  public static class HistoryBindings<T extends CredentialsHistoryFragment> implements Unbinder {
    private T target;

    protected HistoryBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target was set to null on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mCredentialsHistoryList = null;
    }
  }
}
