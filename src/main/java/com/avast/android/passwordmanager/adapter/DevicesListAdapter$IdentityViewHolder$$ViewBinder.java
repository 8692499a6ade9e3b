/*
 * Binds the single name view of a device-identity row holder to its field and returns an Unbinder
 * that clears it again. bind delegates to bindViews, which creates the unbinder, then finds the
 * required view in source and casts it to TextView. unbind may be called only once; a second call
 * throws.
 */
package com.avast.android.passwordmanager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

/**
 * ViewBinder for DevicesListAdapter$IdentityViewHolder
 */
public class DevicesListAdapter$IdentityViewHolder$$ViewBinder<T extends DevicesListAdapter.IdentityViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, T target, Object source) {
    IdentityViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field, so a missing view is reported against it.
    target.mIdentityNameTextView = finder.castView(finder.findRequiredView(source, R.id.device_identity, "field 'mIdentityNameTextView'"), R.id.device_identity, "field 'mIdentityNameTextView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected IdentityViewHolderUnbinder<T> createUnbinder(T target) {
    return new IdentityViewHolderUnbinder<>(target);
  }

  public static class IdentityViewHolderUnbinder<T extends DevicesListAdapter.IdentityViewHolder> implements Unbinder {
    private T target;

    protected IdentityViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Clears the one field bindViews set, so the holder no longer references its view.
     */
    protected void clearBindings(T target) {
      target.mIdentityNameTextView = null;
    }
  }
}
