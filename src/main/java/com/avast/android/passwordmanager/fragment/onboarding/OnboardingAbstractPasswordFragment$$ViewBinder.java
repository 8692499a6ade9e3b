/*
 * Binds the password entry views of OnboardingAbstractPasswordFragment into its fields and makes
 * the visibility toggle call its click handler. Only the toggle gets a listener, so it is the one
 * view the PasswordUnbinder has to keep; unbind clears that listener and all four fields once, and
 * a second call throws.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.avast.android.passwordmanager.R;

public class OnboardingAbstractPasswordFragment$$ViewBinder<T extends OnboardingAbstractPasswordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Every view is required, so the layout must contain all four ids; the other three views get no
   * listener.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    PasswordUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.onboarding_password, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.onboarding_password, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.onboarding_password_switch_password_type, "field 'mPasswordSwitchType'");
    target.mPasswordSwitchType = finder.castView(view, R.id.onboarding_password_switch_password_type, "field 'mPasswordSwitchType'");
    view = finder.findRequiredView(source, R.id.onboarding_enter_password_set, "field 'mBtnSetPassword'");
    target.mBtnSetPassword = finder.castView(view, R.id.onboarding_enter_password_set, "field 'mBtnSetPassword'");
    view = finder.findRequiredView(source, R.id.onboarding_enter_password_visibility_toggle, "field 'mBtnVisibility' and method 'onPasswordVisibilityClick'");
    target.mBtnVisibility = finder.castView(view, R.id.onboarding_enter_password_visibility_toggle, "field 'mBtnVisibility'");
    // The toggle view is stored so clearViews can remove its listener even after the field is
    // nulled.
    unbinder.visibilityToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, matching onPasswordVisibilityClick(View).
        target.onPasswordVisibilityClick(p0);
      }
    });
    return unbinder;
  }

  protected PasswordUnbinder<T> createUnbinder(T target) {
    return new PasswordUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; the protected constructor and createUnbinder let a subclass
   * binder extend the clearing.
   */
  public static class PasswordUnbinder<T extends OnboardingAbstractPasswordFragment> implements Unbinder {
    private T target;

    View visibilityToggleView;

    protected PasswordUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * The toggle listener is removed through the stored view before its field is nulled.
     */
    protected void clearViews(T target) {
      target.mPasswordEditText = null;
      target.mPasswordSwitchType = null;
      target.mBtnSetPassword = null;
      visibilityToggleView.setOnClickListener(null);
      target.mBtnVisibility = null;
    }
  }
}
