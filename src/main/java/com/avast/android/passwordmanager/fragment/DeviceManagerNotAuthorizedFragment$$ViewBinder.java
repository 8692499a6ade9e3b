/*
 * Binds the not-authorized fragment's logout button, found by its id, to onDeviceLogoutClick
 * through a debouncing click listener. No fields are assigned on the fragment, so the unbinder
 * only has to detach that listener. unbind may be called once; a second call throws
 * IllegalStateException.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class DeviceManagerNotAuthorizedFragment$$ViewBinder<T extends DeviceManagerNotAuthorizedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    NotAuthorizedViewUnbinder<T> unbinder = createUnbinder(target);
    // The view must exist in the layout, or findRequiredView fails with an error naming the
    // handler method.
    unbinder.logoutButton = finder.findRequiredView(source, R.id.device_logout, "method 'onDeviceLogoutClick'");
    unbinder.logoutButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeviceLogoutClick();
      }
    });
    return unbinder;
  }

  protected NotAuthorizedViewUnbinder<T> createUnbinder(T target) {
    return new NotAuthorizedViewUnbinder<T>(target);
  }

  public static class NotAuthorizedViewUnbinder<T extends DeviceManagerNotAuthorizedFragment> implements Unbinder {
    private T target;

    View logoutButton;

    protected NotAuthorizedViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      // Detaching the listener drops the anonymous listener's reference to the fragment.
      logoutButton.setOnClickListener(null);
    }
  }
}
