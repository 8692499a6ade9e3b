/*
 * Binds the stop-sync fragment's action group and progress bar into its fields. It routes the
 * cancel and stop_sync buttons through debounced click listeners to onCancelClicked and
 * onStopSyncClicked. bind only forwards to bindViews. The StopSyncFragmentBindings object it
 * returns holds the two button views, so that unbind can remove their listeners and clear the
 * fragment's view fields exactly once.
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

public class DeviceManagerStopSyncFragment$$ViewBinder<T extends DeviceManagerStopSyncFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // Built through createHolder before any lookup, so a subclass of this binder can swap the
    // bindings class.
    StopSyncFragmentBindings<T> holder = createHolder(target);
    target.mDeviceManagerActions = finder.castView(finder.findRequiredView(source, R.id.device_manager_actions, "field 'mDeviceManagerActions'"), R.id.device_manager_actions, "field 'mDeviceManagerActions'");
    target.mProgress = finder.castView(finder.findRequiredView(source, R.id.passwords_progress_bar, "field 'mProgress'"), R.id.passwords_progress_bar, "field 'mProgress'");
    // The description string names the bound method in the error raised if the cancel view is
    // absent.
    holder.cancelButton = finder.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    holder.cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    // The stop button has no fragment field, so the holder is the only place its view is kept for
    // unbinding.
    holder.stopSyncButton = finder.findRequiredView(source, R.id.stop_sync, "method 'onStopSyncClicked'");
    holder.stopSyncButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopSyncClicked();
      }
    });
    return holder;
  }

  protected StopSyncFragmentBindings<T> createHolder(T target) {
    return new StopSyncFragmentBindings<T>(target);
  }

  public static class StopSyncFragmentBindings<T extends DeviceManagerStopSyncFragment>
      implements Unbinder {
    private T target;

    View cancelButton;

    View stopSyncButton;

    protected StopSyncFragmentBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target marks the bindings as already used, so calling unbind again throws
      // instead of touching a fragment whose fields are null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Called with the still-set target. After it returns, unbind drops its own reference.
     */
    protected void unbindViews(T target) {
      target.mDeviceManagerActions = null;
      target.mProgress = null;

      cancelButton.setOnClickListener(null);

      stopSyncButton.setOnClickListener(null);
    }
  }
}
