/*
 * Binds the eleven views of AutofillSetupActivity's layout into its fields with Butter Knife and
 * clears them again on unbind. Nothing here sets listeners. The activity wires its own buttons and
 * panel after ButterKnife.bind returns, so those calls depend on this binder having run first.
 */
package com.avast.android.passwordmanager.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class AutofillSetupActivity$$ViewBinder<T extends AutofillSetupActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Bindings<T> bindings = createBindings(target);
    // Each lookup goes through findRequiredView, which fails if the id is missing, and castView,
    // which fails if the view is not the field's declared type, such as Toolbar for mToolbar or
    // SlidingUpPanelLayout for mSlidingPanel.
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mAccessibilityCheck = finder.castView(finder.findRequiredView(source, R.id.checklist_item_accessibility, "field 'mAccessibilityCheck'"), R.id.checklist_item_accessibility, "field 'mAccessibilityCheck'");
    target.mOverlayPermissionCheck = finder.castView(finder.findRequiredView(source, R.id.checklist_item_overlay, "field 'mOverlayPermissionCheck'"), R.id.checklist_item_overlay, "field 'mOverlayPermissionCheck'");
    target.mKeyboardCheck = finder.castView(finder.findRequiredView(source, R.id.checklist_item_keyboard, "field 'mKeyboardCheck'"), R.id.checklist_item_keyboard, "field 'mKeyboardCheck'");
    target.mStartSetupButton = finder.castView(finder.findRequiredView(source, R.id.autofill_setup_start_button, "field 'mStartSetupButton'"), R.id.autofill_setup_start_button, "field 'mStartSetupButton'");
    target.mAutofillParentLayout = finder.castView(finder.findRequiredView(source, R.id.autofill_parent_layout, "field 'mAutofillParentLayout'"), R.id.autofill_parent_layout, "field 'mAutofillParentLayout'");
    target.mAutofillIntroLayout = finder.castView(finder.findRequiredView(source, R.id.autofill_intro_layout, "field 'mAutofillIntroLayout'"), R.id.autofill_intro_layout, "field 'mAutofillIntroLayout'");
    target.mAutofillDashboardLayout = finder.castView(finder.findRequiredView(source, R.id.autofill_dashboard_layout, "field 'mAutofillDashboardLayout'"), R.id.autofill_dashboard_layout, "field 'mAutofillDashboardLayout'");
    target.mAutofillChecklistLayout = finder.castView(finder.findRequiredView(source, R.id.autofill_checklist_layout, "field 'mAutofillChecklistLayout'"), R.id.autofill_checklist_layout, "field 'mAutofillChecklistLayout'");
    target.mSlidingPanel = finder.castView(finder.findRequiredView(source, R.id.autofill_setup_sliding_layout, "field 'mSlidingPanel'"), R.id.autofill_setup_sliding_layout, "field 'mSlidingPanel'");
    target.mFinishButton = finder.castView(finder.findRequiredView(source, R.id.autofill_setup_finish_button, "field 'mFinishButton'"), R.id.autofill_setup_finish_button, "field 'mFinishButton'");
    return bindings;
  }

  protected Bindings<T> createBindings(T target) {
    return new Bindings<>(target);
  }

  /**
   * Holds only the target, since no listeners were attached that would need removing.
   */
  public static class Bindings<T extends AutofillSetupActivity> implements Unbinder {
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Copying to a local means the null check and clearBindings work on the same reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      // Clearing target makes the Unbinder single-use: a second unbind hits the null check and
      // throws.
      this.target = null;
    }

    /**
     * Nulls every field set in bind, so the activity holds no view references after unbind.
     */
    protected void clearBindings(T target) {
      target.mToolbar = null;
      target.mAccessibilityCheck = null;
      target.mOverlayPermissionCheck = null;
      target.mKeyboardCheck = null;
      target.mStartSetupButton = null;
      target.mAutofillParentLayout = null;
      target.mAutofillIntroLayout = null;
      target.mAutofillDashboardLayout = null;
      target.mAutofillChecklistLayout = null;
      target.mSlidingPanel = null;
      target.mFinishButton = null;
    }
  }
}
