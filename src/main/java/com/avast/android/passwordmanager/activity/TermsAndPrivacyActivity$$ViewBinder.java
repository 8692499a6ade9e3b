/*
 * Binds the toolbar of a TermsAndPrivacyActivity into its mToolbar field, casting the found view
 * to the field's Toolbar type. It returns an unbinder that nulls that field again.
 */
package com.avast.android.passwordmanager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class TermsAndPrivacyActivity$$ViewBinder<T extends TermsAndPrivacyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TermsAndPrivacyActivityUnbinder<T> unbinder = createUnbinder(target);

    View view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The unbinder is created before the lookup, so the lookup can throw before anything is handed
    // back.
    return unbinder;
  }

  protected TermsAndPrivacyActivityUnbinder<T> createUnbinder(T target) {
    return new TermsAndPrivacyActivityUnbinder<>(target);
  }

  public static class TermsAndPrivacyActivityUnbinder<T extends TermsAndPrivacyActivity> implements Unbinder {
    private T target;

    protected TermsAndPrivacyActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works once: the first call clears the field and drops the target, and any later
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      target = null;
    }

    protected void clearBindings(T target) {
      target.mToolbar = null;
    }
  }
}
