/*
 * Binds the toolbar view of a SettingsActivity into its mToolbar field and returns an unbinder
 * that sets the field back to null.
 */
package com.avast.android.passwordmanager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SettingsViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // The toolbar is required: if the id is missing from source, the bind fails and the field
    // description is used in the error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    return unbinder;
  }

  protected SettingsViewUnbinder<T> createUnbinder(T target) {
    return new SettingsViewUnbinder<>(target);
  }

  public static class SettingsViewUnbinder<T extends SettingsActivity> implements Unbinder {
    private T target;

    protected SettingsViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once; the cleared target makes a second call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      target = null;
    }

    protected void unbind(T target) {
      target.mToolbar = null;
    }
  }
}
