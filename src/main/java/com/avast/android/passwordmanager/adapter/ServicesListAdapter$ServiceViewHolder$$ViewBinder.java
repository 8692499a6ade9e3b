/*
 * Fills the icon and name fields of a services-list row holder from an inflated row and returns an
 * unbinder that clears them again. bind forwards to bindViews, which finds each view by id and
 * casts it to the field's type. The unbinder keeps the holder until unbind runs, then nulls both
 * fields and its own reference.
 */
package com.avast.android.passwordmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class ServicesListAdapter$ServiceViewHolder$$ViewBinder<T extends ServicesListAdapter.ServiceViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ServiceViewHolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.service_icon, "field 'mServiceIconImageView'");
    // castView fails with an exception naming the field if the view under this id is not an
    // ImageView.
    target.mServiceIconImageView = finder.castView(view, R.id.service_icon, "field 'mServiceIconImageView'");
    view = finder.findRequiredView(source, R.id.service_name, "field 'mServiceNameTextView'");
    target.mServiceNameTextView = finder.castView(view, R.id.service_name, "field 'mServiceNameTextView'");
    return unbinder;
  }

  protected ServiceViewHolderUnbinder<T> createUnbinder(T target) {
    return new ServiceViewHolderUnbinder<T>(target);
  }

  public static class ServiceViewHolderUnbinder<T extends ServicesListAdapter.ServiceViewHolder> implements Unbinder {
    private T target;

    protected ServiceViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind call succeeds. Later calls throw because target was set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mServiceIconImageView = null;
      target.mServiceNameTextView = null;
    }
  }
}
