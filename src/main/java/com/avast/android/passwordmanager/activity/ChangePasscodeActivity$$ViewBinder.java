/*
 * Butter Knife view binder for ChangePasscodeActivity. bind finds the required toolbar view in
 * source, casts it into mToolbar, and returns a Binding whose unbind clears that field again.
 */
package com.avast.android.passwordmanager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class ChangePasscodeActivity$$ViewBinder<T extends ChangePasscodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The binding is created before the lookup; findRequiredView fails with the field description
    // if the toolbar id is absent.
    Binding<T> binding = createBinding(target);
    target.mToolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    return binding;
  }

  /**
   * Kept overridable so a binder for a subclass can supply an extended Binding.
   */
  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  public static class Binding<T extends ChangePasscodeActivity> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mToolbar = null;
    }
  }
}
