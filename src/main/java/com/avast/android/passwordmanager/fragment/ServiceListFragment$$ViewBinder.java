/*
 * Copies the service list fragment's RecyclerView and progress bar out of the layout by id, and
 * returns an unbinder that nulls those two fields once. bind reads each view with findRequiredView
 * and castView; the field-naming strings appear only in errors the finder reports.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class ServiceListFragment$$ViewBinder<T extends com.avast.android.passwordmanager.fragment.ServiceListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder before any lookup, so subclasses can
    // extend reset.
    ServiceViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.services_list, "field 'mPasswordsRecyclerView'");
    target.mPasswordsRecyclerView = finder.castView(view, R.id.services_list, "field 'mPasswordsRecyclerView'");
    view = finder.findRequiredView(source, R.id.passwords_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.passwords_progress_bar, "field 'mProgressBar'");
    return unbinder;
  }

  protected ServiceViewBinderUnbinder<T> createUnbinder(T target) {
    return new ServiceViewBinderUnbinder<T>(target);
  }

  public static class ServiceViewBinderUnbinder <T extends com.avast.android.passwordmanager.fragment.ServiceListFragment> implements Unbinder {
    private T target;

    protected ServiceViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call nulls target, so a second call throws instead of resetting again.
     */
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      reset(target);
      target = null;
    }

    protected void reset(T target) {
      // Must clear the same two fields that bind assigns.
      target.mPasswordsRecyclerView = null;
      target.mProgressBar = null;
    }
  }
}
