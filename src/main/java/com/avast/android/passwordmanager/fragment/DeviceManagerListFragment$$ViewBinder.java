/*
 * Connects the device list fragment's views and its account-settings click to a layout. bindViews
 * looks up four required views by id and casts them into the fragment's fields. It then wires the
 * settings button through a debouncing listener that calls onAccountSettingsClicked. The returned
 * ListViewUnbinder keeps the target and the button, so that unbind can later clear those fields
 * and detach the listener.
 */
package com.avast.android.passwordmanager.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class DeviceManagerListFragment$$ViewBinder<T extends DeviceManagerListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The unbinder is created first so the settings button can be stored on it; releaseFields
    // later needs that reference to remove the listener.
    ListViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field in that error.
    target.mDeviceAccountTextView = finder.castView(finder.findRequiredView(source, R.id.device_manager_account, "field 'mDeviceAccountTextView'"), R.id.device_manager_account, "field 'mDeviceAccountTextView'");
    target.mProgressContainer = finder.findRequiredView(source, R.id.progressContainer, "field 'mProgressContainer'");
    target.mEmptyTextView = finder.castView(finder.findRequiredView(source, R.id.empty_view_text, "field 'mEmptyTextView'"), R.id.empty_view_text, "field 'mEmptyTextView'");
    target.mDevicesRecyclerView = finder.castView(finder.findRequiredView(source, R.id.devices_list, "field 'mDevicesRecyclerView'"), R.id.devices_list, "field 'mDevicesRecyclerView'");
    unbinder.settingsButton = finder.findRequiredView(source, R.id.device_manager_account_settings, "method 'onAccountSettingsClicked'");
    unbinder.settingsButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAccountSettingsClicked();
      }
    });
    return unbinder;
  }

  protected ListViewUnbinder<T> createUnbinder(T target) {
    return new ListViewUnbinder<T>(target);
  }

  public static class ListViewUnbinder<T extends DeviceManagerListFragment> implements Unbinder {
    private T target;

    View settingsButton;

    protected ListViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching the fragment again; target is nulled
      // only after its fields are released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    /**
     * Nulls exactly the four fields that bindViews set, so none of them keeps a reference to a
     * torn-down view.
     */
    protected void releaseFields(T target) {
      target.mDeviceAccountTextView = null;
      target.mProgressContainer = null;
      target.mEmptyTextView = null;
      target.mDevicesRecyclerView = null;

      settingsButton.setOnClickListener(null);
    }
  }
}
