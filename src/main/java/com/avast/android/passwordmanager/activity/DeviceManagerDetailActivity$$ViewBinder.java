/*
 * Generated ButterKnife binder for DeviceManagerDetailActivity. bind does a required lookup of
 * R.id.toolbar in source, stores the cast view in mToolbar and returns an unbinder that keeps the
 * target. unbind clears mToolbar via clearBindings and then forgets the target, so calling it
 * twice throws IllegalStateException.
 */
package com.avast.android.passwordmanager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class DeviceManagerDetailActivity$$ViewBinder<T extends DeviceManagerDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    DeviceManagerDetailActivityUnbinder<T> unbinder = createUnbinder(target);
    target.mToolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    return unbinder;
  }

  protected DeviceManagerDetailActivityUnbinder<T> createUnbinder(T target) {
    return new DeviceManagerDetailActivityUnbinder<>(target);
  }

  public static class DeviceManagerDetailActivityUnbinder<T extends DeviceManagerDetailActivity> implements Unbinder {
    private T target;

    protected DeviceManagerDetailActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      target = null;
    }

    /**
     * Overridable hook, so a subclass unbinder can null its extra fields here before the target
     * reference is dropped.
     */
    protected void clearBindings(T target) {
      target.mToolbar = null;
    }
  }
}
