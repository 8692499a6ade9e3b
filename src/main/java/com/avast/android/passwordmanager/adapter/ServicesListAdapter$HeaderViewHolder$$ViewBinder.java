/*
 * Fills a services-list header holder's container view and header text from an inflated header
 * row, and returns an unbinder that later clears both fields. bind forwards to bindViews. The
 * container stays a plain View, while the header view is cast to the holder's TextView field. The
 * unbinder keeps the holder until unbind runs once, then nulls both fields and drops the holder.
 */
package com.avast.android.passwordmanager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class ServicesListAdapter$HeaderViewHolder$$ViewBinder<T extends ServicesListAdapter.HeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    HeaderViewHolderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // A missing id makes findRequiredView fail with an exception naming the field.
    view = finder.findRequiredView(source, R.id.service_header_container, "field 'mServiceHeaderContainer'");
    target.mServiceHeaderContainer = view;
    view = finder.findRequiredView(source, R.id.service_header, "field 'mServiceHeader'");
    target.mServiceHeader = finder.castView(view, R.id.service_header, "field 'mServiceHeader'");
    return unbinder;
  }

  protected HeaderViewHolderUnbinder<T> createUnbinder(T target) {
    return new HeaderViewHolderUnbinder<T>(target);
  }

  public static class HeaderViewHolderUnbinder<T extends ServicesListAdapter.HeaderViewHolder> implements Unbinder {
    private T target;

    protected HeaderViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mServiceHeaderContainer = null;
      target.mServiceHeader = null;
    }
  }
}
