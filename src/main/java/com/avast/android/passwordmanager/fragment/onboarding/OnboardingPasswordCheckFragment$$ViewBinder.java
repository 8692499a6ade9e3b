/*
 * Extends the shared password-screen binder to also bind the check fragment's password field and
 * description, and to wire the confirm button to onSetPasswordClick. The overrides that take base
 * types cast the target to T and route to the typed methods, so createUnbinder yields a
 * PasswordCheckBindings. The typed bindViews casts the base result back to that type.
 * PasswordCheckBindings keeps the confirm view so that clearViews can drop its listener after the
 * base clearing.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.avast.android.passwordmanager.R;

@SuppressWarnings("ALL")
public class OnboardingPasswordCheckFragment$$ViewBinder<T extends OnboardingPasswordCheckFragment> extends OnboardingAbstractPasswordFragment$$ViewBinder {
  @Override
  public Unbinder bindViews(Finder finder, OnboardingAbstractPasswordFragment target, Object source) {
    // Routes base-typed calls to the typed overload below so the extra fields are bound as well.
    return bindViews(finder, (T)target, source);
  }

  @Override
  protected OnboardingAbstractPasswordFragment$$ViewBinder.PasswordUnbinder createUnbinder(
      OnboardingAbstractPasswordFragment target) {
    // Overriding the base factory is what makes the unbinder a PasswordCheckBindings rather than
    // the plain base type.
    return createUnbinder((T) target);
  }

  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The cast holds only if the base bindViews returns the object produced by createUnbinder,
    // which this class overrides to build a PasswordCheckBindings.
    PasswordCheckBindings<T> unbinder = (PasswordCheckBindings<T>)super.bindViews(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.onboarding_password, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.onboarding_password, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.onboarding_password_description, "field 'mTxtDescription'");
    target.mTxtDescription = finder.castView(view, R.id.onboarding_password_description, "field 'mTxtDescription'");
    view = finder.findRequiredView(source, R.id.onboarding_enter_password_set, "method 'onSetPasswordClick'");
    // Stored so clearViews can detach the listener; this button has no field on the fragment.
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPasswordClick(p0);
      }
    });
    return unbinder;
  }

  protected PasswordCheckBindings<T> createUnbinder(T target) {
    return new PasswordCheckBindings<T>(target);
  }

  public static class PasswordCheckBindings<T extends OnboardingPasswordCheckFragment> extends PasswordUnbinder<T> {
    View confirmView;

    protected PasswordCheckBindings(T target) {
      super(target);
    }

    @Override
    protected void clearViews(T target) {
      // The base fields are cleared first, then this class's own; confirmView must have been set
      // by bindViews.
      super.clearViews(target);
      target.mPasswordEditText = null;
      target.mTxtDescription = null;
      confirmView.setOnClickListener(null);
    }
  }
}
