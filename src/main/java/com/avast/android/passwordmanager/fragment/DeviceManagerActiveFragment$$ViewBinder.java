/*
 * Binds the remove-device text view as a field and as a click target that calls
 * onRemoveDeviceClicked on the device-manager fragment. It returns an Unbinder that removes the
 * listener and clears the field. Creating the unbinder goes through the overridable
 * provideUnbinder, and its final unbind runs only once.
 */
package com.avast.android.passwordmanager.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class DeviceManagerActiveFragment$$ViewBinder<T extends DeviceManagerActiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final T target, Object source) {
    DeviceManagerUnbinder<T> unbinder = provideUnbinder(target);
    View view;
    // A required lookup: the id missing from the layout fails binding. The same view serves as the
    // field and as the click target.
    view = finder.findRequiredView(source, R.id.device_remove_identity, "field 'mRemoveDeviceTextView' and method 'onRemoveDeviceClicked'");
    target.mRemoveDeviceTextView = finder.castView(view, R.id.device_remove_identity, "field 'mRemoveDeviceTextView'");
    // The view is kept so the listener can be detached on unbind.
    unbinder.removeDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Debounced, so rapid repeat taps produce a single removal request.
        target.onRemoveDeviceClicked();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can return an extended unbinder that clears more bindings.
   */
  protected DeviceManagerUnbinder<T> provideUnbinder(T target) {
    return new DeviceManagerUnbinder<T>(target);
  }

  public static class DeviceManagerUnbinder<T extends DeviceManagerActiveFragment> implements Unbinder {
    private T target;

    View removeDeviceView;

    protected DeviceManagerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a second call, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listener before the field; the listener is reached through the unbinder's own
     * reference, not through the target.
     */
    protected void unbind(T target) {
      removeDeviceView.setOnClickListener(null);
      target.mRemoveDeviceTextView = null;
    }
  }
}
