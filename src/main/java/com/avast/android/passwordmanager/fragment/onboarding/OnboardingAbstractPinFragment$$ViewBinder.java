/*
 * Binds the one required view of OnboardingAbstractPinFragment, the set button, into its field;
 * the PinUnbinder nulls that field on unbind and throws if unbind is called twice.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class OnboardingAbstractPinFragment$$ViewBinder<T extends OnboardingAbstractPinFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * No listener is attached, so the unbinder stores no view, only the target.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    PinUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.onboarding_enter_password_set, "field 'mBtnSet'");
    target.mBtnSet = finder.castView(view, R.id.onboarding_enter_password_set, "field 'mBtnSet'");
    return unbinder;
  }

  protected PinUnbinder<T> createUnbinder(T target) {
    return new PinUnbinder<T>(target);
  }

  public static class PinUnbinder<T extends OnboardingAbstractPinFragment> implements Unbinder {
    private T target;

    protected PinUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Only the single field needs clearing since no listener was set.
     */
    protected void clearViews(T target) {
      target.mBtnSet = null;
    }
  }
}
