/*
 * Connects the pending device fragment's action container and progress bar to its layout. It also
 * wires the reject and activate buttons to onRejectClicked and onActivateClicked through
 * debouncing listeners. PendingViewUnbinder holds the target and both buttons; unbind, allowed
 * once, nulls the two fields and removes both listeners.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class DeviceManagerPendingFragment$$ViewBinder<T extends DeviceManagerPendingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    PendingViewUnbinder<T> unbinder = createUnbinder(target);
    // castView converts the found view to the field's ViewGroup type; both fields are required, so
    // a layout lacking either id fails here.
    target.mDeviceManagerActions = finder.castView(finder.findRequiredView(source, R.id.device_manager_actions, "field 'mDeviceManagerActions'"), R.id.device_manager_actions, "field 'mDeviceManagerActions'");
    target.mProgress = finder.castView(finder.findRequiredView(source, R.id.passwords_progress_bar, "field 'mProgress'"), R.id.passwords_progress_bar, "field 'mProgress'");
    unbinder.rejectButton = finder.findRequiredView(source, R.id.reject, "method 'onRejectClicked'");
    unbinder.rejectButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRejectClicked();
      }
    });
    // Each button gets its own listener, so reject and activate never share a handler.
    unbinder.activateButton = finder.findRequiredView(source, R.id.device_activate, "method 'onActivateClicked'");
    unbinder.activateButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onActivateClicked();
      }
    });
    return unbinder;
  }

  protected PendingViewUnbinder<T> createUnbinder(T target) {
    return new PendingViewUnbinder<T>(target);
  }

  public static class PendingViewUnbinder<T extends DeviceManagerPendingFragment> implements Unbinder {
    private T target;

    View rejectButton;

    View activateButton;

    protected PendingViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind; the fields are released before target is cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    /**
     * Clears exactly the fields and listeners set in bindViews, one to one.
     */
    protected void releaseFields(T target) {
      target.mDeviceManagerActions = null;
      target.mProgress = null;

      rejectButton.setOnClickListener(null);
      activateButton.setOnClickListener(null);
    }
  }
}
