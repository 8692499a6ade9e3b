/*
 * Generated ButterKnife binder for DeviceManagerActivity. bind does a required lookup of
 * R.id.toolbar in source, casts the view into mToolbar and returns an unbinder that holds the
 * target. unbind then nulls mToolbar through clearBindings and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.avast.android.passwordmanager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class DeviceManagerActivity$$ViewBinder<T extends DeviceManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    DeviceManagerActivityUnbinder<T> unbinder = createUnbinder(target);
    target.mToolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply an unbinder whose clearBindings also clears
   * its own fields.
   */
  protected DeviceManagerActivityUnbinder<T> createUnbinder(T target) {
    return new DeviceManagerActivityUnbinder<>(target);
  }

  public static class DeviceManagerActivityUnbinder<T extends DeviceManagerActivity> implements Unbinder {
    private T target;

    protected DeviceManagerActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      target = null;
    }

    protected void clearBindings(T target) {
      target.mToolbar = null;
    }
  }
}
