/*
 * Binds the toolbar, requirement icon, description text and settings button of
 * AutofillSetupInfoActivity into its fields with Butter Knife, and nulls those four fields again
 * on unbind.
 */
package com.avast.android.passwordmanager.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class AutofillSetupInfoActivity$$ViewBinder<T extends AutofillSetupInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Bindings<T> bindings = createBindings(target);
    // Every one of these ids must exist in the layout with a matching view type, or bind fails
    // before the activity reads requirementType.
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mIcon = finder.castView(finder.findRequiredView(source, R.id.requirement_icon, "field 'mIcon'"), R.id.requirement_icon, "field 'mIcon'");
    target.mDescription = finder.castView(finder.findRequiredView(source, R.id.requirement_text, "field 'mDescription'"), R.id.requirement_text, "field 'mDescription'");
    target.mButton = finder.castView(finder.findRequiredView(source, R.id.settings_button, "field 'mButton'"), R.id.settings_button, "field 'mButton'");
    return bindings;
  }

  protected Bindings<T> createBindings(T target) {
    return new Bindings<>(target);
  }

  /**
   * No listeners are bound, so only the target is kept.
   */
  public static class Bindings<T extends AutofillSetupInfoActivity> implements Unbinder {
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The Unbinder works once: after the first unbind, target is null and a second call throws.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }

    protected void clearBindings(T target) {
      target.mToolbar = null;
      target.mIcon = null;
      target.mDescription = null;
      target.mButton = null;
    }
  }
}
