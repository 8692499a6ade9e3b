/*
 * Binds the single text view of a device-list section header holder to its field and returns an
 * Unbinder that clears it. bind hands straight to bindViews, which creates the unbinder first and
 * then finds the required view in source and casts it to TextView. unbind can be called once; a
 * second call throws.
 */
package com.avast.android.passwordmanager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

/**
 * ViewBinder for DevicesListAdapter$IdentityHeaderViewHolder
 */
public class DevicesListAdapter$IdentityHeaderViewHolder$$ViewBinder<T extends DevicesListAdapter.IdentityHeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, T target, Object source) {
    IdentityHeaderViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field, so a missing view is reported against it.
    target.mIdentityHeader = finder.castView(finder.findRequiredView(source, R.id.device_identity_header, "field 'mIdentityHeader'"), R.id.device_identity_header, "field 'mIdentityHeader'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected IdentityHeaderViewHolderUnbinder<T> createUnbinder(T target) {
    return new IdentityHeaderViewHolderUnbinder<>(target);
  }

  public static class IdentityHeaderViewHolderUnbinder<T extends DevicesListAdapter.IdentityHeaderViewHolder> implements Unbinder {
    private T target;

    protected IdentityHeaderViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Nulls the one field bindViews set, releasing the header view from the holder.
     */
    protected void clearBindings(T target) {
      target.mIdentityHeader = null;
    }
  }
}
